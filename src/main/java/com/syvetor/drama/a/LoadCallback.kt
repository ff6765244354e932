package com.syvetor.drama.a

import unnamed.AdDisplayController
import unnamed.AdListener2
import unnamed.AuthError
import unnamed.StringDecoder

/**
 * 比价加载时每个广告位的回调：加载结果交给 ACompareLoadCenter 汇总，其余事件转发给请求的 listener
 */
internal class LoadCallback(
    private val key: String,
    private val price: Double,
    private val center: ACompareLoadCenter,
    private val request: ACompareLoadCenter.AdRequest,
    private val controller: AdDisplayController,
) : AdListener2() {

    override fun onLoadSuccess() {
        super.onLoadSuccess()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val log = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$key" +
            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$price"
        ACompareLoadCenter.onLoadResult(center, key, request, controller)
    }

    override fun onLoadFail(s: String?) {
        super.onLoadFail(s)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val log = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$key" +
            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$price"
        ACompareLoadCenter.onLoadResult(center, key, request, controller)
    }

    override fun onReady() {
        super.onReady()
        request.listener?.onReady()
    }

    override fun onDownload() {
        super.onDownload()
        request.listener?.onDownload()
    }

    override fun onExpose() {
        super.onExpose()
        request.listener?.onExpose()
    }

    override fun onSkip() {
        super.onSkip()
        request.listener?.onSkip()
    }

    override fun onReward() {
        super.onReward()
        request.listener?.onReward()
    }

    override fun onClick() {
        super.onClick()
        request.listener?.onClick()
    }

    override fun onClose() {
        super.onClose()
        request.listener?.onClose()
    }

    override fun onDismiss() {
        super.onDismiss()
        request.listener?.onDismiss()
    }

    override fun onError(error: AuthError?) {
        super.onError(error)
        request.listener?.onError(error)
    }
}
