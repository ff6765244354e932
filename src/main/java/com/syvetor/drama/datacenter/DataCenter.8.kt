package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.web.DramaCommonWebView
import org.json.JSONObject
import unnamed.DramaInfo
import unnamed.DramaInfo2
import unnamed.MainThreadRunner
import unnamed.ReceiveAwardBean
import unnamed.StringDecoder
import unnamed.UserProfile

class DataCenter private constructor() {

    companion object {
        const val TYPE_ONE = 1

        const val MAX_RETRY2 = 2

        const val TYPE_THREE = 3

        const val MIN_TIME = Long.MIN_VALUE

        const val MAX_TIME = Long.MAX_VALUE

        private const val TEN_MINUTES_MS = 600000L

        private const val THIRTY_MINUTES_MS = 1800000L

        @JvmField
        val CACHE_KEY: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val CACHE_SUFFIX: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        const val DEFAULT_TIMEOUT_MS = 30000L

        private val dataCenter: DataCenter by lazy { DataCenter() }

        fun getInstance(): DataCenter {
            return dataCenter
        }

        private fun receiveAward(
            dataCenter: DataCenter,
            successCallback: (ReceiveAwardBean) -> Unit,
            failCallback: (Any?) -> Unit,
            jSONObject: JSONObject?
        ) {
            val optString: String? = jSONObject?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (optString != null) {
                val receiveAwardBean = JSON.parseObject(optString, ReceiveAwardBean::class.java)
                dataCenter.saveSettings(receiveAwardBean.id, receiveAwardBean.balance, receiveAwardBean.ticket, receiveAwardBean.times)
                receiveAwardBean.level = dataCenter.userLevel
                dataCenter.updateUserInfo(receiveAwardBean.userId, receiveAwardBean.count)
                dataCenter.fetchData(receiveAwardBean.key.toString()) {
                    receiveAwardBean.detail = it
                    dataCenter.fetchData(receiveAwardBean.id.toString()) {
                        successCallback.invoke(receiveAwardBean)
                    }
                }
                dataCenter.getUserMode {
                    if (dataCenter.checkResult(it)) {
                        DramaCommonWebView.getInstance().clearCache()
                    }
                }
            } else {
                MainThreadRunner.runOnMainThread { onErrorCallback(failCallback) }
            }
        }

        private fun loadEmptyList(callback: (List<DramaInfo>) -> Unit) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            callback.invoke(ArrayList())
        }

        fun setLastUpdateTime(dataCenter: DataCenter, time: Long) {
            dataCenter.lastFetchTime2 = time
        }

        fun getConfig3(dataCenter: DataCenter): UserProfile.AppConfig? {
            return dataCenter.cachedData
        }

        private fun checkOperateModeAndRefresh(dataCenter: DataCenter) {
            OperateModeUtil.getInstance().getRealOperateModeCallback { mode ->
                if (OperateModeUtil.getInstance().isLotteryMode(mode)) {
                    dataCenter.loadShowStatus { }
                }
            }
        }

        private fun applyListFunction(merger: DramaListMerger, dramaList: List<DramaInfo2>, enabled: Boolean, headList: List<DramaInfo>): List<DramaInfo> {
            return merger.invoke(dramaList, enabled, headList)
        }

        fun isCacheValid(dataCenter: DataCenter, maxAge: Long): Boolean {
            return dataCenter.isCacheFresh(maxAge)
        }

        private fun invokeWithNull2(callback: (Any?) -> Unit) {
            callback.invoke(null)
        }
    }

    private var cachedItems: List<DramaInfo>? = null
    private var userLevel: Int = 0
    private var cachedStatus: Int? = null
    private var cachedData: UserProfile.AppConfig? = null
    private var lastRequestTime: Long = 0
    private var lastFetchTime2: Long = 0

    // true when the timestamp is set and lies no more than interval ms in the past
    private fun isTimeWithin(interval: Long, timestamp: Long): Boolean {
        return timestamp > 0L && SystemClock.elapsedRealtime() - timestamp <= interval
    }

    private fun createListMerger(timestamp: Long): DramaListMerger {
        return object : DramaListMerger {

            override fun invoke(dramaList: List<DramaInfo2>, enabled: Boolean, headList: List<DramaInfo>): List<DramaInfo> {
                if (enabled) {
                    val excludeList = ArrayList<String>()
                    val config = getConfig3(this@DataCenter)
                    config?.dramaTypeConfigs?.forEach { dramaType ->
                        dramaType?.let {
                            val excludeIds = dramaType.excludeIds
                            excludeList.addAll(excludeIds)
                        }
                    }
                    val result = ArrayList<DramaInfo>()
                    dramaList.forEach { drama ->
                        if (!excludeList.contains(drama.dramaId.toString())) {
                            val dramaInfo = DramaInfo()
                            dramaInfo.gzdpDrama = drama
                            result.add(dramaInfo)
                            this@DataCenter.initDramaInfo(dramaInfo)
                            getConfig3(this@DataCenter)?.let { config ->
                                // a special unlock entry for this drama wins over the global unlock episode
                                config.unlockEpisodeConfigInfo?.let unlock@{ unlockInfo ->
                                    unlockInfo.specialUnlockConfigs?.forEach { specialUnlock ->
                                        if (specialUnlock != null && drama.dramaId.toString() == specialUnlock.id.toString()) {
                                            dramaInfo.indexUnlock = specialUnlock.idx
                                            return@unlock
                                        }
                                    }
                                    dramaInfo.indexUnlock = unlockInfo.globalUnlockEpisode
                                }

                                // the first matching entry of each type config sets the heat values
                                config.dramaTypeConfigs?.forEach { dramaType ->
                                    val specialIdxConfigs = dramaType.specialIdxConfigs
                                    if (specialIdxConfigs != null) {
                                        for (typeSpecialIdx in specialIdxConfigs) {
                                            if (typeSpecialIdx.id == dramaInfo.getIdText()) {
                                                dramaInfo.heatType = typeSpecialIdx.heatType
                                                dramaInfo.heatNum = typeSpecialIdx.heatNum
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    result.addAll(0, headList)
                    return result
                } else {
                    return ArrayList()
                }
            }
        }
    }
}
