/*
 * Decides how a locked episode is offered once the user's statistics and withdraw-guide group are
 * known. In invoke, a user in the group who has added no ticket first gets a lottery-home track.
 * Then members get a stored and sent tracking record followed by the unlock dialog, while other
 * users go through the operate mode to CanNotUserMovieTicketOperateCallback. The companion holds
 * shared helpers: an ad-watch decision built from the fast ad config and cached counts, guide-test
 * entry points that reload the drama index before the group check, and two ad-unlock requests sent
 * through the activity's presenter.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import unnamed.DramaEventTracker
import unnamed.DramaInfo
import unnamed.DramaTracker
import unnamed.StringDecoder
import unnamed.UserProfile
import unnamed.UserStatStore

class CanNotUserMovieTicketStatResultCallback(val userStatisticalData: UserProfile.UserStatistics, val outerActivity: DramaPlayActivity, val isMemberUser: Boolean, val unLockEpisode: DramaInfo.Episode) : (Boolean) -> Unit {
    override fun invoke(isOpen: Boolean) {
        // isOpen is the group-check result; it only gates the lottery-home track and does not
        // change which branch below runs.
        if (isOpen) {
            if (userStatisticalData.totalAddTicketTimes == 0) {
                // no ticket added yet
                DramaEventTracker.showSkitLotteryHomeTrack(StringDecoder.decode(byteArrayOf(), byteArrayOf()), outerActivity.dramaItem)
            }
        }
        if (isMemberUser) {
            val showUnlockDramaDialog50TrackBaseData = DramaTracker.TrackBaseData().apply {
                drama = outerActivity.dramaItem
                moduleName = outerActivity.moduleName
                moduleOrder = outerActivity.moduleOrder
                searchKeyword = outerActivity.searchKeywords

                popName = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                // This local shadows the constructor's statistics, so adType comes from the cached
                // drama index: 3 added tickets give 4, and a missing cache or count gives 2.
                val userStatisticalData = DataCenter.instance.getDramaIndexByCache()?.userStatisticalData
                adType = ((userStatisticalData?.totalAddTicketTimes ?: 1) + 1)
            }
            // The record is stored on the activity before it is sent, so the activity keeps the
            // data of the last dialog show.
            outerActivity.lastUnlockDramaDialogShowTrack50Data = showUnlockDramaDialog50TrackBaseData
            DramaTracker.trackTrack50Data(showUnlockDramaDialog50TrackBaseData)

            outerActivity.getUnlockDramaDialog().show(outerActivity.dramaItem, unLockEpisode, 3)
        } else {
            // Non-members get no dialog here; the operate mode decides what follows.
            OperateModeUtil.getInstance().getOperateMode(CanNotUserMovieTicketOperateCallback(outerActivity, unLockEpisode))
        }
    }

    companion object {
        // Whether an ad has to be watched, from the ad config, the next unlock count and the lottery count
        fun checkWatchVideo(adConfig: UserProfile.FastAdConfig?): Boolean {
            // A null config never forces an ad, and neither does a config whose interval is null.
            if (adConfig != null) {
                if (adConfig.forceViewAdIntervalTimes == null) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val intervalMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adConfig.forceViewAdIntervalTimes + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val intervalMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adConfig.forceViewAdIntervalTimes + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val startIndexMessage = "" + adConfig.forceViewAdStartRedPacketIndex + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // The next unlock is one past the cached added-ticket count, or 2 when the
                    // cache or the count is missing.
                    val unlockTicketNum = (DataCenter.instance.getDramaIndexByCache()?.userStatisticalData?.totalAddTicketTimes ?: 1) + 1
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val unlockTicketNumMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + unlockTicketNum + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // Below the start index no ad is forced.
                    if (unlockTicketNum >= adConfig.forceViewAdStartRedPacketIndex) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val lotteryCount = UserStatStore.DramaSourceHolder.getLotteryCount()
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val lotteryCountMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lotteryCount
                        val intervalTimes: Number = adConfig.forceViewAdIntervalTimes
                        // Example: with start index 3 and interval 2, the lottery count must be at
                        // least 4 for true; smaller counts fall through to false.
                        if (lotteryCount >= adConfig.forceViewAdStartRedPacketIndex + intervalTimes.toInt() - 1) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            val resultMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adConfig.forceViewAdIntervalTimes + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            return true
                        }
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val resultMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adConfig.forceViewAdIntervalTimes + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                }
            }
            return false
        }

        /**
         * The group check for UnLockDramaGuideTest5Callback runs inside the drama-index callback,
         * so it starts only after the index request reports back.
         */
        fun unLockDramaGuideTest5(outerActivity: DramaPlayActivity, unlockEpisode: DramaInfo.Episode) {
            DataCenter.instance.getDramaIndexCallback { resultData, isNetData, msg ->
                UserUtil.isWithdrawGuideTestGroup(UnLockDramaGuideTest5Callback(outerActivity, unlockEpisode))
            }
        }

        /**
         * Same order as unLockDramaGuideTest5, ending in UnLockDramaGuideTest6Callback.
         */
        fun unLockDramaGuideTest6(outerActivity: DramaPlayActivity, unlockEpisode: DramaInfo.Episode) {
            DataCenter.instance.getDramaIndexCallback { resultData, isNetData, msg ->
                UserUtil.isWithdrawGuideTestGroup(UnLockDramaGuideTest6Callback(outerActivity, unlockEpisode))
            }
        }

        /**
         * Without a current drama nothing happens. Otherwise the loading animation starts before
         * the ad request for the drama's last viewed number, and WatchVideoUnlockCallback gets the
         * result.
         */
        fun watchVideoUnlock(outerActivity: DramaPlayActivity, unLockEpisode: DramaInfo.Episode) {
            val reqDrama = outerActivity.dramaItem
            if (reqDrama != null) {
                outerActivity.showLoadingWithAni()
                outerActivity.presenter.watchMovieSkitAd(reqDrama, reqDrama.lastViewNo, unLockEpisode, WatchVideoUnlockCallback(outerActivity))
            }
        }

        /**
         * Same flow as watchVideoUnlock, but it passes packageStatus, which may be null, to the
         * presenter and reports to WatchVideoUnlock1102Callback.
         */
        fun watchVideoUnlock1102(outerActivity: DramaPlayActivity, unLockEpisode: DramaInfo.Episode,packageStatus:String?) {
            val reqDrama = outerActivity.dramaItem
            if (reqDrama != null) {
                outerActivity.showLoadingWithAni()
                outerActivity.presenter.watchUnlockMovieSkitAd(packageStatus,reqDrama, reqDrama.lastViewNo, unLockEpisode, WatchVideoUnlock1102Callback(outerActivity))
            }
        }
    }
}
