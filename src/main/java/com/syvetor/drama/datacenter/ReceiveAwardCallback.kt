/*
 * Stores the returned string on the award bean and delivers the bean to the optional callback on
 * the main thread.
 */
package com.syvetor.drama.datacenter

import unnamed.MainThreadRunner
import unnamed.ReceiveAwardBean

class ReceiveAwardCallback(
    private val receiveAwardBean: ReceiveAwardBean,
    private val successCallback: ((ReceiveAwardBean) -> Unit)?
) : (String) -> Unit {

    override fun invoke(data: String) {
        receiveAwardBean.result = data

        // When successCallback is null, the result is still written to the bean but nothing is
        // notified.
        MainThreadRunner.post { successCallback?.invoke(receiveAwardBean) }
    }
}
