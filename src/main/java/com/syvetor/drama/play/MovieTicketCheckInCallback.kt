/*
 * A no-argument callback bound to the play activity; invoking it does nothing.
 */
package com.syvetor.drama.play

class MovieTicketCheckInCallback(private val activity: DramaPlayActivity) : () -> Unit {
    override fun invoke() {
    }
}
