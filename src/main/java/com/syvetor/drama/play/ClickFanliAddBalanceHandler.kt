/*
 * Handles a newly known added balance. It points the double-it dialog's amount, close callback and
 * watch-video callback at that value, reports the value to the result listener, pauses the radar
 * and then shows the dialog.
 */
package com.syvetor.drama.play

/**
 * 拿到新增余额后，给返利弹窗绑定关闭/观看视频回调并显示
 */
class ClickFanliAddBalanceHandler(private val radarView: RadarRedPacketsView) : (String) -> Unit {
    override fun invoke(addBalance: String) {
        RadarRedPacketsView.getDoubleItDialogStatic(radarView).addBalance = addBalance
        RadarRedPacketsView.getDoubleItDialogStatic(radarView).closeRunnable = ClickFanliCloseRunnable(radarView, addBalance)
        RadarRedPacketsView.getDoubleItDialogStatic(radarView).watchVideoRunnable =
            ClickFanliWatchVideoRunnable(radarView, addBalance)
        radarView.resultListener?.invoke(addBalance)
        RadarRedPacketsView.callPauseRadar(radarView)
        RadarRedPacketsView.getDoubleItDialogStatic(radarView).show()
    }
}
