package unnamed

/** Use counts kept by UserStatStore as JSON: today's count, the total and the time of the last use. */
class DailyUsageRecord {
    var todayCount: Int = 0
    var totalCount: Int = 0
    var lastTime: Long = 0L
}
