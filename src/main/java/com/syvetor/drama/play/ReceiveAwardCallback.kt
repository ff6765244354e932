/*
 * Receives the current balance info and starts DataCenter.receiveAward for the held drama and
 * ecpm. It wires a result callback that carries the presenter, the episode index and the balance
 * read here, plus a no-op error callback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DramaInfo
import unnamed.UserProfile

/**
 * @ClassName ReceiveAwardCallback
 */
class ReceiveAwardCallback(
    private val dramaItem: DramaInfo,
    private val ecpm: Double?,
    private val presenter: DramaPlayPresenter,
    private val episodeIndex: Int
) : Function1<UserProfile.BalanceInfo, Unit> {
    override fun invoke(bi: UserProfile.BalanceInfo) {
        // The balance is read before the award request, so the result callback gets the pre-award
        // value.
        val prevBalance = bi.balance
        DataCenter.instance.receiveAward(
            dramaItem,
            ecpm,
            ReceiveAwardResultCallback(presenter, prevBalance, dramaItem, episodeIndex),
            ReceiveAwardErrorCallback
        )
    }
}
