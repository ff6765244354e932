/*
 * Converts a tube list result into ChannelConfig entries, like SilentTubeLoadListener, but always
 * calls back. Errors and results without a tube list arrive as an empty list, which
 * requestAllDramas treats as the end of the data.
 */
package com.hh.pangle.loader

import com.hh.pangle.loader.DramaKSLoader.Companion.toDrama
import com.kwad.sdk.api.tube.request.KSTubeLoadListener
import com.kwad.sdk.api.tube.request.KSTubeResult

import unnamed.ChannelConfig
import unnamed.StringDecoder

/**
 * 带回调的短剧列表加载监听器
 */
internal class TubeListLoadListener(private val callBack: ((List<ChannelConfig>) -> Unit)?) : KSTubeLoadListener {

    override fun onError(code: Int, msg: String) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
        // To the caller, a failure looks the same as an empty page.
        callBack?.invoke(mutableListOf())
    }

    override fun onSuccess(tubeResult: KSTubeResult) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tubeResult
        val tubeList = tubeResult.tubeList
        if (tubeList != null) {
            callBack?.invoke(tubeList.mapNotNull { it.toDrama() })
        } else {
            callBack?.invoke(mutableListOf())
        }
    }
}
