/*
 * Logs a popup click and posts DramaEvent(1) on the default EventBus each time it is called,
 * whatever Boolean it receives.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus

import unnamed.DramaEvent
import unnamed.DramaTracker
import unnamed.StringDecoder

class MovieTicketRewardCompleteHandler(private val playActivity: DramaPlayActivity) :
        Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        DramaTracker.trackPopupClick(
                playActivity.dramaItem,
                playActivity.moduleName,
                playActivity.moduleOrder,
                playActivity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // The event goes out after the click is logged, on EventBus's process-wide default
        // instance.
        EventBus.getDefault().post(DramaEvent(1))
    }
}
