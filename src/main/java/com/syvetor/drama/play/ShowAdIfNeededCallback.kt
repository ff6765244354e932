/*
 * Handles one episode's reward-arrival flag. An arrived reward goes to the activity; otherwise a
 * loading indicator is shown and the presenter requests the user's movie ticket.
 */
package com.syvetor.drama.play

import unnamed.DramaInfo

/**
 * 奖励已到账则直接处理，否则显示加载并交给presenter处理
 */
internal class ShowAdIfNeededCallback(private val activity: DramaPlayActivity,
                             private val dramaItem: DramaInfo.Episode) : (Boolean) -> Unit {
    override fun invoke(arrived: Boolean) {
        if (!arrived) {
            activity.showLoading("")
            // The cast throws if the activity's presenter is not a DramaPlayPresenter.
            val presenter = activity.presenter as DramaPlayPresenter
            presenter.requestUserMovieTicket(dramaItem, null)
        } else {
            activity.dramaRewardArrived(dramaItem, null)
        }
    }
}
