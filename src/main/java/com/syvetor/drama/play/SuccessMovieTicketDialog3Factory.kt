/*
 * Creates a fresh SuccessMovieTicketDramaDialog3 for the activity every time it is invoked,
 * without caching.
 */
package com.syvetor.drama.play

class SuccessMovieTicketDialog3Factory(
    private val activity: DramaPlayActivity
) : () -> SuccessMovieTicketDramaDialog3 {
    override fun invoke(): SuccessMovieTicketDramaDialog3 {
        return SuccessMovieTicketDramaDialog3(activity)
    }
}
