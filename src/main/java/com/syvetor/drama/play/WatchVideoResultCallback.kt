/*
 * Handles the outcome of a red-envelope video ad. A null errMsg means success. Any other value is
 * an error, which is passed to the caller's function and then tracked. Both paths post
 * DramaEvent(0) last.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaEvent
import unnamed.DramaTracker
import unnamed.StringDecoder

class WatchVideoResultCallback(private val activity: DramaPlayActivity,
                               private val startWatchVideoFunction: (String) -> Unit
) : (String?) -> Unit {
    override fun invoke(errMsg: String?) {
        if (errMsg == null) {
            activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // All pending callbacks are cleared first so an earlier delayed hide cannot close this
            // loading early. The loading then hides 1000 ms after this call.
            activity.loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
            activity.loadingV2DialogNoADHandler.postDelayed({
                activity.hideLoading()
            }, 1000L)
        } else {
            activity.hideLoading()
            startWatchVideoFunction(errMsg)
            DramaTracker.trackRedpacketFloat(activity.dramaItem,
                    activity.moduleName,
                    activity.moduleOrder,
                    activity.searchKeywords,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), errMsg)
        }

        EventBus.getDefault().post(DramaEvent(0))
    }
}
