/*
 * An Int callback that ignores its argument and does nothing.
 */
package com.syvetor.drama.datacenter

internal object EmptyIntCallback : (Int) -> Unit {
    override fun invoke(retryCount: Int) {
    }
}
