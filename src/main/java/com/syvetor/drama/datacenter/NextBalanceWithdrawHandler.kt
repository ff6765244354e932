/*
 * Scans DataCenter's records in order for the first one with withdrawStatus 0 and type 3. Its
 * first condition must have conditionType 4 and a targetNum above the Int argument. That record is
 * posted to withdrawInfoFun on the main thread. If none qualifies, null is posted instead.
 */
package com.syvetor.drama.datacenter

import unnamed.IntArrayCallback
import unnamed.MainThreadRunner
import unnamed.UserProfile

internal class NextBalanceWithdrawHandler(
    val center: DataCenter,
    val withdrawInfoFun: (UserProfile.WithdrawInfo?) -> Unit
) : IntArrayCallback<Long, Int, Unit> {
    override fun invoke(p1: Long, p2: Int) {
        val records = center.records
        if (records != null && !records.isEmpty()) {
            for (withdrawInfo in records) {
                if (withdrawInfo.withdrawStatus == 0 && withdrawInfo.type == 3) {
                    val conditions = withdrawInfo.withdrawConditions
                    if (conditions != null && !conditions.isEmpty()) {
                        // Only the first condition is checked. With p2 = 5, a targetNum of 6
                        // matches and a targetNum of 5 does not.
                        val firstCondition = conditions[0]
                        if (firstCondition.conditionType == 4 && firstCondition.targetNum > p2) {
                            MainThreadRunner.post { withdrawInfoFun(withdrawInfo) }
                            return
                        }
                    }
                }
            }
        }
        MainThreadRunner.post { withdrawInfoFun(null) }
    }
}
