package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import java.math.BigDecimal
import org.json.JSONException
import org.json.JSONObject
import unnamed.DecimalUtils
import unnamed.DramaInfo
import unnamed.JsonMmkvStore
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.UserProfile

class DataCenter {

    private var userLevel = 0
    private var loadCount = 0
    private var currentDrama: DramaInfo? = null
    private var dramaList: List<UserProfile.DramaViewRecord>? = null
    private var cachedData: UserProfile.AppConfig? = null
    private var balanceInfo: UserProfile.MemberGoodsInfo? = null

    companion object {

        @JvmField
        val CACHE_KEY = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val CACHE_SUFFIX = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private const val CACHE_EXPIRE_MS = 30 * 60 * 1000L // 30 分钟
        @JvmStatic
        val instance by lazy { DataCenter() }


        const val TYPE_ALL = 1
        const val MAX_RETRY2 = 2
        const val MAX_TIME: Long = Long.MAX_VALUE
    }

    private var userBalance: UserProfile.MemberInfo? = null
    private var lastFetchTime = 0L
    private var lastRequestTime = 0L

    fun requestUserStatisticalData(callback: (UserProfile.UserStatistics) -> Unit) {
        refreshWithCallback(CACHE_EXPIRE_MS) { success ->
            MainThreadRunner.runOnMainThread {
                getConfig(this)?.let {
                    callback(it)
                }
            }
        }
    }

    fun requestMinEcpm(emptyCacheSeconds: (String) -> Unit) {
        requestIndexNeedConfig(MAX_TIME) {
            getConfig3(this)?.let {
                val roundMoneyConfigs = it.minEcpm
                emptyCacheSeconds(roundMoneyConfigs)
            }
        }
    }


    fun getMemberGoodsConfigs(callback: (List<UserProfile.MemberGoodsInfo.MemberGoods>?) -> Unit) {
        cachedData?.let {
            callback(balanceInfo?.memberGoodsConfigs)
            return;
        }
        requestIndexNeedConfig {
            callback(balanceInfo?.memberGoodsConfigs)
        }
    }

    fun getUserExpAndLevel(ig: (Long, Int)->Unit) {
        val json = JSONObject().apply {
            put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
        val cachedData = JsonMmkvStore.getValue(json)
        if (cachedData != null) {
            try {
                JSON.parseObject(cachedData, UserProfile::class.java)?.let { user ->
                    lastRequestTime = user.userExp.toLong()
                    val userExp = lastRequestTime
                    userLevel = user.userLevel
                    ig(userExp, user.userLevel)
                    return
                }
            } catch (_: Exception) {
            }
        }
        requestIndexNeedConfig {
            ig(lastRequestTime, userLevel)
        }
    }
    fun setDramaDetail(drama: DramaInfo?) {
        currentDrama = drama
    }

    fun getExpRangeForLv(level: Int, callback: (Pair<Long, Long>?) -> Unit) {
        cachedData?.let {
            for (config in it.lvConfigs ?: emptyList()) {
                if (config.lv == level) {
                    callback(Pair(config.startExp, config.endExp))
                    return
                }
            }
        }
        requestIndexNeedConfig {
            getConfig3(this)?.let {
                it.lvConfigs?.forEach { config ->
                    if (config.lv == level) {
                        callback(Pair(config.startExp.toLong(), config.endExp.toLong()))
                        return@forEach
                    }
                }
            }
        }
    }

    fun getNewUserRecommend(callback: (List<UserProfile.AppConfig.RecommendDrama>) -> Unit) {
        cachedData?.let {
            var recommendDramaConfigs = it.recommendDramaConfigs
            callback(recommendDramaConfigs)
            return;
        }
        requestIndexNeedConfig {
            getConfig3(this)?.let {
                var recommendDramaConfigs = it.recommendDramaConfigs
                callback(recommendDramaConfigs)
            }
        }
    }

    fun requestDramaDetailZP(id: String, callback:(DramaInfo)->Unit){
        val list = mutableListOf<String>()
        list.add(id)
        requestDramaDetails(list) { dramas ->
            dramas.firstOrNull()?.let { callback(it) }
        }
    }
    fun getLevel(drama: DramaInfo): Int {
        if (drama.viewOrder > 0) {
            return drama.viewOrder
        } else {
            val iterator: Iterator<UserProfile.DramaViewRecord> = dramaList?.iterator() ?: return loadCount + 1
            while (iterator.hasNext()) {
                val record = iterator.next()
                if (record.id == drama.idText && record.viewOrder > 0) {
                    drama.viewOrder = record.viewOrder
                    return record.viewOrder
                }
            }
            return loadCount + 1
        }
    }


    fun setUserLevel(userLevel: Int) {
        userBalance?.userWithdrawInfo?.reachMinWithdrawTimes = userLevel
        val json = JSONObject().apply {
        put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )}
        val loadJson = JsonMmkvStore.getValue(json)
        val jsonObject = JSONObject(loadJson)
        val assjsonObject = jsonObject.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (assjsonObject != null) {
                val itjsonObject = assjsonObject.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                if (itjsonObject != null) {
                    try {
                        itjsonObject.put(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            userLevel
                        )
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    assjsonObject.put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        itjsonObject
                    )
                    jsonObject.put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        assjsonObject
                    )
                    updateCache(jsonObject)
                }
        }
    }

    fun buildEncryptedPrice(member: UserProfile.MemberInfo, s: String): String {
        val withdrawInfo = member.userWithdrawInfo
        return withdrawInfo?.let {
            var receiveRatio = BigDecimal(it.withdrawRatio).multiply(BigDecimal(0.01)).toString()
            var replace = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    receiveRatio
            var multiply = DecimalUtils.multiplyScaled(s, receiveRatio, 4).toString()
            var formatNumberString = DecimalUtils.formatNumberString(multiply)
            var replace1 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    multiply
            formatNumberString
        } ?: DecimalUtils.formatNumberString(s)
    }

    fun requestDramaDetail(list: List<String>, callback: (List<DramaInfo>) -> Unit) {
        fetchDramaListByIds(list, -1) { dramas ->
            callback(dramas.sortedBy { list.indexOf(it.idText) })
        }
    }
}
