/*
 * Passes one episode's reward-arrival flag on to the activity. If the reward has not arrived, the
 * activity checks the movie ticket; if it has, the activity handles the arrived reward.
 */
package com.syvetor.drama.play

import unnamed.DramaInfo

/**
 * 奖励已到账则直接处理，否则暂停扫描并检查免死金牌
 */
internal class CheckUseMovieTicketCallback(
    private val activity: DramaPlayActivity,
    private val dramaItem: DramaInfo.Episode
) : (Boolean) -> Unit {

    override fun invoke(arrived: Boolean) {
        // Scanning is paused before the ticket check, so the check runs with scanning stopped.
        if (!arrived) {
            // 暂停扫描
            activity.pauseScanRedPacked()
            // 检查免死金牌
            activity.checkUseMovieTicket(dramaItem)
        } else {
            activity.dramaRewardArrived(dramaItem, null)
        }
    }
}
