/*
 * Binds a movie ticket balance bean to an animation dialog, attaches start and end callbacks built
 * from the same activity and bean, and then shows it.
 */
package com.syvetor.drama.play

import unnamed.AnimationDialog3
import unnamed.MovieTicketBalanceBean

class AddMovieTicketByOverDialogSetup(
    val movieTicketBalanceBean: MovieTicketBalanceBean,
    val activity: DramaPlayActivity
) : Function1<AnimationDialog3, Unit> {
    override fun invoke(dialog: AnimationDialog3) {
        dialog.config = movieTicketBalanceBean
        dialog.setStartCallback(
            AddMovieTicketByOverStartCallback(
                activity,
                movieTicketBalanceBean
            )
        )
        dialog.setEndCallback(
            AddMovieTicketByOverEndCallback(
                activity,
                movieTicketBalanceBean
            )
        )
        // show comes last so that both callbacks are already attached when the dialog starts.
        dialog.show()
    }
}
