/*
 * Handles the confirm click on the ticket unlock popup in the normal flow. Both branches log a
 * popup click, with a label chosen by unLockDramaDialogOptimizeGroup. When the shared
 * isWithdrawGuideTest3 flag is set, it also logs a button click, stores the episode and balance
 * bean on the activity, and sends event 3 with the drama id to the common web view. Otherwise it
 * passes the two screen locations to the success dialog callback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.web.DramaCommonWebView
import kotlin.jvm.internal.Ref
import unnamed.DramaEventTracker
import unnamed.DramaInfo
import unnamed.DramaTracker
import unnamed.IIi1Ill
import unnamed.IntArrayCallback
import unnamed.MovieTicketBalanceBean

class AddMovieTicketSuccessNormalHandler(
    val isWithdrawGuideTest3: Ref.BooleanRef,
    val activity: DramaPlayActivity,
    val unLockDramaDialogOptimizeGroup: Boolean,
    val episode: DramaInfo.Episode,
    val movieTicketBalanceBean: MovieTicketBalanceBean,
    val successMovieTicketDramaDialogRunnable: IntArrayCallback<IntArray?, IntArray?, Unit>
) : IntArrayCallback<IntArray?, IntArray?, Unit> {
    override fun invoke(startLocation: IntArray?, endLocation: IntArray?) {
        // The flag is read through a Ref.BooleanRef when the click happens, so a change made after
        // this handler was built is still seen here.
        if (isWithdrawGuideTest3.element) {
            DramaTracker.trackPopupClick(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                if (unLockDramaDialogOptimizeGroup) IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                else IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
            )

            DramaEventTracker.trackPopupButtonClick(
                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )

            // Remember the pending unlock so it can be finished after the withdraw guide
            activity.isWithdrawGuideTest3CurrentEpisode = episode
            // In this branch the success dialog callback is not called, and the pending unlock is
            // left on these two activity fields.
            activity.isWithdrawGuideTest3CurrentMovieTicketBalanceBean = movieTicketBalanceBean

            DramaCommonWebView.getInstance().sendEvent(
                3,
                0,
                activity.dramaId
            )
        } else {
            DramaTracker.trackPopupClick(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                if (unLockDramaDialogOptimizeGroup) IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                else IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
            )

            // The locations are forwarded unchanged and may be null.
            successMovieTicketDramaDialogRunnable.invoke(startLocation, endLocation)
        }
    }
}
