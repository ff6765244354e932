/*
 * Checks user statistics for the new-user award. From position 2 upward it compares the user's
 * total viewed episodes with the cached drama index's first unlock threshold, and asks the
 * presenter to receive the new-user award once that threshold is reached.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.StringDecoder
import unnamed.UserProfile

internal class ViewDrama1FinishUserStatisticsCallback(private val position: Int,
                                             private val activity: DramaPlayActivity) : (UserProfile.UserStatistics) -> Unit {
    override fun invoke(data: UserProfile.UserStatistics) {
        // Positions 0 and 1 do nothing; position 2 goes on to the check.
        if (position > 1) {
            val dramaItem = DataCenter.getInstance().getDramaIndexByCache()
            // Without a cached drama index, no award is requested.
            dramaItem?.apply {
                // Example: with a threshold of 5, totalViewEpisode 5 qualifies and 4 does not.
                if (data.totalViewEpisode >= firstUnlockAwardEpisodeNo) {
                    // 已达成红包领取条件
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    (activity.presenter as DramaPlayPresenter).receiveAwardNewUser()
                }
            }
        }
    }
}
