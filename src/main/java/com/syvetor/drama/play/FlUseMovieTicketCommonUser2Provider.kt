/*
 * Returns the activity's fl_use_movie_ticket_common_user2 TextView, looked up by id again on every
 * invocation.
 */
package com.syvetor.drama.play

import android.widget.TextView
import com.syvetor.drama.R

class FlUseMovieTicketCommonUser2Provider(private val activity: DramaPlayActivity) : () -> TextView {

    override fun invoke(): TextView {
        return activity.findViewById(R.id.fl_use_movie_ticket_common_user2)
    }

}
