/*
 * Builds a new SuccessMovieTicketDramaDialog5 bound to the activity on every invocation, without
 * caching.
 */
package com.syvetor.drama.play

class SuccessMovieTicketDialog5Factory(
    private val activity: DramaPlayActivity
) : () -> SuccessMovieTicketDramaDialog5 {
    override fun invoke(): SuccessMovieTicketDramaDialog5 {
        return SuccessMovieTicketDramaDialog5(activity)
    }
}
