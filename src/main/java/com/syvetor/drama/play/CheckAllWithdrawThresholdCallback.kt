/*
 * Result callback for the all-withdraw threshold check. On success it raises the reached count by
 * one, then reports, stores and sends that count; on failure it does nothing.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.util.WithdrawUtil
import unnamed.CacheState
import unnamed.AnalyticsTracker
import unnamed.StringDecoder
import unnamed.UserProfile

/**
 * `DramaPlayPresenter.checkWhetherReachAllWithdrawThreshold` 的回调。
 */
internal object CheckAllWithdrawThresholdCallback :
    CacheState<Boolean, Double, UserProfile.BalanceInfo.UserWithdrawInfo?> {
    override fun invoke(
        success: Boolean,
        currentAmount: Double,
        userWithdrawInfo: UserProfile.BalanceInfo.UserWithdrawInfo?
    ) {
        WithdrawUtil.TAG
        val str = StringDecoder.decode(ByteArray(0), ByteArray(0)) + success
        if (success) {
            // 已达到次数加一后上报并同步
            val objFactor = (userWithdrawInfo?.reachConfigAllWithdrawTimes ?: 0) + 1
            AnalyticsTracker.trackWithdrawalThreshold(
                objFactor,
                currentAmount,
                userWithdrawInfo?.configAllWithdrawTimes ?: 0
            )
            DataCenter.getLazyInstance().updateBalanceValue(objFactor)
            DramaNetModel.getDramaNetModel().sendTypeTwo(objFactor)
        }
    }
}
