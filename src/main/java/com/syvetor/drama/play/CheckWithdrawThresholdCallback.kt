/*
 * Result callback for the minimum-withdraw threshold check, with the same flow as the all-withdraw
 * check. Only a successful check increments reachMinWithdrawTimes and pushes it to tracking,
 * setUserLevel and sendCodeRequest.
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
 * `DramaPlayPresenter.checkWhetherReachWithdrawThreshold` 的回调。
 */
internal object CheckWithdrawThresholdCallback :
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
            val objFactor = (userWithdrawInfo?.reachMinWithdrawTimes ?: 0) + 1
            val factor = userWithdrawInfo?.withdrawTimes ?: 0
            AnalyticsTracker.trackWithdrawalThreshold(objFactor, currentAmount, factor)
            DataCenter.getLazyInstance().setUserLevel(objFactor)
            DramaNetModel.getDramaNetModel().sendCodeRequest(objFactor)
        }
    }
}
