/*
 * Returns the activity's fl_use_movie_ticket_lotteryAndLevelWithdraw_user ViewGroup, looked up by
 * id again each time this provider is invoked.
 */
package com.syvetor.drama.play

import android.view.ViewGroup
import com.syvetor.drama.R

class FlUseMovieTicketLotteryAndLevelWithdrawUserProvider(private val activity: DramaPlayActivity) : () -> ViewGroup {

    override fun invoke(): ViewGroup {
        return activity.findViewById(R.id.fl_use_movie_ticket_lotteryAndLevelWithdraw_user)
    }

}
