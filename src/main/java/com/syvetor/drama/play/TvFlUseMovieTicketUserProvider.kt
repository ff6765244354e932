/*
 * Looks up the TextView with id tv_fl_use_movie_ticket_lotteryAndLevelWithdraw_user in the
 * activity on each call, without caching.
 */
package com.syvetor.drama.play

import android.widget.TextView
import com.syvetor.drama.R

class TvFlUseMovieTicketUserProvider(
    private val activity: DramaPlayActivity
) : () -> TextView {
    override fun invoke(): TextView {
        return activity.findViewById(R.id.tv_fl_use_movie_ticket_lotteryAndLevelWithdraw_user)
    }
}
