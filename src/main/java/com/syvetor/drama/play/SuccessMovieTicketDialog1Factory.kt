/*
 * Builds a new SuccessMovieTicketDramaDialog1 bound to the activity on every invocation, without
 * caching.
 */
package com.syvetor.drama.play

class SuccessMovieTicketDialog1Factory(
    private val activity: DramaPlayActivity
) : () -> SuccessMovieTicketDramaDialog1 {
    override fun invoke(): SuccessMovieTicketDramaDialog1 {
        return SuccessMovieTicketDramaDialog1(activity)
    }
}
