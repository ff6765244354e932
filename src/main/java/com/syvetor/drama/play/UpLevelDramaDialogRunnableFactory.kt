/*
 * Builds a Runnable that tracks the popup, posts a DramaEvent on the default EventBus, then shows
 * the activity's upLevelDramaDialog.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaEvent
import unnamed.DramaTracker
import unnamed.StringDecoder

class UpLevelDramaDialogRunnableFactory(private val activity: DramaPlayActivity) : () -> Runnable {
    override operator fun invoke(): Runnable {
        return Runnable {
            // Checked when the Runnable runs, so a run after teardown does nothing.
            if(activity.isDestroyed) return@Runnable
            DramaTracker.trackPopupOnly(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            EventBus.getDefault().post(DramaEvent(0))
            activity.upLevelDramaDialog.show()
        }
    }
}
