package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.AppHelper
import unnamed.DramaInfo
import unnamed.DramaInfo2
import unnamed.DramaListResult
import unnamed.IdListResponse
import unnamed.JsonMmkvStore
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.UserProfile

class DataCenter private constructor() {

    // ---- mutable state ----
    private var channelId = 0
    private var pageNo = 0
    private var channelInfo: UserProfile.UserStatistics? = null
    private var dramaList: List<UserProfile.DramaViewRecord>? = null
    private var currentDrama: DramaInfo? = null
    private var lastFetchTime = 0L
    private var lastPlayStatus: Int? = null
    private val stateFlag = AtomicBoolean(false)
    private var listeners = CopyOnWriteArrayList<(Int) -> Unit>()
    private var isRequesting = AtomicBoolean(false)
    private var isFetching = false
    private val callbacks = CopyOnWriteArrayList<(List<DramaInfo2>) -> Unit>()
    private var cachedItems: List<DramaInfo>? = null
    private var cachedDramaSource: Int? = null
    private var userLevel = 0
    private var currentKeyword: String? = null

    companion object {
        private val dataCenter: DataCenter by lazy { DataCenter() }
        val instance: DataCenter
            get() = dataCenter

        private const val CACHE_TIMEOUT_MS = 600_000L
        private val CACHE_SUFFIX: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        const val TYPE_ALL = 1

        private fun emitRecommendDramaItems(type: Int, emitter: ObservableEmitter<List<DramaInfo2>>) {
            ComponentManager.getInstance().getDramaComponent()
                .requestRecommendDramaList(AppHelper.getUserId(), type, Int.MAX_VALUE) { list: List<DramaInfo2> ->
                    // decoded values are computed but not used
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size
                    MainThreadRunner.run { emitter.onNext(list) }
                }
        }

        private fun emitAllDramaItems(self: DataCenter, startTime: Long, emitter: ObservableEmitter<List<DramaInfo2>>) {
            self.requestDramaItems(startTime) { list ->
                MainThreadRunner.run { emitter.onNext(list) }
            }
        }

        private fun emitDramaInfoList(self: DataCenter, startTime: Long, emitter: ObservableEmitter<List<DramaInfo>>) {
            self.requestDramaInfoList(startTime) { list ->
                MainThreadRunner.run { emitter.onNext(list) }
            }
        }

        private fun lastError(callback: ((String) -> Unit)?, error: VolleyError) {
            MainThreadRunner.post { notifyEmptyResult(callback) }
        }

        private fun deliverModuleStructure(
            callback: (DramaListResult) -> Unit,
            result: DramaListResult
        ) {
            callback(result)
        }

        private fun notifyEmptyResult(callback: ((String) -> Unit)?) {
            if (callback != null) callback(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun mainThread(callback: (List<DramaInfo>) -> Unit, items: List<DramaInfo>) {
            MainThreadRunner.post { deliverList(items, callback) }
        }

        private fun showEmptyList(callback: (List<DramaInfo>) -> Unit, it: Throwable) {
            callback(ArrayList())
        }

        private fun deliverFilteredItems(
            callback: (List<DramaInfo2>) -> Unit,
            self: DataCenter,
            items: List<DramaInfo2>
        ) {
            callback(self.filterDramaItems(items))
        }

        private fun deliverNull(callback: (Any?) -> Unit) {
            callback(null)
        }

        private fun handleParsed(
            self: DataCenter,
            onFirst: (List<String>) -> Unit,
            onSecond: (List<String>) -> Unit,
            data: JSONObject?
        ) {
            val ids = data?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (ids != null) {
                val parsed = JSON.parseObject(ids, IdListResponse::class.java)
                if (parsed != null) {
                    val firstIds = parsed.firstIds
                    if (firstIds != null) onFirst(firstIds)
                    val secondIds = parsed.secondIds
                    if (secondIds != null) onSecond(secondIds)
                }
            }
        }

    }

    private fun requestIndexNeedConfig(startTime: Long, result: (Boolean) -> Unit) {
        ComponentManager.getInstance().getConfigComponent()
            .requestIndexNeedConfig { needConfig: Boolean ->
                requestDramaData(needConfig, result)
            }
    }

    private fun enqueueCallback(callback: ((Int) -> Unit)?) {
        if (callback == null) return
        if (isRequesting.get()) {
            listeners.add(callback)
        } else {
            loadShowStatus(callback)
        }
    }

    private fun notifyAllWith(status: Int) {
        for (cb in listeners) {
            cb(status)
        }
        listeners.clear()
        isRequesting.set(false)
    }

    private fun notifyAllListeners() {
        for (cb in listeners) {
            cb(1)
        }
        listeners.clear()
        isRequesting.set(false)
    }

    @SuppressLint("CheckResult")
    private fun requestAllDramaList(
        startTime: Long,
        timeout: Long,
        callback: (List<DramaInfo>) -> Unit
    ) {
        val create0 = Observable.create<List<DramaInfo2>> { emitter -> emitAllDramaItems(this, startTime, emitter) }
        val create1 = Observable.create<Boolean> { emitter -> emitNeedConfig(this, startTime, emitter) }
        val create2 = Observable.create<List<DramaInfo>> { emitter -> emitDramaInfos(this, startTime, emitter) }
        val merger = createListMerger(timeout)
        // combines the three sources once each of them has emitted
        Observable.zip(
            create0,
            create1,
            create2,
            Function3<List<DramaInfo2>, Boolean, List<DramaInfo>, List<DramaInfo>> { items, needConfig, dramaInfos ->
                mergeDramaLists(merger, items, needConfig, dramaInfos)
            }
        )
            .subscribeOn(Schedulers.io())
            .subscribe({ list -> deliverMergedList(callback, this, startTime, list) }, { e -> showEmptyList(callback, e) })
    }

    private fun storeSession(channelId: Int, pageNo: Int) {
        this.channelId = channelId
        this.pageNo = pageNo

        val contentValue = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        val configData = JsonMmkvStore.getValue(contentValue)

        if (configData != null) {
            try {
                val json = JSONObject(configData)
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this.channelId)
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this.pageNo)
                saveObject(json)
            } catch (e: Exception) {
            }
        }
    }

}
