/*
 * Runs once the user's balance is known: it builds a TicketRequest for the drama and the episode
 * to unlock, then loads the drama detail. The result goes to AddMovieTicketBalanceSuccess, which
 * carries the balance for threshold checks, or to AddMovieTicketBalanceError.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaInfo
import unnamed.TicketRequest
import unnamed.UserProfile

internal class AddMovieTicketLoaded(
    private val dramaItem: DramaInfo,
    private val unLockCurrent: Int,
    private val presenter: DramaPlayPresenter,
    private val current: Int,
) :
    (UserProfile.BalanceInfo) -> Unit {
    override fun invoke(info: UserProfile.BalanceInfo) {
        val curBalance = info.balance
        val dataCenter = DataCenter.getInstance()
        val request = TicketRequest()
        request.dramaId = dramaItem.getIdText().toString()
        request.unlockIndex = unLockCurrent
        // A null episode list sends 0 as the count rather than failing.
        request.episodeCount = dramaItem.episodes?.size ?: 0
        dataCenter.loadDramaDetail(
            dramaItem,
            request,
            AddMovieTicketBalanceSuccess(
                presenter,
                curBalance,
                dramaItem,
                unLockCurrent,
                current,
            ),
            AddMovieTicketBalanceError(dramaItem, unLockCurrent, presenter, current),
        )
    }
}
