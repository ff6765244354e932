/*
 * Decides how the unlock dialog is shown after an ad load finishes. If the ad has ecpm info, the
 * ecpm goes to DataCenter.dealShowFanli, and CanNotUserMovieTicketDialogShowCallback records and
 * shows the dialog. If there is no such ad, this class records a disabled show event itself and
 * opens the dialog with blank balance text. Either way, the show record is stored on the activity
 * for the later Track51 event.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager
import unnamed.AdDisplayController
import unnamed.DecimalUtils
import unnamed.DramaInfo
import unnamed.DramaTracker
import unnamed.StringDecoder

internal class CanNotUserMovieTicketResultCallback(private val activity: DramaPlayActivity, private val unlockEpisode: DramaInfo.Episode?) : (AdDisplayController?) -> Unit {
    override fun invoke(p1: AdDisplayController?) {
        activity.hideLoading()
        if (p1 != null && p1.adInfo.ecpmInfo != null) {
            val ecpm = p1.adInfo.ecpm
            // An ecpm of 2500.0 is sent as the string of 2500.0 / 1000.0, which is 2.5 before any
            // scaling the helper applies. The unscaled ecpm goes to the callback.
            DataCenter.getInstance().dealShowFanli(
                DecimalUtils.divideDefaultScale(
                    ecpm,
                    1000.0
                ).toString(),
                CanNotUserMovieTicketDialogShowCallback(this@CanNotUserMovieTicketResultCallback.activity, unlockEpisode, ecpm)
            )
        } else {
            val track50 = DramaTracker.TrackBaseData()
            track50.dramaItem = activity.dramaItem
            track50.moduleName = activity.moduleName
            track50.moduleOrder = activity.moduleOrder
            track50.searchKeywords = activity.searchKeywords
            track50.popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            track50.popButton = ""
            track50.enabled = false
            // This uses the same adType rule as the ecpm path: the cached add-ticket times plus
            // one, or 2 when the cache or stats are missing.
            track50.adType = (DataCenter.getInstance().dramaIndexByCache?.userStatisticalData?.totalAddTicketTimes
                ?: 1) + 1
            activity.lastUnlockDramaDialogShowTrack50Data = track50
            DramaTracker.trackTrack50Data(track50)
            activity.unlockDramaDialog.addBalance = ""
            // The mode rule matches the ecpm path: 1 only without a ksDramaPlayFragment and with
            // matchesRegion false.
            if (activity.ksDramaPlayFragment == null && !UserGroupTestManager.getInstance().matchesRegion()) {
                activity.unlockDramaDialog.show(activity.dramaItem, unlockEpisode, 1)
            } else {
                activity.unlockDramaDialog.show(activity.dramaItem, unlockEpisode, 2)
            }
        }
    }
}
