package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import io.reactivex.ObservableEmitter
import unnamed.DramaInfo
import unnamed.DramaInfo2
import unnamed.DramaListResult
import unnamed.JsonMmkvStore
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.UserProfile
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

typealias dramaDataListener = (isSuccess: Boolean) -> Unit
class DataCenter {
    private var dramaList: MutableList<UserProfile.DramaViewRecord>? = null
    private var episodeList: MutableList<UserProfile.WithdrawInfo>? = null
    private var cachedDramas: MutableList<DramaInfo2>? = null
    private var hasMore: Boolean? = null
    private var channelInfo: UserProfile.UserStatistics? = null
    private var channelId: Int = -1
    private var pageNo: Int = -1
    private var loaderFactory: UserProfile.FastAdConfig? = null
    private val listeners2 = CopyOnWriteArrayList<dramaDataListener>()
    private var lastUpdateTime: Long = 0

    private fun saveCurrent(statistics: UserProfile.UserStatistics?, extra: JSONObject?) {
        if (statistics != null) {
            this.channelInfo = statistics
            val jsonobject = JSONObject()
            jsonobject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val cached = JsonMmkvStore.load(jsonobject)
            if (cached != null && extra != null) {
                try {
                    val gsonObject = JSONObject(cached)
                    gsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), extra)
                    saveCache(gsonObject)
                } catch (_: Exception) {

                }
            }
        }
    }

    private fun updateItem(data: UserProfile.DramaViewRecord?, findIndex: JSONObject?) {
        if (data != null){
            var findIndex2 = -1
            dramaList?.let {
                for ((index, item) in it.withIndex()) {
                    if (data.id == item.id){
                        findIndex2 = index
                        break
                    }
                }
            }

            if (findIndex2 != -1){
                dramaList?.set(findIndex2, data)
            }

            if (findIndex != null){
                val jsonobject = JSONObject()
                jsonobject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                JsonMmkvStore.load(jsonobject)?.let {
                    try {
                        val gsonObject = JSONObject(it)
                        val keepRecords = gsonObject.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        var findIndex2 = -1
                        keepRecords?.let {
                            for (i in 0 until it.length()){
                                val recordJson = it.getJSONObject(i)
                                if (findIndex.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ==
                                    recordJson.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))){
                                    findIndex2 = i
                                    break
                                }
                            }
                        }
                        if (findIndex2 != -1){
                            keepRecords?.put(findIndex2, findIndex)
                            gsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), keepRecords)
                            saveCache(gsonObject)
                        }
                    }catch (_:Exception){

                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_TIMEOUT_MS = 30000L
        const val MAX_RETRY = 3
        const val MAX_TIME = Long.MAX_VALUE
        const val MAX_RETRY2 = 2
        private val dataCenterLazy = lazy { DataCenter() }

        fun getInstance(): DataCenter {
            return dataCenterLazy.value
        }

        private val CACHE_SUFFIX = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Merges the three zipped sources with the supplied merger
        private fun combine(
            merger: (List<DramaInfo2>?, Boolean?, List<DramaInfo2>?) -> List<DramaInfo2>?,
            a: List<DramaInfo2>?,
            b: Boolean?,
            pair: List<DramaInfo2>?
        ): List<DramaInfo2>? {
            return merger(a, b, pair)
        }

        private fun onLoadError(callback: (List<DramaInfo>) -> Unit, e: Throwable) {
            callback(ArrayList())
        }

        private fun requestAllDramaList(dramaCenter: DataCenter, timeout: Long, emitter: ObservableEmitter<Boolean>) {
            dramaCenter.requestIndexNeedConfig(timeoutMs = timeout) { isSuccess ->
                MainThreadRunner.execute {
                    emitter.onNext(isSuccess)
                }
            }
        }

        private fun notifyIndex2(mainRunner: ((Any?) -> Unit)?, channelID: Int) {
            mainRunner?.invoke(channelID)
        }

        private fun notifyError(mainRunner: ((Any?) -> Unit)?) {
            mainRunner?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun deliverList(dataToReturn: MutableList<DramaInfo2>?, result: (Any?) -> Unit) {
            if (dataToReturn == null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                result(mutableListOf<DramaInfo2>())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                result(dataToReturn)
            }
        }

        private fun parseDramaListResult(dataCenter: DataCenter, callback: (Any?) -> Unit, response: JSONObject?) {
            if (response != null) {
                val resultJson = response.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                try {
                    val dramaList = JSON.parseObject(resultJson, DramaListResult::class.java)
                    MainThreadRunner.post {
                        deliverResult(callback, dramaList)
                    }
                    return
                } catch (_: Exception) {

                }
            }
            MainThreadRunner.post {
                onResultFailed(callback)
            }
        }

        private fun applyResponse(
            dataCenter: DataCenter,
            source: Int,
            data: DramaInfo,
            mainRunner: ((Any?) -> Unit)?,
            mainRunner2: ((Any?) -> Unit)?,
            data1: JSONObject?
        ) {
            val data2 = data1 ?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data2 != null) {
                val currentRemainCount = data2.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
                dataCenter.saveCurrentPage(
                    currentItem = data2.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0),
                    remainCount = data2.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
                )

                dataCenter.saveSelection(currentItem = data2.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1))

                try {
                    val currentItem = JSON.parseObject(data2.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())), UserProfile.UserStatistics::class.java)
                    if (source == 2){
                        dataCenter.channelInfo?.let {
                            if (it.totalFinishViewEpisode == currentItem.totalFinishViewEpisode){
                                MainThreadRunner.post {
                                    invokeWithEmptyString(mainRunner)
                                }
                            }else{
                                MainThreadRunner.post {
                                    notifyIndex2(mainRunner2, currentRemainCount)
                                }
                            }
                        }
                    }else{
                        MainThreadRunner.post {
                            notifyIndex(mainRunner2, currentRemainCount)
                        }
                    }
                    dataCenter.saveCurrent(currentItem, data2.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                }catch (_: Exception){

                }

                dataCenter.cacheDramaList(JSON.parseArray(data2.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())), UserProfile.DramaViewRecord::class.java), data2.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                dataCenter.updateDrama(data)

            } else {
                MainThreadRunner.post {
                    onEmptyCallback(mainRunner)
                }
                val divisor = dataCenter.channelId - 1
                dataCenter.saveCurrentPage(currentItem = if (divisor >= 0) divisor else 0, dataCenter.pageNo)
            }
        }
    }
}
