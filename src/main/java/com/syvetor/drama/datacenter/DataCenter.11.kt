package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.syvetor.drama.util.OperateModeUtil
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import unnamed.BackgroundExecutor
import unnamed.ChannelConfig
import unnamed.DateUtil
import unnamed.DramaCategory
import unnamed.DramaInfo
import unnamed.JsonMmkvStore
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.UserProfile

class DataCenter {

    companion object {
        @JvmField
        val CACHE_KEY = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val CACHE_SUFFIX = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private const val CACHE_EXPIRE_MS = 30 * 60 * 1000L

        const val TYPE_ALL = 1

        private val instance: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter {
            return instance
        }

        const val MAX_TIME: Long = Long.MAX_VALUE

        const val DEFAULT_TIMEOUT_MS = 30000L

        const val MAX_RETRY = 3

        const val MAX_RETRY2 = 2
    }

    private var drama: DramaInfo? = null
    var config: ChannelConfig? = null
    private var errorCode = 0

    private var config3: UserProfile.AppConfig? = null

    fun refreshConfigs(cb: ((Boolean) -> Unit)?) {
        requestConfig(Long.MAX_VALUE, cb)
    }

    fun getViewFinishEpisodeRatio(callback: (Double) -> Unit) {
        val appConfig = config3
        if (appConfig != null) {
            callback.invoke(appConfig.viewFinishEpisodeRatio)
            return
        }
        loadConfig {
            config3?.let { callback.invoke(it.viewFinishEpisodeRatio) }
        }
    }

    fun getDrama(): DramaInfo? {
        return drama
    }

    fun getDramaIndexByCache(): UserProfile? {
        val key = JSONObject()
        key.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        val cachedValue = JsonMmkvStore.getValue(key)

        cachedValue?.let { value ->
            try {
                val appConfig = JSON.parseObject(value, UserProfile::class.java)
                appConfig?.let {cachedData ->
                    if (!DateUtil.isSameDay(cachedData.userStatisticalData.dataTime, System.currentTimeMillis())) {
                        // A new day has begun: the cached daily counters no longer apply
                        cachedData.userStatisticalData?.apply {
                            todayAddTicketTimes = 0
                            todayViewEpisode = 0
                            todayFinishViewEpisode = 0
                        }

                        loadConfig(Long.MIN_VALUE) { }
                    }
                    return cachedData
                }
            } catch (_: Exception) {
            }
        }
        return null
    }

    fun getCachedLotteryState(): Int {
        if (OperateModeUtil.getInstance().isOperateModeLottery()) {
            val key = JSONObject()
            key.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            val value = JsonMmkvStore.getValue(key)
            value?.let {
                if (it.isNotEmpty()) {
                    return try {
                        it.toInt()
                    } catch (_: Exception) {
                        0
                    }
                }
            }
        }
        return 0
    }

    fun getWithdrawGuideTest(cb: (Int) -> Unit) {
        if (errorCode > 0) {
            cb.invoke(errorCode)
        } else {
            val key = JSONObject()
            key.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            val cachedValue = JsonMmkvStore.getValue(key)

            cachedValue?.let { value ->
                try {
                    val appConfig = JSON.parseObject(value, UserProfile::class.java)
                    appConfig?.let {
                        errorCode = it.withdrawGuide
                        cb.invoke(errorCode)
                        return
                    }
                } catch (_: Exception) {
                }
            }

            loadConfig {
                cb.invoke(errorCode)
            }
        }
    }

    fun fetchAllDramaList(cb: (data: List<DramaInfo>) -> Unit) {
        requestDramaListHistory(DEFAULT_TIMEOUT_MS, cb)
    }

    @SuppressLint("CheckResult")
    fun fetchDramaListByIds(ids: List<String>, timeoutMs: Long, cb: (List<DramaInfo>) -> Unit) {
        val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        val dramaDetails = Observable.create<List<DramaInfo>> { emitter ->
            requestDramaDetailsByIds(ids, emitter)
        }
        val loadStatuses = Observable.create<Boolean> { emitter ->
            emitLoadStatus(this, timeoutMs, emitter)
        }
        val emptyList = Observable.create<List<DramaInfo>> { emitter -> emitEmptyList(emitter) }
        val merger = createListMerger(Long.MIN_VALUE)
        Observable.zip(
            dramaDetails,
            loadStatuses,
            emptyList,
            Function3 { details: List<DramaInfo>, loaded: Boolean, others: List<DramaInfo> ->
                mergeDramaLists(merger, details, loaded, others)
            }
        ).subscribeOn(Schedulers.io())
            .subscribe(
                { data ->
                    deliverListAsync(cb, data)
                },
                { error -> onFailure(cb, error) }
            )
    }

    fun fetchDramaListByHeatType(typeId: Long, cb: (List<DramaCategory>) -> Unit) {
        val startTime = SystemClock.elapsedRealtime()
        val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val tag2 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startTime
        loadDramaList(cacheTime = typeId) { result ->
            BackgroundExecutor.getInstance().execute {
                val list = arrayListOf<DramaCategory>()
                config3?.let { appConfig ->
                    appConfig.dramaTypeConfigs?.forEachIndexed { index, dramaTypeConfig ->
                        dramaTypeConfig?.let { item ->
                            val category = DramaCategory()
                            category.type = item.type
                            category.typeName = item.typeName
                            category.items =
                                buildItemList(
                                    typeId,
                                    item.excludeIds,
                                    item.type,
                                    item.typeName,
                                    item.specialIdxConfigs,
                                    result
                                )
                            list.add(category)
                        }
                    }
                }
                MainThreadRunner.post {
                    val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val tag2 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (SystemClock.elapsedRealtime() - startTime)
                    cb.invoke(list)
                }
            }
        }
    }

}
