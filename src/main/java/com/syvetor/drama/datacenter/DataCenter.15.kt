package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.drama.model.DramaNetModel
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.DramaInfo
import unnamed.DramaInfo2
import unnamed.IntArrayCallback
import unnamed.JsonMmkvStore
import unnamed.MainThreadRunner
import unnamed.MovieTicketBalanceBean
import unnamed.ServerClock2
import unnamed.StringDecoder
import unnamed.TicketRequest
import unnamed.UserProfile
import unnamed.UserProfile.FastAdConfig
import unnamed.UserProfile.MemberInfo
import unnamed.UserProfile.MemberInfo.MemberOrder
import unnamed.UserProfile.ProfileItem
import unnamed.UserProfile.WalletInfo
import unnamed.UserProfile.WithdrawInfo

/**
 * 数据中心类
 */
class DataCenter private constructor() {

    private var pageNo: Int = 0
    private var profileItems: List<ProfileItem>? = null
    private var savedNumber: Int? = null
    private var cachedConfig: FastAdConfig? = null

    // 数据缓存
    private var cachedItems: List<DramaInfo>? = null
    private var loadedNumber: Int? = null
    private var balanceInfo: MemberInfo? = null
    private var currentTitle: String? = null
    private var currentDrama2: DramaInfo? = null
    private var walletInfo: WalletInfo? = null
    private var cityId: Int? = null
    private var channelId: Int = 0

    private val pendingCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()

    // 监听列表
    private val callbacks = CopyOnWriteArrayList<(List<DramaInfo2>) -> Unit>()

    // 请求状态
    private var isRequesting = AtomicBoolean(false)

    /**
     * 优先使用本地存储的数值，否则发起网络请求
     */
    fun requestIntConfig(callback: ((Int) -> Unit)?) {
        val json = JSONObject().apply {
            put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
        val stored = JsonMmkvStore.getValue(json)
        if (stored != null && stored.isNotEmpty()) {
            if (callback == null) {
                return
            }
            try {
                callback.invoke(stored.toInt())
                return
            } catch (e: Exception) {
            }
        }
        if (isRequesting.compareAndSet(false, true)) {
            DramaNetModel.getInstance().fetchIntConfig(
                { response -> handleIntConfigResponse(this, response) },
                { error: VolleyError? -> handleIntConfigError(this, error) }
            )
        } else {
            MainThreadRunner.post { notifyIntConfig(callback, this) }
        }
    }

    fun checkMemberPrivilege(
        cacheTime: Long,
        callback: ((Boolean) -> Unit)?
    ) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        requestIndexNeedConfig(cacheTime) {
            if (getConfig3(this) != null) {
                val currentMemberInfo = getMemberInfo(this)
                val memberOrder = currentMemberInfo?.userMemberInfo
                if (memberOrder != null) {
                    if (memberOrder.memberType == 20) {
                        setLoading(this, true)
                        MainThreadRunner.post { callback?.invoke(true) }
                        return@requestIndexNeedConfig
                    }
                    if (memberOrder.memberType == 0) {
                        MainThreadRunner.post { callback?.invoke(false) }
                        if (isLoading(this)) {
                            this.checkNewUserAfterDelay(::checkNewUserCallback)
                            setLoading(this, false)
                        }
                        return@requestIndexNeedConfig
                    }
                    val now = ServerClock2.getInstance()
                        .getCurrentTime()
                    if (now < memberOrder.expireTime) {
                        setLoading(this, true)
                        MainThreadRunner.post { callback?.invoke(true) }
                        return@requestIndexNeedConfig
                    }
                }
                MainThreadRunner.post { callback?.invoke(false) }
            }
        }
    }

    /**
     * 获取用户模式
     */
    fun getUserMode(callback: (String?) -> Unit) {
        val currentTitle = this.currentTitle
        if (currentTitle != null) {
            callback.invoke(currentTitle)
            return
        }
        requestWithDefault {
            val userMode = getLastMessage(this)
            if (userMode != null) {
                callback.invoke(userMode)
            } else {
                callback.invoke(null)
            }
        }
    }

    /**
     * 获取短剧最新播放数据列表
     */
    fun requestDramaListHistory(cacheTime: Long, callback: ((List<DramaInfo>) -> Unit)) {
        getDramaSourceType {
            if (it == 2) {
                MainThreadRunner.post { callback.invoke(ArrayList()) }
                return@getDramaSourceType
            }
            requestData(Long.MAX_VALUE, cacheTime, requestDramaListHistoryCallback(this, callback))
            return@getDramaSourceType
        }
    }

    fun dealShowWithdrawBalance(string: String, callback: (String) -> Unit) {
        getBalanceInfo(dealShowWithdrawBalanceCallback(string, callback, this))
    }

    fun loadDramaDetail(
        info: DramaInfo,
        request: TicketRequest,
        callback: ((MovieTicketBalanceBean) -> Unit)?,
        errorCallback: ((String) -> Unit)?
    ) {
        val drama = info
        request.sourceType = info.sourceType
        DramaNetModel.getInstance().sendPost(request, { response ->
            applyResponse(
                this,
                drama,
                callback,
                errorCallback,
                response
            )
        }, { error: VolleyError? ->
            notifyFailure2(
                errorCallback,
                error
            )
        })
    }

    fun getTicketInfo(): MemberOrder? {
        val currentMemberInfo = this.balanceInfo
        return currentMemberInfo?.userMemberInfo
    }

    fun dealShowFanli(string: String, callback: (String) -> Unit) {
        getBalanceInfo(dealShowFanliCallback(string, callback, this))
    }

    fun getFastAdConfig(callback: ((FastAdConfig?) -> Unit)) {
        val config = this.cachedConfig
        if (config != null) {
            callback.invoke(config)
            return
        }
        requestWithDefault {
            val fastAdConfig = getConfig2(this)
            if (fastAdConfig != null) {
                callback.invoke(fastAdConfig)
            } else {
                callback.invoke(null)
            }
        }
    }

    fun requestUserMovieTicket(callback: IntArrayCallback<Int, Int, Unit>) {
        val json = JSONObject().apply {
            put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
        val config = JsonMmkvStore.getValue(json)
        if (config != null) {
            try {
                val userProfile = JSON.parseObject(config, UserProfile::class.java)
                userProfile?.let {
                    channelId = it.currMovieTicket
                    pageNo = it.totalMovieTicket
                }
            } catch (e: Exception) {
            }
        }
        refreshWithCallback(
            CACHE_EXPIRE_MS,
            userMovieTicketCallback(callback, this)
        )
    }

    /**
     * 获取可用额度
     */
    fun getBalanceInfoWithdraw(callback: ((WithdrawInfo) -> Unit)) {
        requestWithDefault {
            getUserExpAndLevel(currentBalanceCouldWithDrawInfoCallback(this, callback))
        }
    }

    fun setCurrentDrama(drama: DramaInfo?) {
        this.currentDrama2 = drama
    }

    /**
     * 获取短剧类型
     */
    fun getDramaSourceType(callback: ((Int) -> Unit)) {
        val id = this.cityId
        if (id != null) {
            val id2 = id
            MainThreadRunner.post { invokeWithIndex(callback, id2) }
        } else {
            requestWithDefault {
                val errorCode = getErrorCode(this)
                if (errorCode != null) {
                    MainThreadRunner.post { callback.invoke(errorCode) }
                } else {
                    MainThreadRunner.post { callback.invoke(1) }
                }
            }
        }
    }

    companion object {
        private val dataCenterLazy: Lazy<DataCenter> = lazy { DataCenter() }

        const val MAX_TIME = Long.MAX_VALUE

        const val MAX_RETRY2 = 2

        const val MAX_RETRY = 3

        const val DEFAULT_TIMEOUT_MS: Long = 30 * 1000L

        const val MIN_CACHE_TIME = Long.MIN_VALUE

        const val TYPE_ALL = 1

        private const val CACHE_EXPIRE_MS = 30 * 60 * 1000L // 30分钟

        @JvmField
        val CACHE_KEY = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val CACHE_SUFFIX = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * 单例对象
         */
        val instance: DataCenter
            get() = dataCenterLazy.value
    }
}
