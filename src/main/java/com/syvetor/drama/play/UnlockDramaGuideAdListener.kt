/*
 * Handles the rewarded ad shown to unlock an episode, and asks the play presenter to add a movie
 * ticket when the ad closes or fails. Loading ends when the ad loads. On close, the ad's ecpm and
 * source type are read, the shared UserStatStore counter goes up, loading is shown, and one of two
 * ticket calls is chosen by the new-user red pocket code. On error, the counter also goes up, and
 * a ticket request with the ERROR source type is posted one second later. Both paths cast
 * activity.presenter to DramaPlayPresenter, so any other presenter throws ClassCastException.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.DramaInfo
import unnamed.IIi1Ill
import unnamed.MainThreadRunner
import unnamed.UserStatStore

/**
 * 激励视频AB测：广告监听
 */
class UnlockDramaGuideAdListener(
    private val activity: DramaPlayActivity, private val unlockEpisode: DramaInfo.Episode, private val addBalanceHalf: String
) : CPOnSPage.DramaListener() {

    // 广告成功
    override fun onAdLoaded() {
        super.onAdLoaded()
        activity.hideLoading()
    }

    //广告关闭
    override fun onAdClosed() {
        super.onAdClosed()
        // Both the activity's drama item and the inherited drama ad must be non-null; otherwise
        // the close returns early, with no loading and no ticket request.
        val dramaInfo = activity.dramaItem ?: return
        val ad = drama ?: return

        val ecpm = ad.adInfo.ecpm
        // Falls back to 1 when the ad info has no source type.
        val sorceType = ad.adInfo.sourceType?.type ?: 1
        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        val str = "${IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())}${ecpm}${IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())}${sorceType}"
        UserStatStore.incrementCounter()
        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        val countStr = "${IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())}${UserStatStore.count}"
        activity.showLoading(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
        // If any of the four isSourceCode checks is true, the callback variant runs and also sends
        // addBalanceHalf; every other code uses the default call without it.
        val code = DataCenter.getInstance().newUserRedPocketCount
        if (UserUtil.isSourceCode1103(code) || UserUtil.isSourceCode1107(code)
            || UserUtil.isSourceCode1106(code) || UserUtil.isSourceCode1108(code)) {
            (activity.presenter as DramaPlayPresenter).addMovieTicketWithCallback(
                dramaInfo, dramaInfo.lastViewNo,
                unlockEpisode.episodeIndex.toInt(), addBalanceHalf, "$ecpm", sorceType,
                AdClosedTicketCallback(activity)
            )
        } else {
            (activity.presenter as DramaPlayPresenter).addMovieTicketWithDefault(
                dramaInfo, dramaInfo.lastViewNo,
                unlockEpisode.episodeIndex.toInt(), "$ecpm", sorceType,
                AdClosedDefaultTicket(activity)
            )
        }
    }

    //广告播放错误
    override fun onAdError(s: String?) {
        super.onAdError(s)
        activity.hideLoading()
        UserStatStore.incrementCounter()
        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        val countStr = "${IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())}${UserStatStore.count}"
        activity.showLoading(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
        // The retry runs on the main thread 1000 ms later, using the activity and episode this
        // listener was built with.
        MainThreadRunner.postDelayed({
            retryAdFailed(activity, unlockEpisode)
        }, 1000)
    }


    /**
     * Reads the drama item only when the delayed retry runs, and sends nothing if it is null by
     * then; the ecpm argument is empty because no ad was shown.
     */
    private fun retryAdFailed(activity: DramaPlayActivity, unlockEpisode: DramaInfo.Episode) {
        val dramaInfo = activity.dramaItem
        if (dramaInfo != null) {
            (activity.presenter as DramaPlayPresenter).addMovieTicketWithDefault(
                dramaInfo, dramaInfo.lastViewNo, unlockEpisode.episodeIndex.toInt(),
                "", AInfoAdSourceType.ERROR.type, AdFailedNoTicket
            )
        }
    }
}
