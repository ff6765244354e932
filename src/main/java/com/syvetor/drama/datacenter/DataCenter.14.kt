package com.syvetor.drama.datacenter

import com.syvetor.drama.model.DramaNetModel
import unnamed.DramaInfo
import unnamed.DramaListResult
import unnamed.IntArrayCallback
import unnamed.ReceiveAwardBean
import unnamed.StringDecoder
import unnamed.UserProfile
import java.util.ArrayList
import java.util.HashMap

class DataCenter private constructor() {

    private var cachedData: UserProfile.AppConfig? = null
    private var balanceInfo: UserProfile.MemberInfo? = null
    private var episodeList: MutableList<UserProfile.WithdrawInfo>? = null
    private var userBalance: UserProfile.BalanceInfo? = null
    private var cacheByPage = HashMap<Int, List<DramaInfo>>()

    /**
     * 检查是否为「转盘抽奖版本」
     */

    fun isLotteryAndLevelWithdrawVersion(isLotteryAndLevelWithdraw: IntArrayCallback<Boolean, Int, Unit>) {

        getInstance().getUserMode { userMode ->
            if (
                isLotteryVersion(userMode)
            ) {
                isLotteryAndLevelWithdraw.invoke(
                    true, loadedCount
                )
            } else {
                isLotteryAndLevelWithdraw.invoke(
                    false, loadedCount
                )
            }
        }
    }

    /**
     * 获取 集数转盘奖励
     */
    fun getGlobalAdAwardTicket(callback: (ticket: Int) -> Unit) {
        cachedData?.let {
            callback(it.globalAdAwardTicket)
            return
        }
        ensureLoaded {
            val config = cachedData
            if (config != null) {
                callback(config.globalAdAwardTicket)
            }
        }
    }

    /**
     * fetchUserInfo
     *
     */
    fun fetchUserInfo(
        function: (result: DramaListResult) -> Unit
    ) {
        DramaNetModel.getInstance().sendJsonRequest(
            { json1 ->
                parseResult(
                    function, json1
                )
            },
            { error -> postErrorCallback(function, error) })

    }

    /**
     * 用户增加经验值
     *
     */
    fun addUserExp(zpExp: Long, callback: (isLevelUp: Boolean) -> Unit) {
        getUserExpAndLevel { exp, _ -> updateUserExp(exp + zpExp) }
    }

    /**
     * 获取 转盘剧
     */
    fun requestDramaZP(
        timestamp: Long,
        successCallback: (List<DramaInfo>) -> Unit
    ) {
        requestIndexNeedConfig(timestamp) {
            val result: MutableList<DramaInfo> = ArrayList<DramaInfo>()
            cachedData?.let { gzConfigBean ->
                gzConfigBean.topDramaConfigs?.forEach { zp ->
                    if (zp == null) {
                        return@forEach
                    }
                    val allExcludedIds = mutableListOf<String>()
                    cachedData?.dramaTypeConfigs?.forEach {
                        if (it != null) {
                            allExcludedIds.addAll(it.excludeIds)
                        }
                    }
                    if (allExcludedIds.contains(zp.dramaId.toString())) {
                        return@forEach
                    }
                    val zpDramaModel = DramaInfo().apply {
                        sourceType = 3
                        gzZpDrama = zp
                        heatNum = zp.heatNum
                    }
                    result.add(zpDramaModel)
                    fillDramaDetail(zpDramaModel)
                    cachedData?.let { config3 ->
                        config3.unlockEpisodeConfigInfo?.let unlock@{ unlockEpisodeConfigInfo ->
                            unlockEpisodeConfigInfo.specialUnlockConfigs?.let { specialList ->
                                for (item in specialList) {
                                    if (item != null && zp.dramaId.toString() == item.id.toString()) {
                                        zpDramaModel.indexUnlock = item.idx
                                        return@unlock
                                    }
                                }
                            }
                            // 默认解锁集数
                            zpDramaModel.indexUnlock = unlockEpisodeConfigInfo.globalUnlockEpisode
                        }
                        config3.dramaTypeConfigs?.forEach { config ->
                            config.specialIdxConfigs?.let { specialConfigs ->
                                for (specialConfig in specialConfigs) {
                                    if (specialConfig.id == zpDramaModel.gzZpDrama.dramaId.toString()) {
                                        zpDramaModel.unlockEpisodes = specialConfig.heatType
                                        zpDramaModel.heatNum = specialConfig.heatNum
                                        break
                                    }
                                }
                            }
                        }
                    }
                    successCallback(result)
                    return@requestIndexNeedConfig
                }
            }
            successCallback(ArrayList())
        }
    }

    /**
     * getEpisodeBalanceAward
     */
    fun getEpisodeBalanceAward(callback: (Double) -> Unit) {
        cachedData?.let {
            callback(it.episodeBalanceAward)
            return
        }
        ensureLoaded {
            val config = cachedData
            if (config != null) {
                callback(config.episodeBalanceAward)
            }
        }
    }

    /**
     * 根据用户模式判断是否为转盘抽奖版本
     */
    fun isLotteryVersion(mode: String?): Boolean {
        return mode?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: false
    }

    /**
     * 请求解锁剧集广告成功
     */
    fun requestUnlock(
        drama: DramaInfo,
        sJson: Double?, callback: ((data: ReceiveAwardBean) -> Unit)?,
        onError: ((String) -> Unit)?
    ) {
        DramaNetModel.getInstance().sendDoubleRequest(sJson, { json1 ->
            receiveAward(
                callback, onError, json1
            )
        }, { error -> notifyFailure(onError, error) })
    }

    /**
     * 获取首页轮播剧数据
     *
     * @param function 回调，返回轮播剧数据
     */
    fun getCarouselDramas(function: (List<UserProfile.AppConfig.RecommendDrama>?) -> Unit) {
        if (cachedData != null) {
            function(balanceInfo?.carouselDramas)
        } else {
            ensureLoaded {
                function(balanceInfo?.carouselDramas)
            }
        }
    }

    /**
     * 处理显示余额
     */
    fun dealShowBalance(
        errMsg: String,
        callback: (error: String) -> Unit
    ) {
        getBalanceInfo { balance -> callback(getBalanceText(balance, errMsg)) }
    }

    /**
     * 获取增加的余额
     */
    fun getAddBalance(callback: IntArrayCallback<String, String, Unit>) {
        getBalanceInfo { balance ->
            val balanceText = getBalanceText(balance, "")
            callback.invoke(balanceText, balanceText)
        }
    }

    companion object {
        @JvmField
        val CACHE_KEY: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val CACHE_SUFFIX: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private const val CACHE_EXPIRE_MS: Long = 1800000
        private const val CACHE_TIMEOUT_MS: Long = 600000
        const val MAX_RETRY: Int = 3
        const val MAX_RETRY2 = 2
        const val DEFAULT_TIMEOUT_MS: Long = 30000L
        const val MIN_CACHE_TIME: Long = Long.MIN_VALUE
        const val TYPE_ALL = 1
        private val dataCenter: DataCenter by lazy { DataCenter() }

        /**
         * 获取单例
         */

        fun getInstance(): DataCenter {
            return dataCenter
        }
    }
}
