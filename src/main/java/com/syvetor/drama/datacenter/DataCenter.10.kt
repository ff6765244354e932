package com.syvetor.drama.datacenter

import io.reactivex.ObservableEmitter
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.CollectionUtils
import unnamed.ChannelConfig
import unnamed.DramaInfo
import unnamed.DramaInfo2
import unnamed.IndexConfig.BalanceInfo
import unnamed.IndexConfig.UnlockInfo.UnlockConfig
import unnamed.IndexConfig.WithdrawInfo
import unnamed.JsonMmkvStore
import unnamed.MainThreadRunner
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder

class DataCenter private constructor() {

    companion object {
        private val sharedInstance: DataCenter by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DataCenter()
        }

        fun getInstance() = sharedInstance

        private const val CACHE_EXPIRE_MS = 1800000L
        /**
         * 默认超时时间
         */
        const val DEFAULT_TIMEOUT_MS = 30000L
        const val MAX_TIME = Long.MAX_VALUE

        private fun whenDataReady(center: DataCenter, function: (list: List<DramaInfo2>) -> Unit) {
            val data = center.cachedDramas
            if (data != null && !center.isRecommendLoading.get() && center.isFresh(MAX_TIME)) {
                // 直接返回数据
                MainThreadRunner.postDeferred {
                    function(center.copyList(data))
                }
            } else {
                center.callbacks.add(function)
            }
        }

        private fun notifyCopiedList(function: (list: List<DramaInfo2>) -> Unit, center: DataCenter, list: List<DramaInfo2>) {
            function(center.copyList(list))
        }

        private fun emitEmptyList(emitter: ObservableEmitter<List<DramaInfo>>) {
            emitter.onNext(ArrayList())
        }

        private fun notifyDrama(function: (drama: DramaInfo) -> Unit, drama: DramaInfo) {
            function(drama)
        }

        private fun requestAllDramaList2(center: DataCenter, page: Long, emitter: ObservableEmitter<List<DramaInfo>>) {
            center.requestDramaList(page) {
                MainThreadRunner.post {
                    emitter.onNext(it)
                }
            }
        }
    }

    private var config: ChannelConfig? = null
    private var balanceInfo: BalanceInfo? = null
    private var episodeList: MutableList<WithdrawInfo>? = null

    private var loadedCount = 0

    /**
     * 最新的推荐剧
     */
    private var cachedDramas: List<DramaInfo2>? = null
    private var loadCount = 0
    /**
     * 是否正在请求推荐列表
     */
    private val isRecommendLoading = AtomicBoolean()

    /**
     * 回调
     */
    private val callbacks = CopyOnWriteArrayList<(data: List<DramaInfo2>) -> Unit>()

    private fun onEmptyCallback(successCallback: ((String) -> Unit)?) {
        successCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun onErrorCallback(failureCallback: ((String) -> Unit)?) {
        failureCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun onFailureCallback(successCallback: ((String) -> Unit)?) {
        successCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun notifyWithdrawInfo(successCallback: (Any?) -> Unit, ii: UnlockConfig) {
        successCallback(ii.globalUnlockEpisode)
    }

    private fun notifyTicketBalance(successCallback: ((res: MovieTicketBalanceBean) -> Unit)?, res: MovieTicketBalanceBean) {
        successCallback?.invoke(res)
    }

    private fun sendArrayToServer(array: JSONArray?) {
        if (array != null) {
            val json = JSONObject()
            // 请求接口辅助
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val strV = JsonMmkvStore.getValue(json)
            if (strV != null) {
                try {
                    val jsonObject = JSONObject(strV)
                    jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), array)
                    saveObject(jsonObject)
                } catch (ignore: Exception) {
                }
            }

        }
    }

    fun findCurrentMaxWithdrawInfo(ticketBalanceBean: MovieTicketBalanceBean, successCallback: (withdrawInfo: WithdrawInfo) -> Unit) {
        requestIndexNeedConfig(Long.MAX_VALUE) {
            getUserExpAndLevel { _, level ->
                for (ii in episodeList.orEmpty().sortedByDescending { it.startUserLevel }) {
                    if (level >= ii.startUserLevel && ticketBalanceBean.diamondBalance >= ii.price) {
                        // 找到匹配的了
                        successCallback(ii)
                        break
                    }
                }
            }
        }
    }

    fun isStatusTwo(): Boolean {
        return loadedCount == 2
    }

    fun containsKeyword(url: String?): Boolean {
        return url?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                ?: false
    }

    fun updateBalanceValue(value: Int) {
        balanceInfo?.userWithdrawInfo?.reachConfigAllWithdrawTimes = value
        val json = JSONObject()
        // 请求接口辅助
        json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        val strV = JsonMmkvStore.getValue(json)
        val jsonObject = JSONObject(strV)
        val ia = jsonObject.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (ia == null) {
            return
        }
        val ib = ia.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (ib == null) {
            return
        }
        try {
            ib.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        ia.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ib)
        jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ia)
        saveObject(jsonObject)

    }

    private fun findDramaWithEpisodes(id: String, src: List<DramaInfo>): DramaInfo? {
        for (ii: DramaInfo in src) {
            if (ii.gzZpDrama.dramaId == id) {
                val temp = DramaInfo.copyDrama(ii)
                // 生成集数列表
                // 1. 全部剧集列表
                val visables = CollectionUtils.newTreeSet<DramaInfo.Episode>()
                for (start in 1..temp.gzZpDrama.total) {
                    visables.add(DramaInfo.Episode.create(start, true))
                }

                // 2. 可看(已解锁的)
                val unlockTrue = CollectionUtils.newTreeSet<DramaInfo.Episode>()
                temp.unlockEpisodes?.forEach { ic ->
                    val split = ic.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    if (split.isNotEmpty()) {
                        try {
                            if (split.size > 1) {
                                val start = split[0].toInt()
                                val end = split[1].toInt()
                                if (start > end) {
                                    return@forEach
                                }
                                for (idx in start..end) {
                                    unlockTrue.add(DramaInfo.Episode.create(idx, false))
                                }
                            } else {
                                unlockTrue.add(DramaInfo.Episode.create(split[0].toInt(), false))
                            }
                        } catch (ie: Exception) {

                        }
                    }
                }
                if (temp.indexUnlock in 1..temp.indexUnlock) {
                    for (idx in 1..temp.indexUnlock) {
                        unlockTrue.add(DramaInfo.Episode.create(idx, false))
                    }
                }
                // 做个取差集操作
                visables.removeAll(unlockTrue)
                // 再还原
                visables.addAll(unlockTrue)
                val episodes = ArrayList<DramaInfo.Episode>()
                episodes.addAll(visables)
                temp.episodes = episodes
                temp.finishEpisodes?.forEach { ic ->
                    val split = ic.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    if (split.isNotEmpty()) {
                        try {
                            if (split.size > 1) {
                                val start = split[0].toInt()
                                val end = split[1].toInt()
                                if (start > end) {
                                    // 区间不对
                                    return@forEach
                                }
                                for (idx in start..end) {
                                    temp.episodes[idx - 1].finished = true
                                }
                            } else {
                                temp.episodes[split[0].toInt() - 1].finished = true
                            }
                        } catch (ignore: Exception) {

                        }
                    }
                }
                applyEpisodeFlags(temp, true)
                return temp
            }
        }
        return null
    }

}
