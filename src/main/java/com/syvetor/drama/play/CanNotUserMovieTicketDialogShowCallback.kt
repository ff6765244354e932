/*
 * Gets a string back from DataCenter.dealShowFanli on the ecpm path. It records a Track50 show
 * event for the unlock dialog and keeps that record on the activity, so a later callback can log
 * its Track51 pair. Then it opens the dialog with the string as its balance text.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager
import unnamed.DramaInfo
import unnamed.DramaTracker
import unnamed.StringDecoder

internal class CanNotUserMovieTicketDialogShowCallback(private val activity: DramaPlayActivity, private val unlockEpisode: DramaInfo.Episode?, private val ecpm: Double) : (String) -> Unit {
    override fun invoke(aiClass: String) {
        val track50 = DramaTracker.TrackBaseData()
        track50.dramaItem = activity.dramaItem
        track50.moduleName = activity.moduleName
        track50.moduleOrder = activity.moduleOrder
        track50.searchKeywords = activity.searchKeywords
        track50.popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The raw ecpm is logged as the button value, so an ecpm of 2500.0 is recorded as
        // "2500.0".
        track50.popButton = ecpm.toString()
        track50.enabled = true
        // If the cached stats hold 3 add-ticket times, adType is 4; if the cache or stats are
        // missing, it is 1 + 1 = 2.
        track50.adType = (DataCenter.getInstance().dramaIndexByCache?.userStatisticalData?.totalAddTicketTimes
            ?: 1) + 1
        activity.lastUnlockDramaDialogShowTrack50Data = track50
        DramaTracker.trackTrack50Data(track50)
        activity.unlockDramaDialog.addBalance = aiClass
        // Mode 1 is used only when no ksDramaPlayFragment is set and matchesRegion is false.
        // Otherwise it is mode 2.
        if (activity.ksDramaPlayFragment == null && !UserGroupTestManager.getInstance()
                .matchesRegion()
        ) {
            activity.unlockDramaDialog.show(
                activity.dramaItem,
                unlockEpisode,
                1
            )
        } else {
            activity.unlockDramaDialog.show(
                activity.dramaItem,
                unlockEpisode,
                2
            )
        }
    }
}
