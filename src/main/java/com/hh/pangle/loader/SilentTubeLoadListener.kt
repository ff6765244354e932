/*
 * Converts a tube list result into ChannelConfig entries with toDrama, drops null entries, and
 * passes the list to the callback. On an error, or a result with no tube list, it does not call
 * back, so callers such as requestDrama get no answer in those cases.
 */
package com.hh.pangle.loader

import com.hh.pangle.loader.DramaKSLoader.Companion.toDrama
import com.kwad.sdk.api.tube.request.KSTubeLoadListener
import com.kwad.sdk.api.tube.request.KSTubeResult

import unnamed.ChannelConfig
import unnamed.StringDecoder

/**
 * 静默短剧列表加载监听器
 */
internal class SilentTubeLoadListener(private val callBack: ((List<ChannelConfig>) -> Unit)?) : KSTubeLoadListener {

    /**
     * The code and message are not passed to the callback.
     */
    override fun onError(code: Int, msg: String) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
    }

    override fun onSuccess(tubeResult: KSTubeResult) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tubeResult
        val tubeList = tubeResult.tubeList
        if (tubeList != null) {
            callBack?.invoke(tubeList.mapNotNull { dram -> dram.toDrama() })
        }
    }
}
