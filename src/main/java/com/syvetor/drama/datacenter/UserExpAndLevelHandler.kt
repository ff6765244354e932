/*
 * Ignores the Boolean and passes DataCenter's lastRequestTime and userLevel, read at call time, to
 * the callback.
 */
package com.syvetor.drama.datacenter

import unnamed.IntArrayCallback

internal class UserExpAndLevelHandler(
    val callback: IntArrayCallback<Long?, Int?, Unit>,
    val center: DataCenter
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        callback(
            center.lastRequestTime,
            center.userLevel
        )
    }
}
