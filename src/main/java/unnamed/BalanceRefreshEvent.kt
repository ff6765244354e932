package unnamed

/**
 * 余额/观影券刷新后，播放页重新检查待解锁剧集
 */
class BalanceRefreshEvent
