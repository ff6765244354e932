/*
 * After login succeeds, this decides how a caller waiting for index data gets its answer: from a
 * still-fresh cache, by starting the single refresh, or by joining a refresh already running.
 * DataCenter.stateFlag is the shared in-progress gate and loadCallbacks the shared queue;
 * IndexConfigLoadedCallback resets both when the refresh ends. Each positive answer reaches the
 * callback on the UI thread.
 */
package com.syvetor.drama.datacenter

import unnamed.LoginCallback2
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.UserInfo2

internal class IndexConfigLoginCallback(
    private val requestTime: Long,
    private val center: DataCenter,
    private val callback: (Boolean) -> Unit,
) : LoginCallback2 {
    /**
     * 1. 调用 center.isRecentlyFetched(requestTime)，如果当前缓存还有效就直接在主线程回调成功；
     * 2. 缓存缺失或过期时，如果还没人在刷数据，用 initialized.compareAndSet 抢到刷新权，
     *    把回调加入 listeners 并以 IndexConfigLoadedCallback 发起刷新；
     * 3. 如果已有刷新任务在进行，就稍后再检查一次缓存，仍无效则把回调加入 listeners 等待刷新结果。
     */
    override fun onSuccess(userInfo: UserInfo2?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val requestMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + requestTime
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // With a fresh cache the callback gets true and stateFlag stays untouched, so no refresh
        // starts.
        if (center.isRecentlyFetched(requestTime)) {
            MainThreadRunner.runOnUiThread {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                callback(true)
            }
            return
        }
        // Only the caller that flips the flag from false to true starts a load. Its callback is
        // queued before the load begins, so the completion snapshot includes it.
        if (center.stateFlag.compareAndSet(false, true)) {
            // 第一个请求触发索引加载
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            center.loadCallbacks.add(callback)
            center.ensureIndexLoaded(
                force =   true,
                callback = IndexConfigLoadedCallback(center),
            )
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // 其他请求等待处理
            MainThreadRunner.runOnWorkerThread({
                // This is rechecked on the worker thread. If the refresh has already ended and the
                // cache counts as fresh, the callback is answered now instead of queued where only
                // a later refresh would reach it.
                if (!center.stateFlag.get() && center.isRecentlyFetched(Long.MAX_VALUE)) {
                    MainThreadRunner.runOnUiThread {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        callback(true)
                    }
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    center.loadCallbacks.add(callback)
                }
            }, true)
        }
    }

    override fun onFailure(message: String?) {
    }
}
