/*
 * Sets the bean's result, then posts the optional success callback with that bean to the main
 * thread.
 */
package com.syvetor.drama.datacenter

import unnamed.MainThreadRunner
import unnamed.ReceiveAwardBean

internal class ReceiveAwardHandler(
    val receiveAwardBean: ReceiveAwardBean,
    val successCallback: ((ReceiveAwardBean) -> Unit)?
) : (String) -> Unit {
    override fun invoke(result: String) {
        receiveAwardBean.result = result
        MainThreadRunner.post { successCallback?.invoke(receiveAwardBean) }
    }
}
