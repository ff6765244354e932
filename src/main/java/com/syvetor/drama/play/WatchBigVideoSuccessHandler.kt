/*
 * Follows the same sequence as the rebate handler but notifies the balance-success listener. It
 * reports the cache value and active flag, closes the dialog, then shows double-it success with
 * the nullable position array passed through.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

/**
 * 通知监听方，关闭弹窗并显示翻倍成功
 */
class WatchBigVideoSuccessHandler(
    private val radarView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val addBalance: String
) : (IntArray?) -> Unit {
    override fun invoke(intArray: IntArray?) {
        radarView.balanceSuccessListener?.invoke(validCache.cacheValue.toString(), active)
        showRadarRedPacketsDialogCloseFun.invoke()
        RadarRedPacketsView.callShowDoubleItSuccess(radarView, intArray, addBalance)
    }
}
