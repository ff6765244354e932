/*
 * Receives the user's statistics and forwards them into a MovieTicketUserStatsFlow, which is
 * passed to UserUtil.needShowNewUserRedPocket. The flow also carries the bean, keyword, dialog,
 * activity, episode and optional runnable this callback was built with.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.AnimationDialog3
import unnamed.DramaInfo
import unnamed.IntArrayCallback
import unnamed.MovieTicketBalanceBean
import unnamed.UserProfile

class MovieTicketUserStatsCallback(
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val keyword: String,
    private val successMovieTicketDramaDialog: AnimationDialog3,
    private val activity: DramaPlayActivity,
    private val episode: DramaInfo.Episode,
    private val successMovieTicketDramaDialogRunnable: IntArrayCallback<IntArray, IntArray, Unit>?
) : (UserProfile.UserStatistics) -> Unit {
    override fun invoke(userStatistics: UserProfile.UserStatistics) {
        // Nothing is decided here; all decisions are left to needShowNewUserRedPocket and the flow
        // object it receives.
        UserUtil.needShowNewUserRedPocket(
            MovieTicketUserStatsFlow(
                userStatistics,
                movieTicketBalanceBean,
                keyword,
                successMovieTicketDramaDialog,
                activity,
                episode,
                successMovieTicketDramaDialogRunnable
            ))
    }
}
