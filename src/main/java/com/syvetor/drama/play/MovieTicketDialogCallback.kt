/*
 * Starts the movie-ticket success flow for a dialog. Invoking it with an AnimationDialog3 requests
 * the user's statistical data from DataCenter. It then passes the dialog, along with every
 * constructor value, to a MovieTicketUserStatsCallback that continues once those statistics
 * arrive.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.AnimationDialog3
import unnamed.DramaInfo
import unnamed.IntArrayCallback
import unnamed.MovieTicketBalanceBean

class MovieTicketDialogCallback(
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val keyword: String,
    private val activity: DramaPlayActivity,
    private val episode: DramaInfo.Episode,
    private val successMovieTicketDramaDialogRunnable: IntArrayCallback<IntArray, IntArray, Unit>?
) : (AnimationDialog3) -> Unit {
    override fun invoke(dialog: AnimationDialog3) {
        // The dialog is not shown or configured here; it only travels onward inside the callback.
        DataCenter.getInstance()
            .requestUserStatisticalData(
                MovieTicketUserStatsCallback(
                    movieTicketBalanceBean,
                    keyword,
                    dialog,
                    activity,
                    episode,
                    successMovieTicketDramaDialogRunnable
                ))
    }
}
