/*
 * Handles the lifecycle of one rewarded-video ad shown to unlock a drama episode. Load and failure
 * report the outcome through onResult, and close grants the ticket through the presenter. On load
 * and on show, the current operate mode and the source code kept in DataCenter decide whether a
 * toast appears. Any such toast first clears an earlier one through the presenter's
 * cancelToastCallback and is cleared again 3000 ms later. Showing also asks the presenter to
 * preload the next ad before any toast logic runs.
 */
package com.syvetor.drama.play

import android.text.TextUtils

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil

import unnamed.AdDisplayController
import unnamed.AdListener2
import unnamed.DramaInfo
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.ToastUtils2

/**
 * Holds what the unlock needs: stage and episode pick the episode to unlock, adController supplies
 * the ad source id, and ticketTag picks which ticket call runs on close.
 */
internal class UnlockMovieSkitAdCallback(
    private val onResult: (Boolean) -> Unit,
    private val presenter: DramaPlayPresenter,
    private val stage: Int,
    private val episode: DramaInfo.Episode,
    private val adController: AdDisplayController,
    private val ticketTag: String,
    private val drama: DramaInfo
) : AdListener2() {

    override fun onAdLoaded() {
        super.onAdLoaded()
        // Success is reported before the operate mode lookup, so the caller learns of the load
        // whether or not a toast follows.
        onResult(true)
        // The mode arrives in a callback; the lottery branch returns whether or not its toast
        // condition holds, so no later check runs for that mode.
        OperateModeUtil.getInstance().getOperateMode { operateMode ->
            if (operateMode == OperateModeUtil.MODE_LOTTERY) {
                val sourceCode = DataCenter.getInstance().newUserRedPocketCount
                // The host null check guards the non-null assertion on the next lines; a null
                // activity skips the toast but still schedules the delayed cancel.
                if (UserUtil.isSourceCode2001(sourceCode) && presenter.host != null) {
                    presenter.cancelToastCallback.invoke()
                    presenter.host!!.activity?.let { activity ->
                        ToastUtils2.showText(activity, StringDecoder.decode(byteArrayOf(18, 25), byteArrayOf(103, 119, 50, 75, 90, 48, 104, 126, 41, 110, 110, 48)))
                    }
                    // The toast is cleared after 3000 ms by invoking the same cancel callback used
                    // before showing it.
                    MainThreadRunner.postDelayed({
                        presenter.cancelToastCallback.invoke()
                    }, 3000L)
                }
                return@getOperateMode
            }
            if (operateMode == OperateModeUtil.MODE_VIP) {
                val sourceCode = DataCenter.getInstance().newUserRedPocketCount
                // In VIP mode the presenter decides the restriction from the source code, and the
                // branch returns only when a toast was shown.
                if (presenter.isUserRestricted(sourceCode) && presenter.host != null) {
                    presenter.cancelToastCallback.invoke()
                    presenter.host!!.activity?.let { activity ->
                        ToastUtils2.showText(activity, StringDecoder.decode(byteArrayOf(59, 102, 96, 78, 80, 21, 50, 70, 84, 26), byteArrayOf(103, 6, 99, 109, 50, 61, 87, 19, 51, 123, 48, 48)))
                    }
                    MainThreadRunner.postDelayed({
                        presenter.cancelToastCallback.invoke()
                    }, 3000L)
                    return@getOperateMode
                }
            }
            if (operateMode == OperateModeUtil.MODE_NORMAL) {
                val sourceCode = DataCenter.getInstance().newUserRedPocketCount
                // Any one of the six source-code checks is enough, and the host must be present.
                if ((UserUtil.isSourceCode1102(sourceCode)
                              || UserUtil.isSourceCode1103(sourceCode)
                              || UserUtil.isSourceCode1107(sourceCode)
                              || UserUtil.isSourceCode1106(sourceCode)
                              || UserUtil.isSourceCode1108(sourceCode)
                              || UserUtil.isSourceCode1104(sourceCode)) && presenter.host != null) {
                    presenter.cancelToastCallback.invoke()
                    presenter.host!!.activity?.let { activity ->
                        ToastUtils2.showText(activity, StringDecoder.decode(byteArrayOf(19, 21), byteArrayOf(102, 123, 49, 106, 52, 112)))
                    }
                    MainThreadRunner.postDelayed({
                        presenter.cancelToastCallback.invoke()
                    }, 3000L)
                }
            }
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        // An empty ticketTag selects the plain ticket call; for example, "" leads to
        // addMovieTicket with the episode index converted to Int.
        if (TextUtils.isEmpty(ticketTag)) {
            presenter.addMovieTicket(drama, stage, episode.episodeIndex.toInt())
        } else {
            // The tagged call also passes the controller's ad source id as a string and the
            // reward-video source type, and it ignores completion with an empty lambda.
            presenter.addMovieTicketWithStage(
                drama, stage, episode.episodeIndex.toInt(), ticketTag,
                adController.adInfo.adSourceId.toString(),
                AInfoAdSourceType.REWARD_VIDEO.type, { }
            )
        }
    }

    override fun onAdFailed(str: String?) {
        super.onAdFailed(str)
        // Failure reports false; with no host, the error is not forwarded but onResult still runs.
        onResult(false)
        presenter.host?.addMovieTicketError(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            stage, episode
        )
    }

    override fun onAdShowed() {
        super.onAdShowed()
        // The preload request comes first so it is not skipped by the early returns below.
        presenter.preloadAdOnSplashKeyChange()
        OperateModeUtil.getInstance().getOperateMode { operateMode ->
            if (operateMode == OperateModeUtil.MODE_LOTTERY) {
                val sourceCode = DataCenter.getInstance().newUserRedPocketCount
                if (UserUtil.isSourceCode2001(sourceCode) && presenter.host != null) {
                    // The cancel is posted to the main thread rather than invoked directly, so it
                    // runs after the current main-thread work; the activity passed to showText may
                    // be null here.
                    MainThreadRunner.post(presenter.cancelToastCallback)
                    ToastUtils2.showText(presenter.host?.activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    MainThreadRunner.postDelayed(presenter.cancelToastCallback, 3000L)
                }
                return@getOperateMode
            }
            if (operateMode == OperateModeUtil.MODE_VIP) {
                val sourceCode = DataCenter.getInstance().newUserRedPocketCount
                if (presenter.isUserRestricted(sourceCode) && presenter.host != null) {
                    MainThreadRunner.post(presenter.cancelToastCallback)
                    ToastUtils2.showText(presenter.host?.activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    MainThreadRunner.postDelayed(presenter.cancelToastCallback, 3000L)
                    // As on load, only the restricted VIP case returns early.
                    return@getOperateMode
                }
            }
            if (operateMode == OperateModeUtil.MODE_NORMAL) {
                val sourceCode = DataCenter.getInstance().newUserRedPocketCount
                if ((UserUtil.isSourceCode1102(sourceCode)
                              || UserUtil.isSourceCode1103(sourceCode)
                              || UserUtil.isSourceCode1107(sourceCode)
                              || UserUtil.isSourceCode1106(sourceCode)
                              || UserUtil.isSourceCode1108(sourceCode)
                              || UserUtil.isSourceCode1104(sourceCode)) && presenter.host != null) {
                    // The same post, show, and delayed-cancel sequence as the lottery and VIP
                    // branches, for the six normal-mode source codes.
                    MainThreadRunner.post(presenter.cancelToastCallback)
                    ToastUtils2.showText(presenter.host?.activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    MainThreadRunner.postDelayed(presenter.cancelToastCallback, 3000L)
                }
            }
        }
    }
}
