package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.web.DramaCommonWebView
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONObject
import unnamed.DramaInfo
import unnamed.DramaInfo2
import unnamed.JsonMmkvStore
import unnamed.MainThreadRunner
import unnamed.ReceiveAwardBean
import unnamed.StringDecoder
import unnamed.UserProfile

/**
 * 短剧数据中心
 *
 * 负责短剧数据的获取、缓存和管理，包括：
 * - 单例模式提供全局访问
 * - 数据缓存机制，支持缓存过期检测
 * - 数据遍历和查找功能
 */
class DataCenter {

    // 用户配置
    private var cachedConfig: UserProfile.FastAdConfig? = null

    // 用户等级
    private var userLevel: Int = 0

    private var lastErrorCode = 0

    // 缓存数据
    private var cachedData: UserProfile.AppConfig? = null

    // 数据请求状态控制
    private val callbacks = CopyOnWriteArrayList<(List<DramaInfo2>) -> Unit>() // 回调队列
    private val isRecommendLoading = AtomicBoolean() // 请求标志

    // 缓存数据
    private var cachedDramas: List<DramaInfo2>? = null // 缓存的短剧数据
    private var lastFetchTime = 0L // 最后获取时间

    private var pageNo: Int = 0
    private var channelId: Int = 0
    private var dramaEntries: List<UserProfile.DramaEntry>? = null
    private var hasLoaded: Boolean = false
    private var cachedDramaInfos: List<DramaInfo>? = null
    private var lastDramaInfoTime = 0L
    private var currentTitle: String? = null
    private var cityId: Int? = null
    private var taskItems: List<UserProfile.TaskInfo>? = null
    private var requestCount: Int = 0
    private val loadCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private var lastCheckTime = 0L

    /**
     * 查找实现
     */
    private fun findByKey(key: String?, list: List<DramaInfo>): DramaInfo? {
        return list.firstOrNull { it.getIdText() == key }
    }

    private fun requestLoadState(flag: Boolean, callback: (Boolean) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val startTime = SystemClock.elapsedRealtime()
        DramaNetModel.getDramaNetModel().requestSyncData(
            flag,
            { obj -> handleLoadResponse(startTime, this, callback, flag, obj) },
            { e -> handleLoadError(callback, e) }
        )
    }

    /**
     * 映射列表
     */
    private fun mapList(list: List<DramaInfo2>): List<DramaInfo2> {
        val newList = ArrayList<DramaInfo2>()
        for (item in list) {
            newList.add(item)
        }
        return newList
    }

    private fun cacheDramaList(list: List<UserProfile.DramaEntry>?, array: JSONArray?) {
        if (list != null) {
            dramaEntries = list
            if (array != null) {
                val obj = JSONObject()
                obj.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                val params = JsonMmkvStore.wrapParams(obj)
                if (params != null) {
                    try {
                        val data = JSONObject(params)
                        data.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), array)
                        postJsonData(data)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    private fun requestDramaItemsByCSJ(time: Long, callback: (List<DramaInfo2>) -> Unit) {
        val items = cachedDramas
        if (items != null && isCacheValid(time, lastFetchTime)) {
            MainThreadRunner.post { deliverCachedDramas(callback, this, items) }
            return
        }
        if (isRecommendLoading.compareAndSet(false, true)) {
            callbacks.add(callback)
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            requestDramaList { list ->
                MainThreadRunner.post {
                    cachedDramas = list
                    lastFetchTime = SystemClock.elapsedRealtime()
                    MainThreadRunner.post {
                        // 将结果分发给所有等待中的回调
                        for (pending in callbacks) {
                            pending(mapList(list))
                        }
                        callbacks.clear() // 清空回调队列
                        isRecommendLoading.set(false)
                    }
                }
            }
        } else {
            MainThreadRunner.post { whenDataReady(this, callback) }
        }
    }

    companion object {
        private const val CACHE_EXPIRE_MS = 1800_000L
        const val DEFAULT_TIMEOUT_MS = 30_000L

        const val TYPE_ALL = 1

        const val MIN_CACHE_TIME = Long.MIN_VALUE
        const val MAX_TIME = Long.MAX_VALUE

        @JvmField
        val CACHE_KEY: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private const val CACHE_TIMEOUT_MS = 600_000L

        private val CACHE_SUFFIX: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        const val MAX_RETRY2 = 2
        private val dataCenterLazy = lazy { DataCenter() }


        /**
         * 获取DataCenter单例实例
         */
        fun getInstance(): DataCenter {
            return dataCenterLazy.value
        }

        /**
         * 处理错误
         */
        private fun handleFetchError(
            center: DataCenter,
            callback: ((Boolean) -> Unit)?,
            volleyError: VolleyError
        ) {
            MainThreadRunner.post { onFailureCallback(callback) }
            center.saveCurrentPage(
                (center.channelId - 1).coerceAtLeast(0), center.pageNo
            )
        }

        /**
         * 处理回调错误
         */
        private fun handleCallbackError(callback: ((String) -> Unit)?, volleyError: VolleyError) {
            MainThreadRunner.post { deliverErrorMessage(callback) }
        }

        private fun handleRequestError(callback: (String?) -> Unit, volleyError: VolleyError) {
            MainThreadRunner.post { notifyRequestFailed(callback) }
        }

        private fun deliverErrorMessage(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun deliverFailMessage(callback: ((String) -> Unit)?) {
            callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        /**
         * 处理奖励响应
         */
        private fun handleAwardResponse(
            center: DataCenter,
            onSuccess: ((ReceiveAwardBean) -> Unit)?,
            onError: ((String) -> Unit)?,
            json: JSONObject?
        ) {
            val responseKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val jsonString = json?.optString(responseKey)

            if (jsonString != null) {
                // 解析JSON
                val bean = JSON.parseObject(jsonString, ReceiveAwardBean::class.java)

                // 缓存奖励状态
                center.saveSettings(
                    bean.awardAmount,
                    bean.awardRatio,
                    bean.awardType,
                    bean.awardStatus
                )

                // 记录用户等级
                bean.userLevel = center.userLevel

                // 依次获取奖励所需的两个字符串
                center.requestKeyString(bean.awardId.toString()) { keyString ->
                    bean.awardKey = keyString
                    center.requestKeyString(bean.awardAmount.toString()) {
                        onSuccess?.invoke(bean)
                    }
                }

                // 获取用户模式
                center.getUserMode { userMode ->
                    if (center.isValidResult(userMode)) {
                        // 刷新Web页面
                        DramaCommonWebView.getInstance().refresh()
                    }
                }
            } else {
                // 解析失败，返回错误
                MainThreadRunner.post { notifyError(onError) }
            }
        }

        private fun deliverDramaCopies(callback: (List<DramaInfo>) -> Unit, list: List<DramaInfo>?) {
            if (list == null) {
                callback(ArrayList())
            } else {
                val copies = ArrayList<DramaInfo>()
                for (item in list) {
                    copies.add(DramaInfo.copyOf(item))
                }
                callback(copies)
            }
        }

        private fun invokeWithNull(callback: (String?) -> Unit) {
            callback(null)
        }

        private fun handleDramaListResponse(
            callback: (List<DramaInfo>) -> Unit,
            center: DataCenter,
            time: Long,
            list: List<DramaInfo>?
        ) {
            if (list == null) {
                callback(ArrayList())
                return
            }
            val cachedInfos = center.cachedDramaInfos
            if (cachedInfos != null && center.isCacheValid(time, center.lastDramaInfoTime)) {
                // 缓存有效时，过滤掉配置中屏蔽的短剧
                val blockedIds = ArrayList<String>()
                center.cachedConfig?.groups?.forEach { group ->
                    if (group != null) {
                        blockedIds.addAll(group.blockedIds)
                    }
                }
                val result = ArrayList<DramaInfo>()
                for (item in cachedInfos) {
                    if (!blockedIds.contains(item.getIdText())) {
                        result.add(DramaInfo.copyOf(item))
                    }
                }
                callback(result)
                return
            }
            center.lastDramaInfoTime = SystemClock.elapsedRealtime()
            val result = ArrayList<DramaInfo>()
            for (item in list) {
                result.add(DramaInfo.copyOf(item))
            }
            center.cachedDramaInfos = list
            callback(result)
        }
    }
}
