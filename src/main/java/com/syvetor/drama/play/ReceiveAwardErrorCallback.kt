/*
 * Error handler for receiveAward that discards the message and does nothing.
 */
package com.syvetor.drama.play

/**
 * @ClassName ReceiveAwardErrorCallback
 */
object ReceiveAwardErrorCallback : Function1<String, Unit> {
    override fun invoke(p1: String) = Unit
}
