/*
 * Handles the movie ticket dialog's result code by logging a popup click and a button click, then
 * taking one action chosen by code 5 or the first set BooleanRef flag, in that order. Code 5
 * routes to the withdraw screen and posts DramaEvent(1), test2 notifies the common web view, test4
 * opens that web view, and otherwise the success callback runs with the two location arrays from
 * the constructor. The flags are read on each call, so changes through the shared refs take effect
 * without rebuilding the handler.
 */
package com.syvetor.drama.play

import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.constant.DramaRouterPath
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
class MovieTicketDialogResultHandler2(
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
        // Every branch starts with the same trackPopupClick call, so a click is logged whatever
        // the code.
        if (p1 == 5) {
            DramaTracker.trackPopupClick(
                    playActivity.dramaItem,
                    playActivity.moduleName,
                    playActivity.moduleOrder,
                    playActivity.searchKeywords,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            DramaEventTracker.trackPopupButtonClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    playActivity.dramaItem
            )
            // If no activity is found for the context, the jump is skipped, but the event is still
            // posted.
            ActivityUtils.getActivityByContext(playActivity)?.let {
                DramaRouterPath.jumpToWithDrawDefault(it)
            }
            EventBus.getDefault().post(DramaEvent(1))

        } else if (isWithdrawGuideTest2.element) {
            DramaTracker.trackPopupClick(
                    playActivity.dramaItem,
                    playActivity.moduleName,
                    playActivity.moduleOrder,
                    playActivity.searchKeywords,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            DramaEventTracker.trackPopupButtonClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    playActivity.dramaItem
            )
            // Notifies the web view singleton with the current drama id instead of posting on the
            // EventBus.
            DramaCommonWebView.getInstance().sendEvent(2, 1, playActivity.dramaId)
        } else if (isWithdrawGuideTest4.element) {
            DramaTracker.trackPopupClick(
                    playActivity.dramaItem,
                    playActivity.moduleName,
                    playActivity.moduleOrder,
                    playActivity.searchKeywords,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            DramaEventTracker.trackPopupButtonClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    playActivity.dramaItem
            )
            // Opens the web view with no source check and posts no event.
            DramaCommonWebView.getInstance().open(playActivity)
        } else {
            DramaTracker.trackPopupClick(
                    playActivity.dramaItem,
                    playActivity.moduleName,
                    playActivity.moduleOrder,
                    playActivity.searchKeywords,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // The flag only controls the extra button-click log; the callback below runs in the
            // fallback either way.
            if (isWithdrawGuideTest123.element)
                DramaEventTracker.trackPopupButtonClick(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        playActivity.dramaItem
                )
            // The arrays are the constructor's own references, so the callback sees whatever they
            // hold at this moment.
            successMovieTicketDramaDialogRunnable.invoke(ivMoveTickectLocation, ivRedPocketLocation)
        }
    }
}
