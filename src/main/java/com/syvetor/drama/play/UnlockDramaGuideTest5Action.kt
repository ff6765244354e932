/*
 * Wires up the two unlock dialogs on DramaPlayActivity once two ecpm values arrive. invoke records
 * a show event and copies ecpm and balance figures onto unlockDramaDialog2 and unlockDramaDialog3.
 * It then assigns shared runnables to their open, double and close actions: the video-unlock
 * runnable serves dialog2's double action and dialog3's open action, and the fast-ad-config
 * runnable serves the reverse pair. One BooleanRef is handed to both WatchKpUnlockRunnable and
 * GuideTest5Callback, so those callbacks share a flag. watchKPUnlock picks one of three ticket
 * paths by source code and ecpm.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Ref
import unnamed.DramaInfo
import unnamed.DramaTracker
import unnamed.StringDecoder
import unnamed.UserStatStore

/**
 * Acts as a function of two Doubles; its constructor values are also read inside each runnable
 * built in invoke, so they still apply when a dialog button is pressed later.
 */
class UnlockDramaGuideTest5Action(
    private val activity: DramaPlayActivity,
    private val addBalance: String?,
    private val addBalanceHalf: String?,
    private val unLockEpisode: DramaInfo.Episode
) : Function2<Double, Double, Unit> {

    override fun invoke(kpEcpm: Double, jlEcpm: Double) {
        // 弹窗展示跟踪上报
        val trackBaseData = DramaTracker.TrackBaseData()
        val dramaIndexResp = DataCenter.getInstance().dramaIndexByCache
        // adType below is one more than totalAddTicketTimes, or 2 when no cached index or
        // statistics exist; e.g. 3 earlier additions give adType 4.
        val newUserState = (dramaIndexResp?.userStatisticalData)?.totalAddTicketTimes
        trackBaseData.dramaItem = activity.dramaItem
        trackBaseData.moduleName = activity.moduleName
        trackBaseData.moduleOrder = activity.moduleOrder
        trackBaseData.searchKeywords = activity.searchKeywords
        trackBaseData.popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        trackBaseData.popButton = ""
        trackBaseData.enabled = false
        trackBaseData.adType = (newUserState ?: 1) + 1
        // Kept on the activity so the video-unlock runnable can build the follow-up event from it
        // and then clear it, sending that event at most once per show.
        activity.lastUnlockDramaDialog2ShowTrack50Data = trackBaseData
        DramaTracker.trackTrack50Data(trackBaseData)
        activity.unlockDramaDialog2.kpEcpm = kpEcpm
        activity.unlockDramaDialog2.jlEcpm = jlEcpm
        activity.unlockDramaDialog3.kpEcpm = kpEcpm
        activity.unlockDramaDialog3.jlEcpm = jlEcpm
        // Read once here; the video-unlock runnable and watchKPUnlock read the count again when
        // they run, but showKpDialogRunnable passes this earlier value.
        val newUserRedPocketCount = DataCenter.getInstance().newUserRedPocketCount
        // Without addBalance, or when neither source check matches, both dialogs keep the ecpm
        // values set just above.
        addBalance?.let { addBalanceAmount ->
            when {
                // Only one dialog receives the balance values; the 1102 check wins if both would
                // pass.
                UserUtil.isSourceCode1102(newUserRedPocketCount) -> {
                    activity.unlockDramaDialog2.addBalance = addBalanceAmount
                    activity.unlockDramaDialog2.addBalanceHalf = addBalanceHalf
                    addBalanceHalf?.let {
                        activity.unlockDramaDialog2.kpEcpm = it.toDouble()//kp半价价格
                    }
                    activity.unlockDramaDialog2.jlEcpm = addBalanceAmount.toDouble()
                }
                UserUtil.isSourceCode1104(newUserRedPocketCount) -> {
                    activity.unlockDramaDialog3.addBalance = addBalanceAmount
                    activity.unlockDramaDialog3.addBalanceHalf = addBalanceHalf
                    addBalanceHalf?.let {
                        activity.unlockDramaDialog3.kpEcpm = it.toDouble()//kp半价价格
                    }
                    activity.unlockDramaDialog3.jlEcpm = addBalanceAmount.toDouble()
                }
            }
        }
        // Sends the follow-up event, then unlocks by video; only the 1102/1104 branch passes
        // addBalance.
        val closeUnlockDramaDialogTrackRunnable = Runnable {
            activity.lastUnlockDramaDialog2ShowTrack50Data?.let {
                val trackData = DramaTracker.Track51Data(it)
                trackData.extraName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                DramaTracker.trackTrack51Data(trackData)
                activity.lastUnlockDramaDialog2ShowTrack50Data = null
            }
            val newUserRedPocketCountNew = DataCenter.getInstance().newUserRedPocketCount
            if (UserUtil.isSourceCode1102(newUserRedPocketCountNew) || UserUtil.isSourceCode1104(newUserRedPocketCountNew)) {
                watchVideoUnlock1102(activity, unLockEpisode, addBalance)
            } else {
                watchVideoUnlock(activity, unLockEpisode)
            }
        }
        activity.unlockDramaDialog2.doubleRunnable = closeUnlockDramaDialogTrackRunnable
        activity.unlockDramaDialog3.openRunnable = closeUnlockDramaDialogTrackRunnable // 通过视频解锁
        // Flag shared by the splash-unlock callback and the fast ad config callback below
        val unlockFlag = Ref.BooleanRef()
        // Defers the fast-ad-config request until a dialog button runs it; it passes the invoke
        // argument kpEcpm, not any value written onto the dialogs.
        val showKpDialogRunnable = Runnable {
            val kpEcpmBack = kpEcpm
            DataCenter.getInstance().getFastAdConfig(WatchKpUnlockRunnable(unlockFlag, activity, newUserRedPocketCount, addBalance, unLockEpisode, kpEcpmBack, addBalanceHalf))
        }
        activity.unlockDramaDialog2.openRunnable = showKpDialogRunnable
        activity.unlockDramaDialog3.doubleRunnable = showKpDialogRunnable
        val closeRunnable = Runnable {
            // On episode 1, a user with zero added tickets, or no cached statistics, goes straight
            // to watchKPUnlock and anyone else leaves the screen; later episodes refresh
            // statistics first and leave the choice to CloseRunnable.
            if (unLockEpisode.episodeIndex == 1) {
                val totalAddTicketTimes = DataCenter.getInstance().dramaIndexByCache?.userStatisticalData?.totalAddTicketTimes ?: 0
                if (totalAddTicketTimes == 0) {
                    watchKPUnlock(activity, kpEcpm, unLockEpisode, addBalanceHalf)
                } else {
                    activity.onBackPressed()
                }
            } else {
                DataCenter.getInstance().requestUserStatisticalData(CloseRunnable(activity, unLockEpisode))
            }
        }
        activity.unlockDramaDialog2.closeRunnable = closeRunnable
        activity.unlockDramaDialog3.closeRunnable = closeRunnable
        // Issued at once on every invoke, unlike the button-driven request above; both callbacks
        // share unlockFlag.
        DataCenter.getInstance().getFastAdConfig(GuideTest5Callback(unlockFlag, activity, unLockEpisode))
    }

    companion object {

        internal fun watchKPUnlock(activity: DramaPlayActivity, kpEcpm: Double, unLockEpisode: DramaInfo.Episode, addBalanceHalf: String?) {
            // Returns before the counter or loading state is touched when the activity has no
            // drama item.
            val dramaItem = activity.dramaItem ?: return
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val adSourceType = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$kpEcpm${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${AInfoAdSourceType.SPLASH}"
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            UserStatStore.incrementCounter()
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val adNo = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${UserStatStore.getCount()}"
            // Shown before the branch, so each of the three paths below starts with loading
            // visible.
            activity.showLoading("")
            val newUserRedPocketCount = DataCenter.getInstance().newUserRedPocketCount
            // Source codes 1102/1104 take priority and send addBalanceHalf; otherwise a positive
            // kpEcpm adds the ticket by that ecpm.
            if (UserUtil.isSourceCode1102(newUserRedPocketCount) || UserUtil.isSourceCode1104(newUserRedPocketCount)) {
                (activity.presenter as DramaPlayPresenter).addMovieTicketWithCallback(dramaItem, dramaItem.getLastViewNo(), unLockEpisode.episodeIndex, addBalanceHalf, "$kpEcpm", AInfoAdSourceType.SPLASH.type, WatchKpUnlockAd(activity))
            } else if (kpEcpm > 0) {
                (activity.presenter as DramaPlayPresenter).addMovieTicketByEcpm(dramaItem, dramaItem.getLastViewNo(), unLockEpisode.episodeIndex, "$kpEcpm", AInfoAdSourceType.SPLASH.type, WatchKpUnlockEcpm(activity))
            } else {
                // Reached when kpEcpm is zero or negative, e.g. 0.0, so a minimum ecpm is
                // requested first.
                DataCenter.getInstance().requestMinEcpm(WatchKpUnlockFallback(activity, dramaItem, unLockEpisode))
            }
        }
    }
}
