/*
 * Records the outcome of a user request to the drama service on the shared PangleContentADHelper.
 * Success marks drama content as initialized, and failure marks it as not initialized. Either
 * outcome clears the in-progress initialization flag before the matching optional callback runs.
 */
package com.hh.pangle.center

import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.djx.model.DJXUser
import unnamed.StringDecoder

/**
 * 用户回调
 */
class UserCallback(
    private val helper: PangleContentADHelper,
    private val onSuccessCallback: (() -> Unit)?,
    private val onErrorCallback: (() -> Unit)?
) : IDJXService.IDJXCallback<DJXUser?> {

    override fun onSuccess(user: DJXUser?, others: DJXOthers?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Both flags are set before the callback runs, so any code it triggers already sees the
        // finished state.
        helper.dramaInitialized = true
        helper.pangleInitializing = false

        onSuccessCallback?.invoke()
    }

    override fun onError(code: Int, msg: String?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val codeText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val msgText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg

        helper.dramaInitialized = false
        helper.pangleInitializing = false

        onErrorCallback?.invoke()
    }
}
