/*
 * Handles the end of an index refresh. It records the refresh time, reopens the in-progress gate
 * in DataCenter.stateFlag, and sends the queued loadCallbacks their results on the UI thread.
 */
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
     * 2.复位刷新标记，取出等待中的回调并从列表移除（之后加入的回调留给下一次刷新）；
     * 3.把结果逐个投递到主线程，通知取出的回调。
     */
    override fun invoke(success: Boolean) {
        if (success) {
            DataCenter.setLastUpdateTime(center, SystemClock.elapsedRealtime())
        }
        MainThreadRunner.runOnWorkerThread({
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            center.stateFlag.set(false)
            // The list is copied and then cleared with removeAll, so a callback appended after the
            // copy stays queued unless it equals one already taken.
            val waiting = center.loadCallbacks.toList()
            center.loadCallbacks.removeAll(waiting)
            waiting.forEach { callback ->
                if (callback != null) {
                    MainThreadRunner.runOnUiThread {
                        callback.invoke(success)
                    }
                }
            }
        }, true)
    }
}
