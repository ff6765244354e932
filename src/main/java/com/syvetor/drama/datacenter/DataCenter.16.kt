package com.syvetor.drama.datacenter

import android.annotation.SuppressLint
import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.syvetor.drama.model.DramaNetModel
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import unnamed.DramaCategory
import unnamed.DramaInfo
import unnamed.IntArrayCallback
import unnamed.JsonMmkvStore
import unnamed.MainThreadRunner
import unnamed.ReceiveAwardBean
import unnamed.StringDecoder
import unnamed.UserProfile

class DataCenter private constructor() {
    private var cachedData: UserProfile.AppConfig? = null
    private var lastPlayStatus: Int? = null
    private var userLevel: Int = 0
    private var lastErrorCode: Int = 0
    private var channelInfo: UserProfile.UserStatistics? = null
    private var balanceCache: UserProfile.BalanceInfo? = null
    private var extraStatus: Int? = null
    private var hasMore: Boolean? = null
    private var extraCount: Int = 0
    private var extraInfo: UserProfile.ExtraInfo? = null
    private var lastRequestTime: Long = 0L
    private var loadedCount: Int = 0
    private var extraTimestamp: Long = 0L
    private var syncTimestamp: Long = 0L

    fun checkNewUser(callback: (Boolean) -> Unit) {
        val params = JSONObject()
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val cachedProfile = JsonMmkvStore.getValue(params)?.let { cachedJson ->
            try {
                JSON.parseObject(cachedJson, UserProfile::class.java)
            } catch (e: Exception) {
                null
            }
        }
        if (cachedProfile != null) {
            hasMore = cachedProfile.newUser
        }
        hasMore?.let { (callback)(it); return }
        loadUserInfo(callback = {
            hasMore?.let { (callback)(it) }
        })
    }

    fun loadDramaInfo(
        callback: ((ReceiveAwardBean) -> Unit)?,
        failCallback: ((String) -> Unit)?
    ) {
        DramaNetModel.getInstance().sendSignedTypeTwo(
            success = { json -> handleAwardResponse(callback, failCallback, json) },
            error = { e -> runErrorCallback(failCallback, e) }
        )
    }


    fun getBalanceInfo(callback: (UserProfile.BalanceInfo) -> Unit) {
        val params = JSONObject()
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val cachedProfile = JsonMmkvStore.getValue(params)?.let { cachedJson ->
            try {
                JSON.parseObject(cachedJson, UserProfile::class.java)
            } catch (e: Exception) {
                null
            }
        }
        if (cachedProfile != null) {
            balanceCache = cachedProfile.balanceInfo
        }
        balanceCache?.let { info ->
            info.showBalance = buildTitle(info, info.balance.toString())
            MainThreadRunner.runOnMainThread { deliverResult(callback, info) }
            return
        }
        refreshBalanceInfo(callback = {
            balanceCache?.let { info ->
                info.showBalance = buildTitle(info, info.balance.toString())
                MainThreadRunner.runOnMainThread { callback(info) }
            }
        })
    }

    fun needShowNewUserRedPocket(ig: IntArrayCallback<in Boolean, in Int, Unit>) {
        val params = JSONObject()
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val cachedProfile = JsonMmkvStore.getValue(params)?.let { cachedJson ->
            try {
                JSON.parseObject(cachedJson, UserProfile::class.java)
            } catch (e: Exception) {
                null
            }
        }
        if (cachedProfile != null) {
            lastPlayStatus = cachedProfile.firstUnlockAwardStatus
            lastErrorCode = cachedProfile.withdrawGuide
        }
        lastPlayStatus?.let { status ->
            if (status == 1) {
                ig.invoke(true, lastErrorCode)
            } else {
                ig.invoke(false, lastErrorCode)
            }
            return
        }
        loadUserInfo(callback = {
            lastPlayStatus?.let { status ->
                if (status == 1) {
                    ig.invoke(true, lastErrorCode)
                } else {
                    ig.invoke(false, lastErrorCode)
                }
            }
        })
    }

    @SuppressLint("CheckResult")
    fun loadMixedDramaList(
        type: Int,
        userType: List<String>,
        timeMills: Long,
        callback: (List<DramaInfo>) -> Unit
    ) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val recommendEmitter = object : ObservableOnSubscribe<List<DramaInfo>> {
            override fun subscribe(e: ObservableEmitter<List<DramaInfo>>) {
                createRecommendObservable(type, e)
            }
        }
        val allDramaEmitter = object : ObservableOnSubscribe<Boolean> {
            override fun subscribe(e: ObservableEmitter<Boolean>) {
                subscribeRecommendDramas(this@DataCenter, timeMills, e)
            }
        }
        val sortedEmitter = object : ObservableOnSubscribe<List<DramaInfo>> {
            override fun subscribe(e: ObservableEmitter<List<DramaInfo>>) {
                createRecommendListEmitter(this@DataCenter, timeMills, e)
            }
        }
        val function3 = createListMerger(timeMills)
        Observable.zip<List<DramaInfo>, Boolean, List<DramaInfo>, List<DramaInfo>>(
            Observable.create<List<DramaInfo>>(recommendEmitter),
            Observable.create<Boolean>(allDramaEmitter),
            Observable.create<List<DramaInfo>>(sortedEmitter),
            Function3 { list1, allDramas, list2 ->
                applyFilter(function3, list1, allDramas, list2)
            }
        ).subscribeOn(Schedulers.io()).subscribe({ res -> deliverItems(callback, res) }, { error ->
            onLoadError(callback, error)
        })
    }

    fun containsFlag(s: String?): Boolean {
        return s?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: false
    }

    fun requestAllDramaListByFirstHeatType(t: Long, callback: (List<DramaCategory>) -> Unit) {
        val startTime = SystemClock.elapsedRealtime()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val key = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startTime
        loadDramaCombined(Long.MAX_VALUE, t, AllDramaListCallback(startTime, this, t, callback))
    }

    fun requestDramaPage(
        page: Int,
        pageSize: Int,
        floatType: Int,
        token: String?,
        callback: (String) -> Unit
    ) {
        DramaNetModel.getInstance().sendWithExtra(
            page,
            pageSize,
            floatType,
            token,
            success = { json -> handleEarnReceiveResponse(callback, json) },
            error = { err -> handleCallbackError(callback, err) }
        )
    }

    fun checkLotteryAndLevelWithdraw(callback: (Boolean) -> Unit) {
        DataCenter.instance.getUserMode { mode ->
            val isMatched = isLotteryAndLevelWithdrawMode(mode)
            if (isMatched) {
                callback(true)
            } else {
                callback(false)
            }
        }
    }

    fun getNewUserRedPocketCount(): Int {
        return lastErrorCode
    }

    fun checkNewUserAfterDelay(callback: ((Boolean) -> Unit)?) {
        checkMemberPrivilege(1000, callback)
    }

    fun updateUserInfo(time: Long?, level: Int?) {
        if (time == null && level == null) return
        val currentTime = time
        if (currentTime != null) {
            lastRequestTime = currentTime
        }
        val currentLevel = level
        if (currentLevel != null) {
            userLevel = currentLevel
        }
        val params = JSONObject()
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val cachedJson = JsonMmkvStore.getValue(params)
        if (cachedJson != null) {
            try {
                val cachedProfile = JSONObject(cachedJson)
                if (time != null) {
                    cachedProfile.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), time)
                }
                if (level != null) {
                    cachedProfile.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), level)
                }
                saveProfile(cachedProfile)
            } catch (e: Exception) {
            }
        }
    }

    fun isMemberUser(callback: (Boolean) -> Unit) {
        if (cachedData != null) {
            callback(channelInfo != null)
            return
        }
        loadUserInfo(callback = MemberUserCallback(callback, this))
    }

    fun canWithdrawCurrentBalance(callback: (Boolean) -> Unit) {
        checkLotteryAndLevelWithdraw {
            if (it) {
                getCurrentBalanceCouldWithDrawInfo(CouldWithDrawCallback(callback, this))
            } else {
                callback(false)
            }
        }
    }

    fun getLotteryAndLevelWithdrawVersion(callback: (Int) -> Unit) {
        if (loadedCount != 0) {
            callback(loadedCount)
            return
        }
        loadUserInfo(callback = LotteryVersionCallback(callback, this))
    }

    companion object {
        private val dataCenterLazy = lazy { DataCenter() }

        val instance: DataCenter
            get() = dataCenterLazy.value

        const val MIN_CACHE_TIME = Long.MIN_VALUE
        const val MAX_TIME = Long.MAX_VALUE
        const val TYPE_ALL = 1
        const val MAX_RETRY2 = 2
        const val DEFAULT_TIMEOUT_MS = 30 * 1000L
    }
}
