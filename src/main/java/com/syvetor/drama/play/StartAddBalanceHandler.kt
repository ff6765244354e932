/*
 * Once the added balance arrives, starts the radar animation with the inverse of active. On
 * success, StartDialogHandler gets the amount, cache and close function; on failure,
 * StartAnimationFailedAction runs.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

/**
 * 拿到新增余额后启动雷达动画，动画回调中显示大红包弹窗
 */
class StartAddBalanceHandler(
    private val radarView: RadarRedPacketsView,
    private val active: Boolean,
    private val validCache: ValidCache,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit
) : (String) -> Unit {
    override fun invoke(addBalance: String) {
        RadarRedPacketsView.startRadarAnimation(
            radarView,
            !active,
            StartDialogHandler(radarView, addBalance, validCache, active, showRadarRedPacketsDialogCloseFun),
            StartAnimationFailedAction(radarView)
        )
    }
}
