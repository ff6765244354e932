/*
 * Reports a failed drama-detail load to the presenter's host with the episode at unLockCurrent;
 * unlike the other failure handlers it has no caller callback to notify.
 */
package com.syvetor.drama.play

import unnamed.DramaInfo

internal class AddMovieTicketBalanceError(
    private val dramaItem: DramaInfo,
    private val unLockCurrent: Int,
    private val presenter: DramaPlayPresenter,
    private val current: Int,
) : (String) -> Unit {
    override fun invoke(msg: String) {
        val episode = dramaItem.getEpisodeByIndex(unLockCurrent)
        presenter.host?.addMovieTicketError(msg, current, episode)
    }
}
