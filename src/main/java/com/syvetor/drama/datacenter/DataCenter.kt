package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.ComponentManager
import io.reactivex.ObservableEmitter
import java.math.BigDecimal
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.AppHelper
import unnamed.ChannelConfig
import unnamed.DramaInfo
import unnamed.DramaInfo2
import unnamed.JsonMmkvStore
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.UserProfile

/**
 * 集中缓存管理：请求数据并持久化到本地存储（单例）。
 */
class DataCenter {

    private var accountInfo: UserProfile.AccountInfo? = null
    private var cachedDcUid: String? = null
    private var selectedIndex: Int = 0
    private var dramaList: List<UserProfile.DramaViewRecord>? = null
    private var cachedEntertainment: Int? = null
    private var currentDrama: DramaInfo? = null
    private var retryCount: Int = 0
    private var statusInfo: UserProfile.StatusInfo? = null
    private var isFetching = false
    private var dramaCache: List<DramaInfo>? = null
    private var pageIndex: Int = 0
    private var lastPlayStatus: Int? = null
    private var activityInfo: UserProfile.ActivityInfo? = null
    private var currentKeyword: String? = null
    private var lastDrama: DramaInfo? = null
    private var balanceData: UserProfile.BalanceInfo? = null
    private var pendingType: Int? = null
    private var recommendDramas: List<DramaInfo2>? = null
    private var hasMore: Boolean? = null
    private var requestCount: Int = 0
    private var extraInfo: UserProfile.ExtraInfo? = null

    // 上次成功调用 /api/index 的耗时（毫秒）
    private var lastIndexCallElapsedMs: Long = 0

    // 存储后端配置
    private var config: ChannelConfig? = null
    private var taskRecords: List<UserProfile.TaskRecord>? = null
    private var loadedCount: Int = 0
    private var totalCount: Int = 0

    init {
        val request = JSONObject()
        request.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        JsonMmkvStore.init(request)
    }

    private var lastUpdateTime: Long = -1
    private val isRecommendLoading = AtomicBoolean(false)
    private val listeners2: CopyOnWriteArrayList<(Boolean) -> Unit> = CopyOnWriteArrayList()
    private var lastFetchTime: Long = -1
    private val isDramaLoading = AtomicBoolean(false)
    // content-type 推荐相关的回调与缓存
    private val callbacks2: CopyOnWriteArrayList<(List<DramaInfo2>) -> Unit> = CopyOnWriteArrayList()
    private var lastCheckTime: Long = -1
    private var lastFetchTime2: Long = -1
    private var lastRequestTime: Long = -1
    private var cachedDramasByContentType: HashMap<Int, List<DramaInfo>> = HashMap()
    private var backgroundPollingStarted = AtomicBoolean(false)
    private var listeners: CopyOnWriteArrayList<(Int) -> Unit> = CopyOnWriteArrayList()

    private fun emitRecommendResult(maxAgeMs: Long, emitter: ObservableEmitter<Boolean>) {
        fetchDataAndCache2(maxAgeMs) { success ->
            // 结果切回主线程下发
            MainThreadRunner.post { emitter.onNext(success) }
        }
    }

    private fun invokeWithIndex(function: (Int) -> Unit, index: Int) {
        function.invoke(index)
    }

    private fun fetchDataAndCache(maxAgeMs: Long, callback: (Boolean) -> Unit) {
        fetchDataAndCache2(maxAgeMs, callback)
    }

    private fun invokeWithDefaultText(function: ((String) -> Unit)?) {
        function?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun selectOption(optionId: Int) {
        if (optionId == -1) {
            return
        }
        val info = balanceData ?: return
        val selected = info.selectedOption ?: return
        selected.selectedId = optionId
        info.options?.forEach { option ->
            if (option != null && optionId == option.id) {
                selected.value = option.value
                selected.desc = option.desc
            }
        }
        val request = JSONObject()
        request.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val stored = JsonMmkvStore.get(request)
        if (stored != null) {
            try {
                val persisted = JSONObject(stored)
                persisted.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(balanceData)))
                persistResponse(persisted)
            } catch (e: Exception) {
                // 缓存内容无法解析时不更新
            }
        }
    }

    private fun combineResults(
        combiner: (List<*>?, Boolean?, List<*>?) -> List<*>?,
        first: List<*>?,
        flag: Boolean?,
        second: List<*>?
    ): List<*>? {
        return combiner(first, flag, second)
    }

    private fun saveSettings(balance: Double?, totalEarned: Double?, totalWithdrawn: Int?, totalWithdrawAmount: Int?) {
        val request = JSONObject()
        request.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val persisted = JSONObject(JsonMmkvStore.get(request))
        val cashObj = persisted.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        balanceData?.let { info ->
            balance?.let { v ->
                info.balance = v
                cashObj?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), info.balance)
                info.showBalance = buildTitle(info, v.toString())
                cashObj?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), info.showBalance)
            }
            totalWithdrawn?.let { cashObj?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it) }
            totalWithdrawAmount?.let { cashObj?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it) }
        }
        persisted.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), cashObj)
        persistResponse(persisted)
    }

    private fun isFresh(maxAgeMs: Long): Boolean {
        val last = lastFetchTime
        if (last <= 0L) {
            return false
        }
        val now = SystemClock.elapsedRealtime()
        return now - last <= maxAgeMs
    }

    private fun getRatingLevel(ratio: BigDecimal): Int {
        return when {
            ratio >= BigDecimal(StringDecoder.decode(byteArrayOf(), byteArrayOf())) -> 2
            ratio >= BigDecimal(StringDecoder.decode(byteArrayOf(), byteArrayOf())) -> 3
            else -> 4
        }
    }

    private fun requestDramaDetailsByIds(ids: List<String>, emitter: ObservableEmitter<List<DramaInfo2>>) {
        // 跳过无法解析为数字的 id
        val validIds = ids.mapNotNull { id ->
            try {
                id.toLong()
            } catch (e: Exception) {
                null
            }
        }

        ComponentManager.getInstance()
            .dramaService
            .requestDramaDetails(
                AppHelper.getApplication(),
                validIds
            ) { list ->
                if (list == null) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    emitter.onNext(ArrayList())
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    emitter.onNext(list)
                }
            }
    }

    companion object {
        private const val CACHE_TIMEOUT_MS = 10 * 60L * 1000L // 10 分钟
        const val MIN_TIMESTAMP = Long.MIN_VALUE
        const val STATE_FIRST = 1
        const val STATE_THIRD = 3
        const val MAX_TIMESTAMP = Long.MAX_VALUE
        const val STATE_SECOND = 2
        private const val CACHE_EXPIRE_MS = 30 * 60L * 1000L // 30 分钟
        const val SHORT_CACHE_MS = 30000L

        // 缓存 key
        @JvmField
        val CACHE_KEY = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val STORE_KEY = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val dataCenterLazy: Lazy<DataCenter> = lazy() { DataCenter() }

        fun getInstance(): DataCenter = dataCenterLazy.value
    }
}
