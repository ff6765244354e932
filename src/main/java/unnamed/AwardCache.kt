/*
 * A process-wide object keeps only the last parsed amount in one volatile field.
 */
package unnamed

/**
 * 最近一次领取的新人奖励金额
 */
object AwardCache {
    @Volatile
    private var amount: Double = 0.0

    @JvmStatic
    fun save(amount: String?) {
        // Null or unparsable text stores 0.0. For example, "1.50" stores 1.5 and "1.5x" stores
        // 0.0.
        this.amount = amount?.toDoubleOrNull() ?: 0.0
    }
}
