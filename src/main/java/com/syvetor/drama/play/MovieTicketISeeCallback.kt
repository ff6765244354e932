/*
 * A no-argument callback holding the activity, nullable episode and ticket bean; invoking it does
 * nothing.
 */
package com.syvetor.drama.play

import unnamed.DramaInfo
import unnamed.MovieTicketBalanceBean

class MovieTicketISeeCallback(private val activity: DramaPlayActivity,
                              private val episode: DramaInfo.Episode?,
                              private val movieTicketBalanceBean: MovieTicketBalanceBean
) : () -> Unit {
    override fun invoke() {
    }
}
