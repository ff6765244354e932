/*
 * Ignores the Boolean and forwards DataCenter's current lastErrorCode to the callback.
 */
package com.syvetor.drama.datacenter

internal class WithdrawGuideTestHandler(
    val callback: (Int) -> Unit,
    val center: DataCenter
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        callback(center.lastErrorCode)
    }
}
