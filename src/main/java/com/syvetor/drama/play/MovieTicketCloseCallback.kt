/*
 * A no-argument callback holding the play activity, a ticket balance bean and a nullable episode;
 * invoking it performs no action.
 */
package com.syvetor.drama.play

import unnamed.DramaInfo
import unnamed.MovieTicketBalanceBean

class MovieTicketCloseCallback(private val activity: DramaPlayActivity,
                               private val movieTicketBalanceBean: MovieTicketBalanceBean,
                               private val episode: DramaInfo.Episode?,
) : () -> Unit {
    override fun invoke() {
    }
}
