/*
 * Checks user statistics before paying a drama's new-user red pocket. From position 2 upward, and
 * only with a cached drama index, it compares total viewed episodes with the first unlock
 * threshold. Once that threshold is met, it waits for DurationLoader to deliver a value and pays
 * the reward through ViewDrama1PayoutCallback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaInfo
import unnamed.DurationLoader
import unnamed.StringDecoder
import unnamed.UserProfile

internal class ViewDrama1ItemCallback(private val position: Int,
                             private val activity: DramaPlayActivity,
                             private val dramaItem: DramaInfo) : (UserProfile.UserStatistics) -> Unit {
    override fun invoke(data: UserProfile.UserStatistics) {
        if (position > 1) {
            // The threshold comes from the cached index, not from the dramaItem field; dramaItem
            // is only passed on to the payout.
            val item = DataCenter.getInstance().getDramaIndexByCache()
            if (item != null) {
                // Example: with a threshold of 3, three viewed episodes qualify; with two, nothing
                // happens.
                if (data.totalViewEpisode >= item.firstUnlockAwardEpisodeNo) {
                    // 达到红包领取条件
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // The payout runs only when whenLoaded calls the callback with the loaded
                    // value.
                    DurationLoader.getInstance().whenLoaded(ViewDrama1PayoutCallback(activity, dramaItem, position))
                }
            }
        }
    }
}
