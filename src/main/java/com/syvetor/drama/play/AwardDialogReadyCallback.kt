/*
 * Forwards a ready success dialog into the new-user red pocket check; its function type matches
 * the callBack parameter of SuccessDialogTypeCallback and SuccessDialogLoadCallback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.AnimationDialog3
import unnamed.MovieTicketBalanceBean

class AwardDialogReadyCallback(
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val activity: DramaPlayActivity
) : (AnimationDialog3) -> Unit {
    override fun invoke(successMovieTicketDramaDialog: AnimationDialog3) {
        // The received dialog travels on, together with the bean and the activity, inside an
        // AwardDialogNewUserCallback.
        UserUtil.needShowNewUserRedPocket(
            AwardDialogNewUserCallback(
                movieTicketBalanceBean,
                successMovieTicketDramaDialog,
                activity
            )
        )
    }
}
