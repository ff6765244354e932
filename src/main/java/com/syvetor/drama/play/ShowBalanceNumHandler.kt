/*
 * On receiving balance info, dims the radar view to 60% opacity. It then starts a balance-change
 * display from the balance before this reward, passing the added amount, the window bounds and a
 * fixed 8f.
 */
package com.syvetor.drama.play

import unnamed.DecimalUtils
import unnamed.UserProfile
import unnamed.ViewUtils

/**
 * 收到余额信息后变为半透明，并以减去本次新增额后的余额显示余额变化
 */
class ShowBalanceNumHandler(
    private val radarView: RadarRedPacketsView,
    private val addBalance: String
) : (UserProfile.BalanceInfo) -> Unit {
    override fun invoke(balanceInfo: UserProfile.BalanceInfo) {
        radarView.alpha = 0.6f
        RadarRedPacketsView.showBalanceUpdate(
            radarView,
            DecimalUtils.formatNumberString(
                DecimalUtils.subtractStrings(balanceInfo.showBalance, addBalance).toString()
            ),
            addBalance,
            ViewUtils.getWindowBounds(RadarRedPacketsView.getContextStatic(radarView)),
            8f
        )
    }
}
