/*
 * Passes ad callbacks on to the play screen: closing an ad posts DramaEvent(1) on the default
 * EventBus, and showing one calls the presenter's preloadAOnPause.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.AdListener2
import unnamed.DramaEvent

class DramaPlayAdListener(private val activity: DramaPlayActivity) : AdListener2() {

    override fun onAdClosed() {
        super.onAdClosed()
        EventBus.getDefault().post(DramaEvent(1))
    }

    override fun onAdShowed() {
        super.onAdShowed()
        (activity.presenter as DramaPlayPresenter).preloadAOnPause(activity)

    }

}
