/*
 * Runs with the fast-ad config and decides how the episode gets unlocked. When checkWatchVideo
 * accepts the config, which may be null, one of two watch-video unlocks runs, chosen by the
 * new-user red pocket code. Otherwise an unlock ad is shown, and its UnlockDramaGuideAdListener
 * carries addBalanceHalf to the later ticket request.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.DramaInfo
import unnamed.IIi1Ill
import unnamed.UserProfile

/**
 * 激励视频AB测
 */
class UnlockDramaGuideLambda(
    private val addBalance: String,
    private val activity: DramaPlayActivity, private val unlockEpisode: DramaInfo.Episode, private val addBalanceHalf: String
) : (UserProfile.FastAdConfig?) -> Unit {

    override fun invoke(config: UserProfile.FastAdConfig?) {
        if (checkWatchVideo(config)) {
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
            val code = DataCenter.getInstance().newUserRedPocketCount
            // The checks are negated, so the 1102 variant, which also receives addBalance, runs
            // when any one of the four codes matches.
            if (!UserUtil.isSourceCode1103(code)
                && !UserUtil.isSourceCode1107(code)
                && !UserUtil.isSourceCode1106(code)
                && !UserUtil.isSourceCode1108(code)
            ) {
                watchVideoUnlock(activity, unlockEpisode)
            } else {
                watchVideoUnlock1102(activity, unlockEpisode, addBalance)
            }
        } else {
            activity.showLoading(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
            // The episode is stored on the activity before the ad request starts.
            activity.isWithdrawGuideTest3CurrentEpisode = unlockEpisode
            (activity.presenter as DramaPlayPresenter).showUnlockShowAd(activity, UnlockDramaGuideAdListener(activity, unlockEpisode, addBalanceHalf))
        }
    }
}
