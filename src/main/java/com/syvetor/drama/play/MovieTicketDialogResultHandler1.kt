/*
 * Handles the movie ticket dialog's result by always logging a popup click, then choosing one
 * follow-up from the result code and the shared BooleanRef flags, checked in order with code 5
 * first. The follow-up either routes to the withdraw screen, posts DramaEvent(1) on the default
 * EventBus, opens the common web view, or calls the success callback with the two location arrays
 * passed in at construction.
 */
package com.syvetor.drama.play

import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView

import kotlin.jvm.internal.Ref

import org.greenrobot.eventbus.EventBus

import unnamed.DramaEvent
import unnamed.DramaEventTracker
import unnamed.DramaTracker
import unnamed.IntArrayCallback
import unnamed.StringDecoder

/**
 * Handles the result code returned by the movie ticket dialog.
 */
class MovieTicketDialogResultHandler1(
        private val playActivity: DramaPlayActivity,
        private val isWithdrawGuideTest2: Ref.BooleanRef,
        private val isWithdrawGuideTest4: Ref.BooleanRef,
        private val isWithdrawGuideTest123: Ref.BooleanRef,
        private val successMovieTicketDramaDialogRunnable: IntArrayCallback<IntArray, IntArray, Unit>,
        private val ivMoveTickectLocation: IntArray,
        private val ivRedPocketLocation: IntArray,
) :
        Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        // Logged before any branch, so every result counts as a click, including one that matches
        // no flag.
        DramaTracker.trackPopupClick(
                playActivity.dramaItem,
                playActivity.moduleName,
                playActivity.moduleOrder,
                playActivity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        if (p1 == 5) {
            DramaEventTracker.trackPopupButtonClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    playActivity.dramaItem
            )
            // The activity lookup may return null; then the jump is skipped, but the event below
            // is still posted.
            ActivityUtils.getActivityByContext(playActivity)?.let {
                DramaRouterPath.jumpToWithDrawDefault(it)
            }
            EventBus.getDefault().post(DramaEvent(1))

        } else if (isWithdrawGuideTest2.element) {
            DramaEventTracker.trackPopupButtonClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    playActivity.dramaItem
            )
            EventBus.getDefault().post(DramaEvent(1))
        } else if (isWithdrawGuideTest4.element) {
            DramaEventTracker.trackPopupButtonClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    playActivity.dramaItem
            )
            // Only this branch reads DataCenter; the value is tested against four source checks,
            // and any one passing is enough.
            val source = DataCenter.lazyInstance.getNewUserRedPocketCount()
            val isSourceMatched =
                    UserUtil.isSourceCode12(source) ||
                            UserUtil.isSourceCode13(source) ||
                            UserUtil.isSourceCode14(source) ||
                            UserUtil.isSourceCode15(source)

            // A match opens the web view and posts no event; otherwise the same DramaEvent(1) as
            // the other branches is posted.
            if (isSourceMatched) {
                DramaCommonWebView.getInstance().open(playActivity)
            } else {
                EventBus.getDefault().post(DramaEvent(1))
            }
        } else {
            // Fallback branch: the flag only decides whether a button click is logged, and the
            // success callback runs either way.
            if (isWithdrawGuideTest123.element)
                DramaEventTracker.trackPopupButtonClick(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        playActivity.dramaItem
                )
            // Receives the two IntArray references given to the constructor, so it sees their
            // contents as they are at call time.
            successMovieTicketDramaDialogRunnable.invoke(ivMoveTickectLocation, ivRedPocketLocation)
        }
    }
}
