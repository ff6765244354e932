package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import org.json.JSONObject
import unnamed.AppHelper
import unnamed.DramaInfo
import unnamed.DramaInfo2
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.UserProfile

/**
 * DataCenter - 核心数据中心实现
 */
class DataCenter private constructor() {
    
    companion object {
        const val DISPLAY_TYPE_NORMAL = 1
        const val DISPLAY_TYPE_PINNED = 3
        const val MAX_TIME = Long.MAX_VALUE
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        
        private fun fetchInstance(): com.syvetor.drama.datacenter.DataCenter {
            return getLazyInstance().value
        }
        
        fun getInstance(): com.syvetor.drama.datacenter.DataCenter {
            return fetchInstance()
        }

        // 请求短剧列表，拿到结果后回调
        private fun commonRequestGZdpDramaList(callback: (List<DramaInfo2>) -> Unit) {
            ComponentManager.getInstance().getDramaComponent()
                .requestDramaList(AppHelper.getDramaListParams()) { list: List<DramaInfo2> ->
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size
                    callback(list)
                }
        }

        private fun onVolleyError(center: DataCenter, error: VolleyError?) {
            MainThreadRunner.runOnMainThread { handleRequestError(center) }
        }

        private fun deliverBalanceInfo(callback: (UserProfile.BalanceInfo) -> Unit, info: UserProfile.BalanceInfo) {
            callback(info)
        }

        private fun deliverValue(callback: ((Int) -> Unit)?, value: Int) {
            callback?.invoke(value)
        }

        private fun onRequestError(callback: (String?) -> Unit, error: Throwable?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            MainThreadRunner.runOnMainThread { notifyFailure(callback) }
        }

        // 领取奖励接口返回：更新余额后，在主线程回调奖励文案
        private fun onEarnReceiveResponse(center: DataCenter, callback: (String?) -> Unit, response: JSONObject) {
            val data = response.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
                val addBalance = data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val balance = data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
                if (balance != -1.0) {
                    center.updateBalance(balance, null, null, null)
                }
                center.getBalanceInfo { info ->
                    MainThreadRunner.runOnMainThread {
                        if (addBalance.isNaN()) {
                            callback(null)
                        } else {
                            callback(center.buildRewardText(info, addBalance.toString()))
                        }
                    }
                }
            }
        }
    }
    
    private var cityId: Int? = null
    private var lastPlayStatus: Int? = null
    private var lastFetchTime2: Long = 0 // 上次请求时间
    private var cacheByPage: HashMap<Int, List<DramaInfo>> = HashMap() // 每页的短剧数据缓存
    private var lastUpdateTime: Long = 0 // 上次更新时间

    /**
     * 生成某一页的短剧列表：过滤掉已排除的短剧，置顶的短剧排在最前，配置了位置的短剧插入到指定位置
     */
    private fun buildDramaList(
        requestTime: Long,
        excludeIds: List<String>,
        tabId: Int,
        category: String?,
        slots: List<UserProfile.Config.DramaSetting.InsertPosition?>?,
        source: List<DramaInfo>
    ): List<DramaInfo> {
        if (cacheByPage.containsKey(tabId)) {
            val cached = cacheByPage[tabId]
            if (cached != null && isCacheValid(requestTime, lastUpdateTime)) {
                val result = ArrayList<DramaInfo>()
                for (item in cached) {
                    if (!excludeIds.contains(item.getDramaId())) {
                        val copy = DramaInfo.copyOf(item)
                        result.add(copy)
                    }
                }
                return result
            }
        }
        val result = ArrayList<DramaInfo>()
        if (tabId == 0) {
            for (item in source) {
                item.tabId = tabId
                if (!excludeIds.contains(item.getDramaId())) {
                    val copy = DramaInfo.copyOf(item)
                    result.add(copy)
                }
            }
        } else {
            for (item in source) {
                item.tabId = tabId
                if (item.getCategory() == category && !excludeIds.contains(item.getDramaId())) {
                    val copy = DramaInfo.copyOf(item)
                    result.add(copy)
                }
            }
        }
        val pinned = ArrayList<DramaInfo>()
        val positioned = ArrayList<DramaInfo>()
        val positionMap = HashMap<Int, DramaInfo>()
        result.forEachIndexed { _, item ->
            if (item.displayType == DISPLAY_TYPE_PINNED) {
                pinned.add(item)
            } else {
                slots?.forEachIndexed { _, slot ->
                    if (slot != null && slot.dramaId == item.getDramaId()) {
                        positioned.add(item)
                        positionMap[slot.position] = item
                    }
                }
            }
        }
        result.removeAll(positioned)
        result.removeAll(pinned)
        val positions = sortedSetOf<Int>()
        positions.addAll(positionMap.keys)
        for (position in positions) {
            val item = positionMap[position]
            if (item != null) {
                if (result.size > position) {
                    // 位置从 1 开始计数
                    if (position > 0) {
                        result.add(position - 1, item)
                    }
                    continue
                }
                result.add(item)
            }
        }
        result.addAll(0, pinned)
        cacheByPage[tabId] = result
        lastUpdateTime = SystemClock.elapsedRealtime()
        val copies = ArrayList<DramaInfo>()
        for (item in result) {
            val copy = DramaInfo.copyOf(item)
            copies.add(copy)
        }
        return copies
    }

    private fun isRecentlyFetched(interval: Long): Boolean {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (lastFetchTime2 > 0L && SystemClock.elapsedRealtime() - lastFetchTime2 <= interval) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return true
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return false
    }
}
