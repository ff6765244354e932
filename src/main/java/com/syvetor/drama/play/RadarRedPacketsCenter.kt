/*
 * Scans the high-ECPM ad cache pool on a timer and, when a cache passes the drama index's
 * threshold check, hands it to redPacketListener with a completion lambda. Scans start from the
 * one-minute runnable, from the pool's ad-loaded callback registered in startScanRedPacked, from
 * resumeAfterDelay, and after a video ad loads in startWatchBigVideo. The paused and adShowing
 * flags stop every scan before it reads the pool. pendingCaches holds caches that passed the check
 * and are still in the pool, while loadedCaches keeps every cache that ever passed, so
 * cacheListener skips those caches.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import com.syvetor.drama.a.AHighEcpmDramaA
import com.syvetor.drama.a.AHighEcpmPool
import com.syvetor.drama.datacenter.DataCenter
import unnamed.AdDisplayController
import unnamed.AdListener2
import unnamed.AdRequestBuilder
import unnamed.AppHelper
import unnamed.TriFunction
import unnamed.StringDecoder
import unnamed.ThresholdChecker

/**
 * 【AHighEcpm 缓存池】对接开红包逻辑
 *
 * 定时扫描 AHighEcpm 缓存池中是否有达到预设 ECPM 阈值的缓存，
 * 如有则通过 redPacketListener 回调弹出开红包弹窗
 */
class RadarRedPacketsCenter {
    /**
     * Timer posts run on the main looper.
     */
    private val scheduledScanning by lazy { Handler(Looper.getMainLooper()) }
    /**
     * A single lazy instance, so removeCallbacks can cancel exactly the queued periodic scan
     * before a new one is posted.
     */
    private val scheduledScanningRunnable by lazy {
        Runnable {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            checkScanRedPacked(false)
        }
    }

    /**
     * Sorted by ValidCache's own ordering, which matters because the scan compares against
     * first(); entries leave only by pruning, polling or clear.
     */
    private val pendingCaches = sortedSetOf<ValidCache>()
    /**
     * Entries are never removed, so a cache that passed once is skipped by cacheListener for the
     * life of this object.
     */
    private val loadedCaches = sortedSetOf<ValidCache>()


    /**
     * One controller is shared, and each startWatchBigVideo call replaces its listener.
     */
    private val adController = AdDisplayController(AdRequestBuilder().apply {
        setApplication(AppHelper.getApplication())
        setAdPosition(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    })

    private var paused = false       // 扫描池暂停标志

    /**
     * Gets the force flag, the cache and a completion lambda; until that lambda runs, adShowing
     * stays true and every scan returns early.
     */
    var redPacketListener: TriFunction<Boolean, ValidCache, () -> Unit, Unit>? = null

    //用于展示当前等待中的高价缓存池
    var listListener: ((Set<ValidCache>) -> Unit)? = null

    //首个尚未加入已加载列表的缓存回调
    var cacheListener: ((ValidCache) -> Unit)? = null

    //缓存池加载到广告时触发扫描
    private var poolListener: ((AHighEcpmDramaA) -> Unit)? = null

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Kotlin's default lazy is synchronized, so one instance is created even on concurrent
         * first access.
         */
        private val INSTANCE by lazy { RadarRedPacketsCenter() }
        /**
         * 60,000 ms.
         */
        private const val scanDelayMillis: Long = 1 * 60 * 1000L //扫描频率：每分钟扫描一次
        fun getInstance(): RadarRedPacketsCenter {
            return INSTANCE
        }
    }

    fun isPaused(): Boolean = paused

    fun pause() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        paused = true
    }

    fun resumeAfterDelay() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        paused = false
        // This lambda is separate from scheduledScanningRunnable, so removeCallbacks in the scan
        // does not cancel it.
        scheduledScanning.postDelayed({ checkScanRedPacked(false) }, 10000L)
    }

    /**
     * Loads a video ad, shows it and rescans on load, reports null on failure, and on close
     * requests the drama URL (dramaId 0 becomes 1) before reporting null.
     */
    fun startWatchBigVideo(activity: Activity, validCache: ValidCache, parentId: Int, dramaId: Int, callback: (String?) -> Unit) {
        adController.setAdListener(object : AdListener2() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                adController.showAdWithTip(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                checkScanRedPacked(false)
            }

            override fun onAdFailed(errorMsg: String?) {
                super.onAdFailed(errorMsg)
                callback(null)
            }

            override fun onAdClosed() {
                super.onAdClosed()

                DataCenter.getInstance().requestDramaUrl(parentId, if (dramaId == 0) 1 else dramaId, 1) {
                    callback(null)
                }
            }
        })
        adController.loadWithDefaultTimeout()
    }

    /**
     * The handler post is left in place, and poolListener is kept so a later startScanRedPacked
     * re-adds the same lambda.
     */
    fun stop() {
        poolListener?.let { AHighEcpmPool.getInstance().removeOnAdLoadedCallback(it) }
        paused = false
        adShowing = false
    }

    /**
     * Registers the pool callback before loadAll, so ads that load right away trigger scans.
     */
    fun startScanRedPacked() {
        if (poolListener == null) {
            poolListener = { checkScanRedPacked(false) }
        }
        poolListener?.let { AHighEcpmPool.getInstance().addOnAdLoadedCallback(it) }
        adShowing = false
        restartScanTimer()
        AHighEcpmPool.getInstance().loadAll()
    }

    /**
     * Example: pending {A,B} and pool {B,C} drops A, polls B and returns true; with no pending
     * entries, it returns true if any pool cache passes the threshold.
     */
    fun pollNextCache(): Boolean {
        val cache = AHighEcpmPool.getInstance().collectValidCaches()
        // Pruning happens only when the pool is non-empty, so an empty pool keeps pending entries
        // here.
        if (cache.isNotEmpty()) {
            val noneCache = pendingCaches.filter { waitState -> cache.none { it.cacheKey == waitState.cacheKey } }
            pendingCaches.removeAll(noneCache)
        }
        if (pendingCaches.isNotEmpty()) {
            pendingCaches.pollFirst()
            return true
        }
        if (cache.isNotEmpty()) {
            cache.forEach {
                val dramaIndex = DataCenter.getInstance().getDramaIndexByCache()
                if (dramaIndex != null && ThresholdChecker.isAboveThreshold(dramaIndex.highEcpmJudgeList, dramaIndex.highEcpmComparePre, it.expireTime.toString())) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 启动定时扫描
     * 先立即检查一次缓存池，之后每 scanDelayMillis 毫秒再检查一次
     */
    private fun restartScanTimer() {
        // The scan already reposts the runnable, so the next two lines replace that post with a
        // single full-delay one.
        checkScanRedPacked(false)
        scheduledScanning.removeCallbacks(scheduledScanningRunnable)
        scheduledScanning.postDelayed(scheduledScanningRunnable, scanDelayMillis)
    }

    /**
     * 扫描 AHighEcpm 缓存池，查找 >= 预设阈值的缓存
     * 找到后通知回调并暂停定时器（等待弹窗关闭）
     */
    private var adShowing = false // 标记当前是否有红包弹窗展示中
    fun checkScanRedPacked(isForce: Boolean = false) {
        // When a scan returns early for paused or adShowing, no periodic post remains queued, so
        // scanning resumes only through resumeAfterDelay, the pool callback or the completion
        // lambda.
        scheduledScanning.removeCallbacks(scheduledScanningRunnable)
        if (paused) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        // 当前有红包展示中 → 跳过本次扫描，等待弹窗关闭后再启动
        if (adShowing) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        val cache = AHighEcpmPool.getInstance().collectValidCaches()
        if (cache.isNotEmpty()) {
            // Notifies cacheListener at most once per scan, with the first pool cache not yet in
            // loadedCaches.
            for (it in cache) {
                if (containsLoaded(it.cacheKey)) {
                    continue
                }
                cacheListener?.invoke(it)
                break
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cache
            // Drops pending entries whose key is no longer in the pool.
            val noneCache = pendingCaches.filter { waitState -> cache.none { it.cacheKey == waitState.cacheKey } }
            pendingCaches.removeAll(noneCache)

            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pendingCaches
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            for (info in cache) {
                if (containsPending(info.cacheKey)) {
                    listListener?.invoke(pendingCaches)
                    continue
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + info.expireTime
                // Stops at the first non-pending cache whose expireTime is at most the smallest
                // pending one; for example, a pending first of 500 and info at 400 breaks the
                // loop.
                if (pendingCaches.isNotEmpty() && pendingCaches.first().expireTime >= info.expireTime) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    break
                }
                //不在等待列表中，检查是否满足阈值条件，满足就弹出红包
                val dramaIndex = DataCenter.getInstance().getDramaIndexByCache()
                dramaIndex?.let {
                    // The threshold checker receives expireTime as a string.
                    val complete = ThresholdChecker.isAboveThreshold(dramaIndex.highEcpmJudgeList, dramaIndex.highEcpmComparePre, info.expireTime.toString())
                    if (complete) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + info.expireTime
                        // Adds the cache to both sets before showing, so the next scan treats it
                        // as pending and already loaded.
                        pendingCaches.add(info)
                        loadedCaches.add(info)
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pendingCaches
                        listListener?.invoke(pendingCaches)

                        //标记有红包展示中，等待弹窗关闭
                        adShowing = true
                        //尝试开启弹出
                        redPacketListener?.invoke(isForce, info) {
                            //redPacketListener回调后，再继续延时判断是否开启自动展示红包
                            adShowing = false
                            scheduledScanning.removeCallbacks(scheduledScanningRunnable)
                            scheduledScanning.postDelayed(scheduledScanningRunnable, 10000L)
                        }
                        // Returns without scheduling a scan; the completion lambda reposts the
                        // runnable 10 s later.
                        return
                    }
                }
            }
        } else {
            // An empty pool empties the pending set.
            pendingCaches.clear()
        }
        listListener?.invoke(pendingCaches)
        // Every scan that reaches this line queues the next one a minute later.
        scheduledScanning.postDelayed(scheduledScanningRunnable, scanDelayMillis)
    }

    /**
     * TreeSet.contains would match through the comparator, so matching by key needs a linear scan.
     */
    private fun containsPending(cacheKey: String): Boolean {
        // pendingCaches是TreeSet，需要遍历检查
        return pendingCaches.any { it.cacheKey == cacheKey }
    }

    private fun containsLoaded(cacheKey: String): Boolean {
        // loadedCaches是TreeSet，需要遍历检查
        return loadedCaches.any { it.cacheKey == cacheKey }
    }
}
