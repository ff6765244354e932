/*
 * Callback that receives a position and two actions. It loads the big dialog with the amount,
 * wraps the actions into go and close runnables, places the dialog, notifies the rebate listener,
 * pauses the radar and then shows the dialog.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import unnamed.TriFunction

/**
 * 设置大红包弹窗的余额、位置与前往/关闭回调，并显示弹窗
 */
class StartDialogHandler(
    private val radarView: RadarRedPacketsView,
    private val addBalance: String,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit
) : TriFunction<IntArray, () -> Unit, () -> Unit, Unit> {
    override fun invoke(position: IntArray, closeAction: () -> Unit, action: () -> Unit) {
        RadarRedPacketsView.getBigViewDialog(radarView).addBalance = addBalance
        // goRunnable wraps action and closeRunnable wraps closeAction. When this handler is called
        // from RedPacketAniListener, these are the show-and-clear action and the slide action
        // respectively.
        RadarRedPacketsView.getBigViewDialog(radarView).goRunnable =
            StartGoRunnable(action, radarView, validCache, active, showRadarRedPacketsDialogCloseFun, addBalance)
        RadarRedPacketsView.getBigViewDialog(radarView).closeRunnable =
            StartCloseRunnable(closeAction, radarView, showRadarRedPacketsDialogCloseFun, addBalance, validCache, active)
        RadarRedPacketsView.getBigViewDialog(radarView).xy(position)
        // The listener gets the amount, the cache value as text and the active flag before the
        // radar is paused and the dialog appears.
        radarView.fanliListener?.invoke(addBalance, validCache.cacheValue.toString(), active)
        RadarRedPacketsView.callPauseRadar(radarView)
        RadarRedPacketsView.getBigViewDialog(radarView).show()
    }
}
