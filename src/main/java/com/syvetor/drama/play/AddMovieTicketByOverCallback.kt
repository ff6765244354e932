/*
 * Error callback for addMovieTicketByOver that ignores the message entirely.
 */
package com.syvetor.drama.play

/**
 * `DramaPlayPresenter.addMovieTicketByOver` 的错误回调，不做处理。
 */
internal object AddMovieTicketByOverCallback : (String) -> Unit {
    override fun invoke(message: String) = Unit
}
