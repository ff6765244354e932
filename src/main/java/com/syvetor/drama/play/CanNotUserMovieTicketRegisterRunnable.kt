/*
 * Opens a routed page from the unlock flow and listens on EventBus for an InnerBuyDestroyEvent.
 * When that event arrives, it dismisses the unlock dialog and invalidates DataCenter's cache with
 * a follow-up callback.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.datacenter.DataCenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.DramaInfo
import unnamed.InnerBuyDestroyEvent
import unnamed.StringDecoder

internal class CanNotUserMovieTicketRegisterRunnable(private val activity: DramaPlayActivity, private val unlockEpisode: DramaInfo.Episode?) : Runnable {

    override fun run() {
        // Listen for the inner-buy result before leaving for the routed page
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .navigation(activity)
    }

    @Subscribe
    fun eventInnerBuyDone(event: InnerBuyDestroyEvent) {
        activity.unlockDramaDialog.dismissNoAnimation()
        // Unregistering here means the subscription lasts for one event only.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        DataCenter.getInstance().invalidateCache(CanNotUserMovieTicketInnerBuyDoneCallback(activity, unlockEpisode))
    }

}
