/*
 * String error callback that ignores its message and has no effect.
 */
package com.syvetor.drama.play

/**
 * @ClassName ReceiveAwardNewUserErrorCallback
 */
object ReceiveAwardNewUserErrorCallback : Function1<String, Unit> {
    override fun invoke(msg: String) = Unit
}
