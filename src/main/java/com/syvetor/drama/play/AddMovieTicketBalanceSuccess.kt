/*
 * Handles a successful drama-detail load that follows a balance fetch: it runs the presenter's
 * withdraw-threshold checks against the balance captured earlier, then attaches the drama to the
 * bean and passes it to the host.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.OperateModeUtil
import unnamed.DramaInfo
import unnamed.MovieTicketBalanceBean

internal class AddMovieTicketBalanceSuccess(
    private val presenter: DramaPlayPresenter,
    private val curBalance: Double,
    private val dramaItem: DramaInfo,
    private val unLockCurrent: Int,
    private val current: Int,
) : (MovieTicketBalanceBean) -> Unit {
    override fun invoke(item: MovieTicketBalanceBean) {
        when {
            // Modes six and seven run both threshold checks, lottery mode runs only the single
            // check, and any other mode skips them; the first matching branch wins.
            OperateModeUtil.getInstance().isRealOperateModeSix() || OperateModeUtil.getInstance().isRealOperateModeSeven() -> {
                presenter.checkWithdrawThreshold(curBalance)
                presenter.checkAllWithdrawThreshold(curBalance)
            }

            OperateModeUtil.getInstance().isOperateModeLottery() -> {
                presenter.checkWithdrawThreshold(curBalance)
            }

            else -> {}// 不做
        }
        // The threshold checks always finish before the host is told of the success.
        item.dramaInfo = dramaItem
        val episode = dramaItem.getEpisodeByIndex(unLockCurrent)
        presenter.host?.addMovieTicketSuccess(item, current, episode)
    }
}
