/*
 * On a failed ticket add, looks up the episode at unLockCurrent, reports false to the caller's
 * callback, then passes the error, the current index and that episode to the presenter's host,
 * skipping this last step when the host is null.
 */
package com.syvetor.drama.play

import unnamed.DramaInfo

/**
 * `DramaPlayPresenter.addMovieTicket5` 的错误回调。
 */
internal class AddMovieTicketErrorCallback(
    private val dramaItem: DramaInfo,
    private val unLockCurrent: Int,
    private val addMovieTicketCallBack: (Boolean) -> Unit,
    private val presenter: DramaPlayPresenter,
    private val current: Int
) : (String) -> Unit {
    override fun invoke(errorMsg: String) {
        val episode = dramaItem.getEpisodeByIndex(unLockCurrent)
        addMovieTicketCallBack.invoke(false)
        val carInstance = presenter.host
        carInstance?.addMovieTicketError(errorMsg, current, episode)
    }
}
