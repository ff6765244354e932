/*
 * Handles a failed add-ticket request by reporting false to the caller's callback and passing the
 * error message to the presenter's host.
 */
package com.syvetor.drama.play

import unnamed.DramaInfo

internal class AddMovieTicket1103Failure(
    private val dramaItem: DramaInfo,
    private val unLockCurrent: Int,
    private val addMovieTicketCallBack: (Boolean) -> Unit,
    private val presenter: DramaPlayPresenter,
    private val current: Int,
) : (String) -> Unit {
    override fun invoke(msg: String) {
        val episode = dramaItem.getEpisodeByIndex(unLockCurrent)
        addMovieTicketCallBack.invoke(false)
        // If host is null the message is dropped, but the callback above has already run.
        presenter.host?.addMovieTicketError(msg, current, episode)
    }
}
