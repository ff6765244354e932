/*
 * Runs once the eligibility check answers and turns the result into the success dialog shown to
 * the user. It decides two flags: a withdraw guide and a new-user red pocket. It then configures
 * the dialog with the bean and with start and end callbacks, posts DramaEvent(0), tracks the popup
 * and shows the dialog. After that it plays at most one balance animation and records exactly one
 * event. The presenter is asked to show an unlock-success ad at the end in every case.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.AnimationDialog3
import unnamed.DramaEvent
import unnamed.DramaEventTracker
import unnamed.DramaInfo
import unnamed.DramaTracker
import unnamed.IntArrayCallback
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder
import unnamed.UserProfile

class MovieTicketStatsResultCallback(
    private val userStatistics: UserProfile.UserStatistics,
    private val withdrawGuideTest: Int,
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val keyword: String,
    private val successMovieTicketDramaDialog: AnimationDialog3,
    private val activity: DramaPlayActivity,
    private val episode: DramaInfo.Episode,
    private val successMovieTicketDramaDialogRunnable: IntArrayCallback<IntArray, IntArray, Unit>?
) : (Boolean) -> Unit {
    override fun invoke(isEligible: Boolean) {
        // All three conditions must hold. For example, totalAddTicketTimes of 1 with eligibility
        // true can qualify, while 2 never does, whatever the test group.
        val isShowWithdrawGuide =
            userStatistics.totalAddTicketTimes <= 1 && isEligible && UserUtil.isSourceCode3(withdrawGuideTest)
        // The bean flag is only ever set to true here, never cleared, so a bean that is already
        // flagged stays flagged.
        if (isShowWithdrawGuide) {
            movieTicketBalanceBean.showWithdrawGuide = true
        }
        val hasNewUserRedPocketShow: Boolean
        // Which red-pocket codes count depends on the keyword. The current keyword accepts five
        // codes, a keyword DataCenter merely contains accepts one, and any other keyword accepts
        // two. Every branch also requires the bean's bonusType to match a decoded label.
        if (DataCenter.getInstance().isCurrentKeyword(keyword)) {
            val newUserRedPocketCount = DataCenter.getInstance().getNewUserRedPocketCount()
            hasNewUserRedPocketShow =
                (UserUtil.isSourceCode5(newUserRedPocketCount)
                        || UserUtil.isSourceCode7(newUserRedPocketCount)
                        || UserUtil.isSourceCode9(newUserRedPocketCount)
                        || UserUtil.isSourceCode10(newUserRedPocketCount)
                        || UserUtil.isSourceCode12(newUserRedPocketCount))
                        && movieTicketBalanceBean.bonusType == StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else if (DataCenter.getInstance().containsKeyword(keyword)) {
            hasNewUserRedPocketShow =
                UserUtil.isSourceCode2001(DataCenter.getInstance().getNewUserRedPocketCount())
                        && movieTicketBalanceBean.bonusType == StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            val newUserRedPocketCount = DataCenter.getInstance().getNewUserRedPocketCount()
            hasNewUserRedPocketShow =
                (UserUtil.isSourceCode1102(newUserRedPocketCount)
                        || UserUtil.isSourceCode1104(newUserRedPocketCount))
                        && movieTicketBalanceBean.bonusType == StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        // The dialog gets its config and both callbacks before show() is called, so they are in
        // place when it starts.
        successMovieTicketDramaDialog.config = movieTicketBalanceBean
        // Read once and shared by the start callback, the end callback and popup tracking, so all
        // three see the same group.
        val isTestUser = UserGroupTestManager.getInstance().matchesRegion()
        successMovieTicketDramaDialog.setStartCallback(
            MovieTicketStartCallback(
                activity,
                isTestUser,
                isShowWithdrawGuide,
                episode,
                movieTicketBalanceBean,
                successMovieTicketDramaDialogRunnable
            ))
        successMovieTicketDramaDialog.setEndCallback(
            MovieTicketEndCallback(
                isShowWithdrawGuide,
                activity,
                isTestUser,
                episode,
                movieTicketBalanceBean,
                successMovieTicketDramaDialogRunnable
            ))
        EventBus.getDefault().post(DramaEvent(0))

        // 根据A/B分组设置不同的keyword参数
        DramaTracker.trackPopupOnly(
            activity.dramaItem, activity.moduleName,
            activity.moduleOrder, activity.searchKeywords,
            if (isTestUser) StringDecoder.decode(byteArrayOf(), byteArrayOf())
            else StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        successMovieTicketDramaDialog.show()

        // The withdraw guide wins over the red pocket: when both flags are true, only this branch
        // runs and only its event is tracked.
        if (isShowWithdrawGuide) {
            activity.dramaBalanceView.showBalanceAnimation(
                activity.flAni, null, null,
                movieTicketBalanceBean,
            )
            DramaEventTracker.trackEvent(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                , activity.dramaItem)
        } else if (hasNewUserRedPocketShow) {
            // Even with the red-pocket flag set, the animation plays only when bonusType matches
            // this second decoded label; the event below is tracked either way.
            if (movieTicketBalanceBean.bonusType == StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ) {
                activity.dramaBalanceView.showBalanceAnimation(
                    activity.flAni, null, null,
                    movieTicketBalanceBean,
                )
            }
            DramaEventTracker.trackEvent(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                , activity.dramaItem)
        } else {
            DramaEventTracker.trackEvent(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                , activity.dramaItem)
        }

        (activity.presenter as DramaPlayPresenter).showUnlockSuccessAdIfNeeded()
    }
}
