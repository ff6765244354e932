/*
 * Wraps one ad display controller for a single position and keeps it supplied with ads. A
 * successful load passes this wrapper to the callback given at construction, and a failed load
 * schedules another load on the main thread after a fixed delay. Showing an ad starts loading the
 * next one right away. Nothing loads on construction, so loadAd or show must be called once to
 * start the cycle.
 */
package com.syvetor.drama.a

import android.app.Activity
import android.os.Handler
import android.os.Looper
import unnamed.AdData2
import unnamed.AdDisplayController
import unnamed.AdListener2
import unnamed.AdRequestBuilder
import unnamed.AppHelper

/**
 * A箱短剧广告管理器，内部持有一个广告加载器，负责定时请求广告
 */
class AHighEcpmDramaA(
    var position: String,
    var onAdLoadedCallback: (AHighEcpmDramaA) -> Unit,
) {
    private val adLoader: AdDisplayController
    /**
     * Bound to the main looper, so delayed retries always run on the main thread whatever thread
     * reported the failure.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private var adListener: AdListener2? = null

    val loadedAd: AdData2?
        get() = adLoader.adInfo

    init {
        adLoader = AdDisplayController(
            AdRequestBuilder().apply {
                setContext(AppHelper.getApplication())
                setPosition(position)
                setAutoTimeout(true)
                setAdListener(
                    object : AdListener2() {
                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            // Passes the wrapper itself, so one callback shared by several
                            // wrappers can tell which position loaded.
                            this@AHighEcpmDramaA.onAdLoadedCallback(this@AHighEcpmDramaA)
                        }

                        // 加载失败，延迟一段时间后重新请求
                        override fun onAdFailed(reason: String?) {
                            super.onAdFailed(reason)
                            // Each failure schedules exactly one further attempt, so repeated
                            // failures keep retrying once per delay until a load succeeds.
                            handler.postDelayed({
                                loadAd()
                            }, retryDelayMillis)
                        }
                    }
                )
            }
        )
    }

    fun show(activity: Activity) {
        adLoader.showAd(activity)
        // Loading starts only after the show call, so the next ad is requested as soon as the
        // current one is handed off.
        loadAd()
    }

    fun loadAd() {
        adLoader.loadWithDefaultTimeout()
    }

    companion object {
        /**
         * 60000 ms, so a failed position is retried one minute later.
         */
        private const val retryDelayMillis = 60000L
    }
}
