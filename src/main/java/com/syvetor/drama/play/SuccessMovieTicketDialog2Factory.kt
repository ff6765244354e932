/*
 * Builds a new SuccessMovieTicketDramaDialog2 for the activity on each call; no instance is
 * reused.
 */
package com.syvetor.drama.play

class SuccessMovieTicketDialog2Factory(
    private val activity: DramaPlayActivity
) : () -> SuccessMovieTicketDramaDialog2 {
    override fun invoke(): SuccessMovieTicketDramaDialog2 {
        return SuccessMovieTicketDramaDialog2(activity)
    }
}
