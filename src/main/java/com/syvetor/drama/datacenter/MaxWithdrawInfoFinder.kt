package com.syvetor.drama.datacenter

import unnamed.IntArrayCallback
import unnamed.MovieTicketBalanceBean
import unnamed.UserProfile

// Called with (userId, currentLevel) to find a withdraw option whose level requirement is at least the current level
class MaxWithdrawInfoFinder(
    private val center: DataCenter,
    private val withdrawInfo: (UserProfile.WithdrawInfo?) -> Unit,
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
) : IntArrayCallback<Long, Int, Unit> {
    override fun invoke(userId: Long, curLevel: Int) {
        val records = center.records
        if (records.isNullOrEmpty() || movieTicketBalanceBean.ticketCount >= curLevel) {
            withdrawInfo.invoke(null)
            return
        }
        for (info in records) {
            if (info.withdrawStatus != 0 || info.type != 3) continue
            val conditions = info.withdrawConditions ?: continue
            if (conditions.isEmpty()) continue
            // condition type=4 with targetNum >= current level
            val cond = conditions[0]
            if (cond.conditionType != 4 || cond.targetNum < curLevel) continue
            withdrawInfo.invoke(info)
            return
        }
        withdrawInfo.invoke(null)
    }
}
