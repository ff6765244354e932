/*
 * Takes fresh user statistics and wraps them, with the activity and episode, in a
 * CanNotUserMovieTicketAddTicketCallback. That callback is passed to
 * UserUtil.isWithdrawGuideTestGroup and leads into the reward-failure handling.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.DramaInfo
import unnamed.UserProfile

internal class CanNotUserMovieTicketUserStatsCallback(private val activity: DramaPlayActivity, private val unlockEpisode: DramaInfo.Episode) : (UserProfile.UserStatistics) -> Unit {

    override fun invoke(userStatisticalData: UserProfile.UserStatistics) {
        UserUtil.isWithdrawGuideTestGroup(CanNotUserMovieTicketAddTicketCallback(userStatisticalData, activity, unlockEpisode))
    }

}
