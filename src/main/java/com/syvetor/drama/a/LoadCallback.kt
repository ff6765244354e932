/*
 * Per-placement listener for the comparison load. Load success and load failure both hand this
 * placement's controller to ACompareLoadCenter.onLoadResult, which records the outcome and decides
 * when all placements are done. Display, click, reward and dismissal events go on unchanged to the
 * request's own listener. Load results are not forwarded here, so the request's listener hears
 * about loading once, after the comparison.
 */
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

    override fun onAdLoaded() {
        super.onAdLoaded()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val log = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$key" +
            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$price"
        // Passes the controller rather than a success flag; the center reads the tip itself to
        // decide success.
        ACompareLoadCenter.onLoadResult(center, key, request, controller)
    }

    override fun onAdFailed(s: String?) {
        super.onAdFailed(s)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val log = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$key" +
            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$price"
        // Same call as onAdLoaded, so a failed placement still counts as reported and cannot block
        // completion.
        ACompareLoadCenter.onLoadResult(center, key, request, controller)
    }

    /**
     * Each forwarded event runs the base implementation first, then the request's listener if one
     * is set.
     */
    override fun onAdCached() {
        super.onAdCached()
        request.listener?.onAdCached()
    }

    override fun onDownload() {
        super.onDownload()
        request.listener?.onDownload()
    }

    override fun onAdShowed() {
        super.onAdShowed()
        request.listener?.onAdShowed()
    }

    override fun onSkippedVideo() {
        super.onSkippedVideo()
        request.listener?.onSkippedVideo()
    }

    override fun onRewardFinish() {
        super.onRewardFinish()
        request.listener?.onRewardFinish()
    }

    override fun onAdClicked() {
        super.onAdClicked()
        request.listener?.onAdClicked()
    }

    override fun onAdClosed() {
        super.onAdClosed()
        request.listener?.onAdClosed()
    }

    override fun onDismiss() {
        super.onDismiss()
        request.listener?.onDismiss()
    }

    override fun onAdError(error: AuthError?) {
        super.onAdError(error)
        request.listener?.onAdError(error)
    }
}
