/*
 * Creates a fresh SuccessMovieTicketDramaDialog6 for the activity on each call; no instance is
 * reused.
 */
package com.syvetor.drama.play

class SuccessMovieTicketDialog6Factory(
    private val activity: DramaPlayActivity
) : () -> SuccessMovieTicketDramaDialog6 {
    override fun invoke(): SuccessMovieTicketDramaDialog6 {
        return SuccessMovieTicketDramaDialog6(activity)
    }
}
