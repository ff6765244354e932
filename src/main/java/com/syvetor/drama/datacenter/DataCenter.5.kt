package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView
import io.reactivex.ObservableEmitter
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.CachedData
import unnamed.DramaInfo
import unnamed.DramaItem
import unnamed.MainThreadRunner
import unnamed.MovieTicketBalanceBean
import unnamed.ServerClock
import unnamed.StringDecoder
import unnamed.UserProfile
import unnamed.UserProfile.BalanceInfo
import unnamed.UserProfile.ChannelConfig
import unnamed.UserProfile.DramaViewRecord
import unnamed.UserProfile.FastAdConfig
import unnamed.UserProfile.MemberInfo
import unnamed.UserProfile.UserStatistics
import unnamed.UserProfile.WithdrawInfo

class DataCenter {

    companion object {
        @JvmField
        val CACHE_KEY: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val CACHE_SUFFIX = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private const val CACHE_EXPIRE_MS = 30 * 60 * 1000L // 30 minutes
        private const val CACHE_TIMEOUT_MS: Long = 600000
        private val dataCenterLazy: Lazy<DataCenter> = lazy { DataCenter() }
        private fun fetchInstance(): DataCenter = dataCenterLazy.value
        @JvmStatic
        fun getInstance(): DataCenter = fetchInstance()

        const val MAX_RETRY = 2
        const val DEFAULT_TIMEOUT_MS = 30 * 1000L
        const val MAX_TIME = Long.MAX_VALUE
        const val MIN_CACHE_TIME = Long.MIN_VALUE
        const val TYPE_ALL = 1

        @JvmStatic private fun applyResponse(
            center: DataCenter,
            bean: DramaInfo,
            onSuccess: (Boolean) -> Unit,
            onFailure: (Boolean) -> Unit,
            response: JSONObject?
        ) {
            val rawData = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (rawData != null) {
                val json = JSONObject(rawData)
                val movieTicketBalanceBean = JSON.parseObject(rawData, MovieTicketBalanceBean::class.java)
                center.saveSettings(
                    movieTicketBalanceBean.rateFirst,
                    movieTicketBalanceBean.rateSecond,
                    movieTicketBalanceBean.countFirst,
                    movieTicketBalanceBean.countSecond
                )
                center.saveCurrentPage(movieTicketBalanceBean.pageIndex, movieTicketBalanceBean.pageCount)

                if (json.has(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    val valuereport = json.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
                    center.reportValue(valuereport)
                }

                center.saveCurrent(movieTicketBalanceBean.statistics, json.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                center.sendArrayToServer(json.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                center.cacheDramaList(movieTicketBalanceBean.viewRecords, json.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                movieTicketBalanceBean.apply {
                    userLevel = center.userLevel
                }
                center.updateUserInfo(movieTicketBalanceBean.memberId, movieTicketBalanceBean.memberLevel)

                center.fetchString(movieTicketBalanceBean.ticketCount.toString()) {
                    movieTicketBalanceBean.ticketCountText = it
                }
                center.fetchString(movieTicketBalanceBean.rateFirst.toString()) {
                    movieTicketBalanceBean.rateText = it
                }
                center.applyEpisodeFlags(bean, false)

                center.getUserMode { mode ->
                    if (center.isWebUrlValid(mode)) {
                        DramaCommonWebView.getInstance().refresh()
                    }
                }
                MainThreadRunner.runOnUiThread(Runnable { notifyTicketBalance(onSuccess, movieTicketBalanceBean) })
            } else {
                MainThreadRunner.runOnUiThread { notifyWithValue(onFailure) }
            }
        }

        @JvmStatic private fun emitLoadStatus(center: DataCenter, l: Long, emitter: ObservableEmitter<Boolean>) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            center.requestIndexNeedConfig(l) { btn ->
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                emitter.onNext(btn)
            }
        }

        @JvmStatic fun getMemberInfo(center: DataCenter): MemberInfo? {
            return center.memberInfo
        }

        @JvmStatic fun getSelectedTitle(center: DataCenter, balanceInfo: BalanceInfo, title: String): String {
            return center.buildTitle(balanceInfo, title)
        }

        @JvmStatic private fun onRequestError(error: VolleyError) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            error.toString()
        }

        @JvmStatic private fun handleLoadResponse(
            l: Long,
            center: DataCenter,
            callback: (Boolean) -> Unit,
            applyConfig: Boolean,
            response: JSONObject?
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // 1) 校验时间戳
            if (l != -1L) {
                val lastCheck = center.lastCheckTime
                if (lastCheck != -1L && l < lastCheck) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    callback(true)
                    return
                }
            }

            // 2) 解析数据
            val rawData = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (rawData != null) {
                val userBean = JSON.parseObject(rawData, UserProfile::class.java)
                if (userBean != null) {
                    if (applyConfig) {
                        center.config = userBean.configInfo
                    }
                    if (center.cityId == null) {
                        center.cityId = userBean.dramaSourceType
                    }
                    center.currentTitle = userBean.userMode
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(userBean.userMode)
                    center.currentKeyword = userBean.realUserMode
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(userBean.realUserMode)
                    center.loadedCount = userBean.lotteryAndLevelWithdrawVersion
                    center.hasMore = userBean.newUser
                    center.balanceSetting = userBean.balanceInfo
                    center.channelId = userBean.currMovieTicket
                    center.pageNo = userBean.totalMovieTicket
                    center.channelInfo = userBean.userStatisticalData
                    center.dramaList = userBean.viewDramaDetails
                    center.episodeList = userBean.withdrawInfos
                    center.callbackList = userBean.viewOrder
                    center.memberInfo = userBean.memberInfo
                    center.userLevel = userBean.userLevel
                    center.lastRequestTime = userBean.userExp
                    center.lastPlayStatus = userBean.firstUnlockAwardStatus
                    center.cachedDramaSource = userBean.firstUnlockAwardEpisodeNo
                    val userUtil = UserUtil
                    if (userUtil.getNewUserFlag() == null) {
                        userUtil.setNewUserFlag(userBean.newUser)
                    }

                    center.lastErrorCode = userBean.withdrawGuide
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(userBean.withdrawGuide)
                    center.cachedConfig = userBean.fastAdConfig

                    ServerClock.getInstance().setTime(userBean.currTime)
                    center.reportStatus(JSONObject(rawData), l)

                    MainThreadRunner.post(Runnable {
                        checkOperateModeAndRefresh(center)
                    }, true)

                    callback(true)

                    return
                }
            }
            callback(false)
        }
    }

    private val callbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private val requesting = AtomicBoolean()
    private var lastLoadTime = -1L
    private var pageNo = -1
    private var callbackList = -1
    private val refreshing = AtomicBoolean()
    private var channelId = -1
    private var loadedCount = -1
    private var config: ChannelConfig? = null
    private var hasMore: Boolean? = null
    private var dramaItems: List<DramaItem>? = null
    private var cachedConfig: FastAdConfig? = null
    private var userLevel = -1
    private var cityId: Int? = null
    private var cachedData: CachedData? = null
    private var dramaList: List<DramaViewRecord>? = null
    private var episodeList: List<WithdrawInfo>? = null
    private var channelInfo: UserStatistics? = null
    private var currentKeyword: String? = null
    private var currentTitle: String? = null
    private var cachedDramaSource: Int? = null
    private var balanceSetting: BalanceInfo? = null
    private var lastRequestTime = -1L
    private var lastErrorCode = -1
    private var lastPlayStatus: Int? = null
    private var lastFetchTime = -1L
    private var lastSyncTime = -1L
    private var lastRefreshTime = -1L
    private var currentDrama: DramaInfo? = null
    private var lastCheckTime = -1L
    private var memberInfo: MemberInfo? = null

}
