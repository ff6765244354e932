/*
 * Handles a successful add-ticket request: it attaches the drama to the returned balance bean,
 * reports true to the caller, then hands the bean to the presenter's host.
 */
package com.syvetor.drama.play

import unnamed.DramaInfo
import unnamed.MovieTicketBalanceBean

internal class AddMovieTicket1102Success(
    private val dramaItem: DramaInfo,
    private val unLockCurrent: Int,
    private val addMovieTicketCallBack: (Boolean) -> Unit,
    private val presenter: DramaPlayPresenter,
    private val current: Int,
) : (MovieTicketBalanceBean) -> Unit {
    override fun invoke(item: MovieTicketBalanceBean) {
        // The drama is set on the bean before the host sees it, so the host can read it from the
        // bean.
        item.dramaInfo = dramaItem
        val episode = dramaItem.getEpisodeByIndex(unLockCurrent)
        addMovieTicketCallBack.invoke(true)
        presenter.host?.addMovieTicketSuccess(item, current, episode)
    }
}
