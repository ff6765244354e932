package com.syvetor.drama.datacenter

import android.os.SystemClock
import unnamed.MainThreadRunner
import unnamed.StringDecoder

internal class IndexConfigLoadedCallback(
    private val center: DataCenter,
) : (Boolean) -> Unit {
    /**
     * 索引刷新结束后调用：
     * 1.成功时用 SystemClock.elapsedRealtime() 记下刷新时间；
     * 2.把结果逐个投递到主线程，通知所有等待中的回调；
     * 3.清空等待列表并复位刷新标记。
     */
    override fun invoke(success: Boolean) {
        if (success) {
            DataCenter.setLastUpdateTime(center, SystemClock.elapsedRealtime())
        }
        MainThreadRunner.runOnWorkerThread({
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            center.loadCallbacks.forEach { callback ->
                if (callback != null) {
                    MainThreadRunner.runOnUiThread {
                        callback.invoke(success)
                    }
                }
            }
            center.loadCallbacks.clear()
            center.stateFlag.set(false)
        }, true)
    }
}
