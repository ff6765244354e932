/*
 * Below 10,000 a count prints whole, and null prints as 0; above that, it is divided by the unit
 * and cut, not rounded, to one decimal.
 */
package unnamed

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 播放量等计数的显示：万以上保留一位小数并加单位
 */
object NumberFormatUtil {
    private const val TEN_THOUSAND = 10_000L
    private const val HUNDRED_MILLION = 100_000_000L

    @JvmStatic
    fun formatCount(count: Number?): String {
        val value = count?.toLong() ?: 0L
        return when {
            value >= HUNDRED_MILLION -> scaled(value, HUNDRED_MILLION) + "\u4ebf"
            value >= TEN_THOUSAND -> scaled(value, TEN_THOUSAND) + "\u4e07"
            else -> value.toString()
        }
    }

    /**
     * Example: 123,456 / 10,000 = 12.3456, cut to 12.3; 20,000 gives 2.0, which is stripped to 2.
     */
    private fun scaled(value: Long, unit: Long): String =
        BigDecimal(value).divide(BigDecimal(unit), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
}
