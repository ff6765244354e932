/*
 * Handles the confirm click on the unlock popup in the withdraw flow. It first logs a popup click,
 * whose label depends on unLockDramaDialogOptimizeGroup. If the shared isWithdrawGuideTest3 flag
 * is set, it logs a button click, posts a play-fragment event with code 1 for source type 1, and
 * asks the presenter to request the user's movie tickets for this episode and bean. Otherwise it
 * passes the screen locations to the success dialog callback.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.DramaEventTracker
import unnamed.DramaInfo
import unnamed.DramaTracker
import unnamed.IIi1Ill
import unnamed.IntArrayCallback
import unnamed.MovieTicketBalanceBean
import unnamed.PlayFragmentEventHandler

class AddMovieTicketSuccessWithdrawHandler(
    val activity: DramaPlayActivity,
    val unLockDramaDialogOptimizeGroup: Boolean,
    val isWithdrawGuideTest3: Ref.BooleanRef,
    val episode: DramaInfo.Episode,
    val movieTicketBalanceBean: MovieTicketBalanceBean,
    val successMovieTicketDramaDialogRunnable: IntArrayCallback<IntArray?, IntArray?, Unit>
) : IntArrayCallback<IntArray?, IntArray?, Unit> {
    override fun invoke(startLocation: IntArray?, endLocation: IntArray?) {
        DramaTracker.trackPopupClick(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            if (unLockDramaDialogOptimizeGroup) IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
            else IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        )
        // The popup click is tracked before this branch, so it is logged once on either path.
        if (isWithdrawGuideTest3.element) {
            DramaEventTracker.trackPopupButtonClick(
                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )

            // Only source type 1 posts the event; every other source type goes straight to the
            // ticket request.
            if (activity.dramaSourceType == 1) {
                EventBus.getDefault().post(PlayFragmentEventHandler(1))
            }

            (activity.presenter as DramaPlayPresenter).requestUserMovieTicket(
                episode,
                movieTicketBalanceBean
            )
        } else {
            // The locations are forwarded unchanged and may be null.
            successMovieTicketDramaDialogRunnable.invoke(startLocation, endLocation)
        }
    }
}
