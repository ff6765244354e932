/*
 * Runs when the unlock flow ends with a failed reward. It may log a popup click, then posts
 * DramaEvent(1), resumes the activity's red packet scan and closes out the saved dialog-show
 * record with a Track51 event. Last, it reports the failure for the episode.
 * CanNotUserMovieTicketUserStatsCallback builds it and hands it to
 * UserUtil.isWithdrawGuideTestGroup.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaEvent
import unnamed.DramaEventTracker
import unnamed.DramaInfo
import unnamed.DramaTracker
import unnamed.StringDecoder
import unnamed.UserProfile

internal class CanNotUserMovieTicketAddTicketCallback(private val userStatisticalData: UserProfile.UserStatistics, private val activity: DramaPlayActivity, private val unlockEpisode: DramaInfo.Episode) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) {
            // The click is logged only when the flag is true and the user has zero add-ticket
            // times.
            if (userStatisticalData.totalAddTicketTimes == 0) {
                DramaEventTracker.trackPopupButtonClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    activity.dramaItem
                )
            }
        }
        EventBus.getDefault().post(DramaEvent(1))
        activity.resumeScanRedPacked()
        activity.lastUnlockDramaDialogShowTrack50Data?.let {
            val track51Data = DramaTracker.Track51Data(it)
            track51Data.extraName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            DramaTracker.trackTrack51Data(track51Data)
            // Clearing the record after logging keeps the same show from getting a second Track51.
            activity.lastUnlockDramaDialogShowTrack50Data = null
        }
        activity.dramaRewardArrivedFail(unlockEpisode)
    }

}
