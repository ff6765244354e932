/*
 * Takes the user's statistics and starts a withdraw-guide test-group check, handing the activity,
 * member flag and episode to CanNotUserMovieTicketStatResultCallback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.DramaInfo
import unnamed.UserProfile

class CanNotUserMovieTicketStatCallback(val outerActivity: DramaPlayActivity, val isMemberUser: Boolean, val unLockEpisode: DramaInfo.Episode) : (UserProfile.UserStatistics) -> Unit {
    override fun invoke(userStatistics: UserProfile.UserStatistics) {
        UserUtil.isWithdrawGuideTestGroup(CanNotUserMovieTicketStatResultCallback(userStatistics, outerActivity, isMemberUser, unLockEpisode))
    }
}
