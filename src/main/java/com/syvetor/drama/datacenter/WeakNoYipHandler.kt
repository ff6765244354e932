/*
 * Forwards the negation of its Boolean argument to the callback.
 */
package com.syvetor.drama.datacenter

internal class WeakNoYipHandler(val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) callback(false) else callback(true)
    }
}
