/*
 * Loads several ad placements in parallel for one request, waits until every placement has
 * reported, then compares them and tells the request's listener whether any usable ad exists. load
 * creates one AdDisplayController per entry of the request's prices map. It records a LoadEntry in
 * the loading state under the request and registers a LoadCallback for that placement. Each load
 * or fail callback goes through onLoadResult into checkAndNotify, which marks the matching entry
 * and, once no entry is still loading, runs pickEntry. showBest runs the same pickEntry later to
 * display the winner, reading the request-to-entries map that stays filled until removeRequest is
 * called.
 */
package com.syvetor.drama.a

import android.app.Activity
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.a.style.CPOnSPage
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.AdDisplayController
import unnamed.AdListener2
import unnamed.AdRequestBuilder
import unnamed.AuthError
import unnamed.DecimalUtils
import unnamed.MainThreadRunner
import unnamed.StringDecoder

/**
 * The constructor is private, so the single instance comes from getInstance and every callback
 * sees the same request map.
 */
class ACompareLoadCenter private constructor() {

    /**
     * Keyed by the AdRequest object itself. AdRequest declares no equals or hashCode, so unless a
     * subclass adds them, lookups go by identity and the same request object must be passed to
     * load, showBest and removeRequest.
     */
    private val entriesByRequest: ConcurrentHashMap<AdRequest, CopyOnWriteArrayList<LoadEntry>> =
        ConcurrentHashMap()

    /**
     * Drops the entries for a request, and nothing else in this class removes them. A callback
     * arriving after removal finds no list and is ignored by checkAndNotify.
     */
    fun removeRequest(request: AdRequest) {
        entriesByRequest.remove(request)
    }

    /**
     * 加载（prices 中的每个广告位各自加载，全部返回后比价并通知 listener 是否有可用广告）
     *
     * @param request AdRequest，包含 prices 映射和 listener
     * @param timeout 可选超时
     */
    fun load(request: AdRequest, timeout: Long? = null) {
        // 空列表兜底
        val prices = request.prices
        // An empty map means there is nothing to compare, so a no-fill failure is posted to the
        // main thread. A null map skips both this check and the forEach below, so no callback
        // fires at all.
        if (prices != null && prices.isEmpty()) {
            MainThreadRunner.post { notifyNoFill(request) }
            return
        }
        request.prices?.forEach { (placementKey, adPrice) ->
            val priceValue = adPrice.price
            // Each placement gets its own builder and controller, while the request's activity is
            // shared across all of them.
            val builder = AdRequestBuilder().apply {
                activity = request.activity
                setPlacement(placementKey)
            }
            val controller = AdDisplayController(builder)
            // The callback keeps this controller so that checkAndNotify can find the placement's
            // entry by comparing controller references.
            controller.setAdListener(LoadCallback(
                key = placementKey,
                price = priceValue,
                center = this,
                request = request,
                controller = controller,
            ))
            // Reuses the request's list if one exists, so calling load twice with the same request
            // appends to the earlier entries instead of replacing them; the list is put back into
            // the map after each add.
            val entries = if (entriesByRequest.containsKey(request)) {
                entriesByRequest[request]
            } else {
                CopyOnWriteArrayList<LoadEntry>()
            }
            entries?.let {
                // Each entry starts as loading and counts as pending until its callback moves it
                // to success or fail.
                val entry = LoadEntry().apply {
                    state = LoadEntry.STATE_LOADING
                    this.controller = controller
                    key = placementKey
                    price = adPrice
                }
                it.add(entry)
                entriesByRequest[request] = it
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val start = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$placementKey"
            // The entry is registered above before loading starts, so a callback that fires
            // quickly already finds it. A null, zero or negative timeout falls back to the
            // controller's default timeout.
            if (timeout != null && timeout > 0L) {
                controller.loadWithTimeout(timeout)
            } else {
                controller.loadWithDefaultTimeout()
            }
        }
    }

    /**
     * 主动展示最佳广告。比价选出最佳者后展示，没有可展示的广告时回调错误
     */
    fun showBest(request: AdRequest) {
        // pickEntry returns only entries that loaded successfully with a non-empty tip, so null
        // means nothing is ready to show.
        val bestEntry = pickEntry(request = request, log = true)
        val bestPrice = bestEntry?.price
        val bestCtrl = bestEntry?.controller
        val bestKey = bestEntry?.key
        if (bestPrice != null) {
            // Launch-type placements are shown through CPOnSPage on the current top activity
            // instead of through their loaded controller.
            if (bestPrice.type == AdRequest.AdPrice.TYPE_LAUNCH) {
                val top = ActivityUtils.getTopActivity()
                // With no top activity or no key, the launch path falls through to the error
                // callback below.
                if (top != null && bestKey != null) {
                    CPOnSPage.launch(
                        ActivityUtils.getTopActivity(),
                        bestKey,
                        request.listener,
                    )
                    return
                }
            } else {
                if (bestCtrl != null) {
                    // Other types are shown with the request's activity, not the top activity.
                    bestCtrl.showAd(request.activity)
                    return
                }
            }
        }
        // Reached when there is no winner or the chosen path could not show; the error goes to
        // onAdShowFailed on the main thread.
        MainThreadRunner.post { notifyError(request) }
    }

    /**
     * 按 广告价格 × 配置系数 比较，挑出最佳 [LoadEntry]。
     *
     * @param request 广告请求
     * @param log    仅决定使用哪组日志文本
     * @return 最佳 [LoadEntry]，已加载成功且 tip 非空才满足条件
     */
    private fun pickEntry(request: AdRequest, log: Boolean = false): LoadEntry? {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (log) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        val startLog = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${request.prices}"

        // Walks the entries in insertion order; the first qualifying entry becomes best, and later
        // ones can replace it only by scoring higher.
        var best: LoadEntry? = null
        if (entriesByRequest.containsKey(request)) {
            entriesByRequest[request]?.forEach { entry ->
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val ctrl = entry.controller
                if (entry.state == LoadEntry.STATE_SUCCESS) {
                    val adInfo = ctrl?.adInfo
                    val tip = adInfo?.tip
                    // Only successful entries whose controller has ad info with a non-empty tip
                    // qualify; failed or still-loading entries are skipped.
                    if (adInfo != null && !tip.isNullOrEmpty()) {
                        val currentDetail = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${entry.key}" +
                            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${adInfo.price}" +
                            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${entry.price?.price}\u300d"
                        if (null == best) {
                            val chosen = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${entry.key}" +
                                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${adInfo.price}" +
                                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${entry.price?.price}\u300d"
                            best = entry
                        } else {
                            val bestPrice = best?.controller
                                ?.adInfo
                                ?.price
                            val curPrice = adInfo.price
                            // If either loaded price is null, the comparison is skipped and the
                            // current best stays.
                            if (null != bestPrice && null != curPrice) {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                // Score is the loaded ad price times the AdPrice factor, or times
                                // 1.0 when the entry has no AdPrice. Example: loaded price 10 with
                                // factor 1.5 scores 15 and beats loaded price 12 with factor 1.0,
                                // which scores 12.
                                val bestPto = DecimalUtils.multiplyDoubles(bestPrice, best?.price?.price ?: 1.0)
                                val bestDetail = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${best?.key}" +
                                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$bestPrice" +
                                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${best?.price?.price}" +
                                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$bestPto\u300d"
                                val curPto = DecimalUtils.multiplyDoubles(curPrice, entry.price?.price ?: 1.0)
                                val curDetail = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${entry.key}" +
                                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$curPrice" +
                                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${entry.price?.price}" +
                                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$curPto\u300d"
                                // The comparison is strict, so equal scores keep the earlier
                                // placement.
                                if (curPto > bestPto) {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    val switchDetail = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${entry.key}" +
                                        "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$curPrice" +
                                        "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${entry.price?.price}\u300d"
                                    best = entry
                                } else {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    val keepDetail = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${best?.key}" +
                                        "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$bestPrice" +
                                        "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${best?.price?.price}\u300d"
                                }
                            }
                        }
                    }
                }
            }
        }

        if (best == null) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            val result = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${best?.key}" +
                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${best?.controller?.adInfo?.price}\u300d"
        }
        if (log) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Returns null when no entry qualified; checkAndNotify treats that as a failed load and
        // showBest as a show error.
        return best
    }

    /** 直接为指定广告位创建控制器并调用 show，不参与比价 */
    fun loadSingle(key: String, activity: Activity) {
        // Builds a controller for this one key and shows it at once. It gets no listener and no
        // LoadEntry, so nothing here is notified and showBest never sees it.
        val builder = AdRequestBuilder().apply {
            this.activity = activity
            setPlacement(key)
        }
        AdDisplayController(builder).showAd(activity)
    }

    /** Loads the position ahead of its show, so a later load of it finds it ready; nothing shows. */
    fun preLoadAd(key: String, activity: Activity) {
        // Uses a delay of zero and registers no listener or entry.
        AdDisplayController.preloadWithDelay(AdRequestBuilder().apply {
            this.activity = activity
            setPlacement(key)
        }, 0)
    }

    /**
     * Callers fill in activity, prices and listener before load; prices maps each placement key to
     * its AdPrice.
     */
    open class AdRequest {
        var activity: Activity? = null
        var prices: Map<String, AdPrice>? = null
        var listener: AdListener2? = null

        open class AdPrice {
            /**
             * Only TYPE_LAUNCH changes how showBest displays; the default -1 and any other value
             * take the controller's show path.
             */
            var type: Int = -1
            /**
             * Multiplier applied to the loaded ad price in pickEntry; 1.0 leaves the price
             * unchanged.
             */
            var price: Double = 1.0

            companion object {
                const val TYPE_LAUNCH = 1
            }

            override fun toString(): String {
                return "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$type" +
                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$price)"
            }
        }
    }

    /**
     * Load status of one placement within one request. load sets the state to STATE_LOADING when
     * it creates the entry, and checkAndNotify moves it to STATE_SUCCESS or STATE_FAIL.
     */
    open class LoadEntry {
        var state: Int = 0
        var controller: AdDisplayController? = null
        var price: AdRequest.AdPrice? = null
        var key: String? = null

        companion object {
            const val STATE_LOADING = 1
            const val STATE_SUCCESS = 2
            const val STATE_FAIL = 3
        }
    }

    companion object AdCenter {
        /**
         * Created on first use; Kotlin's lazy is synchronized by default, so concurrent first
         * calls get the same instance.
         */
        private val lazyInstance: ACompareLoadCenter by lazy { ACompareLoadCenter() }

        @JvmStatic
        fun getInstance(): ACompareLoadCenter = lazyInstance

        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Entry point for LoadCallback, because checkAndNotify is private to the instance.
         */
        internal fun onLoadResult(center: ACompareLoadCenter, key: String, request: AdRequest, controller: AdDisplayController) {
            center.checkAndNotify(key, request, controller)
        }

        private fun notifySuccess(request: AdRequest) {
            request.listener?.onAdLoaded()
        }

        /**
         * notifyFail and notifyNoFill both report through onAdFailed: the first after a comparison
         * finds no winner, the second for an empty prices map.
         */
        private fun notifyFail(request: AdRequest) {
            request.listener?.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun notifyNoFill(request: AdRequest) {
            request.listener?.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        /**
         * Used only by showBest; it reports through onAdShowFailed with code -1 instead of
         * onAdFailed.
         */
        private fun notifyError(request: AdRequest) {
            request.listener?.onAdShowFailed(AuthError(-1, StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        }
    }

    /**
     * Handles both load success and load failure; the outcome is decided here from the
     * controller's tip, not from which callback fired.
     */
    private fun checkAndNotify(key: String, request: AdRequest, controller: AdDisplayController) {
        // A request that was removed or never loaded is ignored.
        if (entriesByRequest.containsKey(request)) {
            val list = entriesByRequest[request]
            val adInfo = controller.adInfo
            val hasTip = !TextUtils.isEmpty(adInfo.tip)
            val logCb = if (hasTip) {
                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$key" +
                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${adInfo.price}"
            } else {
                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$key"
            }
            if (list != null) {
                var allDone = true
                // One pass marks the reporting controller's entry and checks whether any other
                // entry is still loading, so the reporting entry itself never blocks completion.
                list.forEach { entry ->
                    val ctrl = entry.controller
                    if (controller == ctrl) {
                        if (hasTip) {
                            entry.state = LoadEntry.STATE_SUCCESS
                        } else {
                            entry.state = LoadEntry.STATE_FAIL
                        }
                    } else {
                        if (entry.state == LoadEntry.STATE_LOADING) {
                            allDone = false
                        }
                    }
                }
                // Example: with three placements, the first two callbacks still see a loading
                // entry and stop; the third sees none and triggers the comparison.
                if (allDone) {
                    val record = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${request.prices}"
                    val best = pickEntry(request)
                    if (best != null) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // Entries stay in the map after this notice, so a later showBest picks the
                        // same winner from the same entries.
                        MainThreadRunner.post { notifySuccess(request) }
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        MainThreadRunner.post { notifyFail(request) }
                    }
                } else {
                    val pending = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${request.prices}"
                }
            }
        }
    }
}
