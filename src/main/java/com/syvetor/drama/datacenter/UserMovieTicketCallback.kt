/*
 * Ignores the success flag and passes the center's channelId and pageNo, read when the UI task
 * runs, to the callback.
 */
package com.syvetor.drama.datacenter

import unnamed.IntArrayCallback
import unnamed.MainThreadRunner

internal class UserMovieTicketCallback(
    private val callback: IntArrayCallback<Int, Int, Unit>,
    private val center: DataCenter,
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        MainThreadRunner.runOnUiThread {
            callback(
                center.channelId,center.pageNo
            )
        }
    }
}
