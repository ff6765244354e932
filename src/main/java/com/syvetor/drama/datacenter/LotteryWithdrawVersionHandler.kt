/*
 * Ignores the Boolean and forwards DataCenter's current lotteryAndLevelWithdrawVersion to the
 * callback.
 */
package com.syvetor.drama.datacenter

internal class LotteryWithdrawVersionHandler(
    val callback: (Int) -> Unit,
    val center: DataCenter
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        val version = center.lotteryAndLevelWithdrawVersion
        callback(version)
    }
}
