/*
 * Implements the play activity's callbacks by writing state into the activity and handing work to
 * DataCenter, EventBus and the trackers. Lock callbacks toggle the lock view and set
 * activity.onVideoStatus, which onVideoCompletion later reads: 0 after a lock is shown, and 1
 * after an unlock, a hidden lock or a played episode. Slower work goes to DataCenter, with
 * callback objects that hold the activity.
 */
package com.syvetor.drama.play

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.datacenter.DataCenter
import org.greenrobot.eventbus.EventBus
import unnamed.DramaEvent
import unnamed.DramaEventTracker
import unnamed.DramaInfo
import unnamed.StringDecoder

class DramaPlayCallBackImpl(
    private val activity: DramaPlayActivity
) : DramaPlayActivity.DramaPlayCallBack {

    override fun onDramaOver(dramaItem: DramaInfo) {
        val callback = OnDramaOverCallback(dramaItem, activity)
        // The outcome is handled in OnDramaOverCallback once DataCenter supplies the user mode.
        DataCenter.getInstance().getUserMode(callback)
    }

    override fun onResumeScan() {
        activity.resumeScanRedPacked()
    }

    override fun closeOnClick() {
        activity.onBackPressed()
    }

    override fun onDramaItemSet(dramaItem: DramaInfo) {
        activity.dramaItem = dramaItem
    }

    override fun onEpisodeLockShown(episodeIndex: Int) {
        activity.ivDramaPlayLockEpisode.visibility = View.VISIBLE
        // Status 0 makes onVideoCompletion skip showAOnPause.
        activity.onVideoStatus = 0
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun onEpisodeUnlocked(episodeIndex: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        activity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE
        activity.onVideoStatus = 1
        EventBus.getDefault().post(DramaEvent(1))

        val indexByCache = DataCenter.getInstance().dramaIndexByCache
        // With no cached index or statistics the ?. chain yields null, which is not 0, so nothing
        // is tracked; tracking happens only when exactly 0 episodes have been viewed.
        if (indexByCache?.userStatisticalData?.totalViewEpisode == 0) {
            DramaEventTracker.trackDramaItem(activity.dramaItem)
        }
    }

    override fun onPauseScan() {
        activity.pauseScanRedPacked()
    }

    override fun onShowAd(ad: DramaInfo.Episode) {
        // Handling continues in ShowAdIfNeededCallback after DataCenter invalidates its cache.
        DataCenter.getInstance().invalidateCache(ShowAdIfNeededCallback(activity, ad))
    }

    override fun onLockHidden(episodeIndex: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        activity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE
        activity.onVideoStatus = 1
    }

    override fun onCheckUseMovieTicket(ad: DramaInfo.Episode) {
        DataCenter.getInstance().invalidateCache(CheckUseMovieTicketCallback(activity, ad))
    }

    override fun onVideoCompletion() {
        // Example: after onEpisodeLockShown (status 0) only DramaEvent(1) is posted; after
        // onEpisodePlayed (status 1) DramaEvent(0) is posted and showAOnPause runs. Any other
        // value does nothing.
        when (activity.onVideoStatus) {
            0 ->
                EventBus.getDefault().post(DramaEvent(1))
            1 ->
                run {
                    EventBus.getDefault().post(DramaEvent(0))
                    (activity.presenter as DramaPlayPresenter).showAOnPause(activity)
                }
        }
    }

    override fun onLockHiddenSimple(episodeIndex: Int) {
        // Unlike onLockHidden, this leaves onVideoStatus unchanged, so completion follows
        // whichever status was last set.
        activity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun onResumeScanRedPacket() {
        activity.resumeScanRedPacked()
    }

    override fun onEpisodePlayed(episodeIndex: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        activity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE
        activity.onVideoStatus = 1
    }

    override fun onViewDrama1CallFinish(code: Int) {
        DataCenter.getInstance().viewDrama1CallFinish(ViewDrama1CallFinishCallback(activity, code))
    }

}
