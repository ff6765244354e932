/*
 * Picks a balance bonus from a tiered config and reports it through a two-argument callback. The
 * current balance is checked against each stair's range in list order. The first match yields an
 * add amount, which is fixed or drawn at random between the stair's add bounds. It also yields an
 * optional no-ad amount, found by dividing the add amount by the config's divisor. The callback
 * gets both values as strings, or null and null when there is no config, no stairs or no matching
 * stair.
 */
package com.syvetor.drama.datacenter

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.util.Random
import unnamed.IntArrayCallback
import unnamed.StringDecoder
import unnamed.UserProfile

internal class AddBalanceHandler(
    val callback: IntArrayCallback<String?, String?, Unit>,
    val center: DataCenter
) : (UserProfile.BalanceInfo) -> Unit {
    override fun invoke(info: UserProfile.BalanceInfo) {
        val stairConfig = info.balanceStairConfig
        if (stairConfig != null) {
            val stairs = stairConfig.stairConfigs
            if (stairs != null) {
                val balance = BigDecimal(info.balance)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val balanceLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balance
                for (stair in stairs) {
                    // Both bounds are inclusive, so a balance of 10 matches both a 5..10 stair and
                    // a 10..20 stair. The earlier stair in the list wins because of the return
                    // below.
                    if (balance.compareTo(BigDecimal(stair.currBalanceMin)) >= 0 && BigDecimal(stair.currBalanceMax).compareTo(balance) >= 0) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val rangeLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + stair.currBalanceMin + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + stair.currBalanceMax
                        var addBalance = BigDecimal(stair.addBalanceMin)
                        val addBalanceMax = BigDecimal(stair.addBalanceMax)
                        if (addBalance.compareTo(addBalanceMax) != 0) {
                            // Random amount between the stair's minimum and maximum
                            val scale: Int = DataCenter.toCount(center, addBalance)
                            // nextDouble is in [0,1), so with a minimum of 1.00, a maximum of 2.00
                            // and a draw of 0.37 the result is 1.37. It is rounded half-up to the
                            // scale that DataCenter.toCount returns for the minimum.
                            addBalance = BigDecimal.valueOf(
                                Random().nextDouble()).multiply(addBalanceMax.subtract(addBalance)).add(addBalance).setScale(
                                scale,
                                RoundingMode.HALF_UP
                            )
                        }
                        var noAdBalance: BigDecimal?
                        val noAdDivide = stairConfig.noAdDivide
                        if (noAdDivide != null) {
                            // DECIMAL128 stops quotients that never end, such as 1/3, from
                            // throwing ArithmeticException. A zero divisor still throws.
                            noAdBalance = addBalance.divide(BigDecimal(noAdDivide), MathContext.DECIMAL128)
                            if (noAdBalance != null) {
                                noAdBalance = noAdBalance.setScale(DataCenter.toCount(center, noAdBalance), RoundingMode.HALF_UP)
                            }
                        } else noAdBalance = null
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val addLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + addBalance
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val noAdLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + stairConfig.noAdDivide + "" + noAdBalance
                        callback.invoke(addBalance.toString(), noAdBalance?.toString())
                        return
                    }
                }
            }
        }
        callback.invoke(null, null)
    }
}
