package com.syvetor.drama.datacenter

import unnamed.IntArrayCallback
import unnamed.MainThreadRunner
import unnamed.UserProfile

// Called with (userId, currentLevel) to find the qualifying withdraw info by level condition
class WithdrawInfoFinder(
    private val center: DataCenter,
    private val withdrawInfoFun: (UserProfile.WithdrawInfo?) -> Unit,
) : IntArrayCallback<Long, Int, Unit> {
    override fun invoke(userId: Long, curLevel: Int) {
        val records = center.records
        if (records.isNullOrEmpty()) {
            MainThreadRunner.post { withdrawInfoFun.invoke(null) }
            return
        }
        for (info in records) {
            // status 0, type 3, whose first condition (type 4) is met by the current level
            if (info.withdrawStatus != 0 || info.type != 3) continue
            val conditions = info.withdrawConditions ?: continue
            if (conditions.isEmpty()) continue
            if (conditions[0].conditionType != 4 || curLevel < conditions[0].targetNum) continue

            MainThreadRunner.post { withdrawInfoFun.invoke(info) }
            return
        }
        MainThreadRunner.post { withdrawInfoFun.invoke(null) }
    }
}
