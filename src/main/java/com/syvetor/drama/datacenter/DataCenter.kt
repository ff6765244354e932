/*
 * Keeps one shared copy of the user's index data, in memory and on disk, and answers the app's
 * screens from it. That data is a UserProfile holding config, balance, membership, view records
 * and counters, loaded from the network when needed. requestIndexNeedConfig is the gate: it
 * answers at once while the last load is within the caller's max age, otherwise it queues the
 * caller and lets one ensureIndexLoaded request run, whose handleLoadResponse copies the profile
 * into these fields and saves the raw JSON through reportStatus. Local edits read the stored
 * profile from JsonMmkvStore, change one nested field and write it back through reportStatus,
 * which stamps lastCheckTime so an index response begun earlier is dropped. Drama lists zip three
 * Rx sources through createListMerger, which filters excluded ids and applies unlock, heat and
 * view-record data; balance texts are derived with BigDecimal from the balance info's ratios and
 * the user mode.
 */
package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.ComponentManager
import io.reactivex.ObservableEmitter
import java.math.BigDecimal
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.AppHelper
import unnamed.DramaInfo
import unnamed.DramaInfo2
import unnamed.JsonMmkvStore
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.UserProfile
import android.annotation.SuppressLint
import com.android.volley.VolleyError
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import unnamed.DramaListResult
import unnamed.IdListResponse
import com.syvetor.drama.model.DramaNetModel
import com.syvetor.drama.web.DramaCommonWebView
import org.json.JSONArray
import unnamed.ReceiveAwardBean
import org.json.JSONException
import unnamed.DebugConfig
import unnamed.DecimalUtils
import com.syvetor.drama.util.UserUtil
import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean
import unnamed.ServerClock
import unnamed.UserProfile.BalanceInfo
import unnamed.UserProfile.DramaViewRecord
import unnamed.UserProfile.FastAdConfig
import unnamed.UserProfile.MemberInfo
import unnamed.UserProfile.UserStatistics
import unnamed.UserProfile.WithdrawInfo
import com.syvetor.drama.util.OperateModeUtil
import java.math.RoundingMode
import unnamed.CollectionUtils
import unnamed.UserProfile.AppConfig.UnlockConfig
import unnamed.BackgroundExecutor2
import unnamed.DateUtil
import unnamed.DramaCategory
import unnamed.DramaDetail
import unnamed.IntArrayCallback
import java.util.HashMap
import unnamed.TicketRequest
import unnamed.UserProfile.MemberInfo.MemberOrder
import unnamed.UserProfile.ProfileItem
import unnamed.UserProfile.WalletInfo
import io.reactivex.ObservableOnSubscribe
import unnamed.GzKsDrama
import unnamed.UserStatStore

/**
 * Callback type that receives only whether a load succeeded.
 */
typealias dramaDataListener = (isSuccess: Boolean) -> Unit

/**
 * Instances come from the companion's lazy holder, so every screen shares one DataCenter and its
 * cached index state.
 */
class DataCenter internal constructor() {

    private var accountInfo: UserProfile.AccountInfo? = null
    private var cachedDcUid: String? = null
    private var selectedIndex: Int = 0
    /**
     * The user's per-drama view records from the index. applyEpisodeFlags, getLevel,
     * requestDramaDetailKS and requestDramaListHistoryOnlyID read them; handleLoadResponse,
     * cacheDramaList and updateItem replace them or their entries.
     */
    internal var dramaList: MutableList<UserProfile.DramaViewRecord>? = null
    private var cachedEntertainment: Int? = null
    private var retryCount: Int = 0
    private var statusInfo: UserProfile.StatusInfo? = null
    private var isFetching = false
    private var dramaCache: List<DramaInfo>? = null
    private var pageIndex: Int = 0
    /**
     * The index's firstUnlockAwardStatus; needShowNewUserRedPocket treats 1 as true and any other
     * value as false, and null as not yet known.
     */
    private var lastPlayStatus: Int? = null
    private var activityInfo: UserProfile.ActivityInfo? = null
    /**
     * The index's realUserMode, returned by realUserMode; null until a load or nothing cached.
     */
    private var currentKeyword: String? = null
    private var lastDrama: DramaInfo? = null
    private var pendingType: Int? = null
    private var recommendDramas: List<DramaInfo2>? = null
    /**
     * The index's newUser flag; null means not yet known, so checkNewUser must load the index
     * first.
     */
    private var hasMore: Boolean? = null
    private var requestCount: Int = 0
    private var extraInfo: UserProfile.ExtraInfo? = null

    // 上次成功调用 /api/index 的耗时（毫秒）
    private var lastIndexCallElapsedMs: Long = 0

    // 存储后端配置
    private var config: UserProfile.AppConfig? = null
    /**
     * Per-user view settings are spread over many nullable fields; a null field usually makes the
     * getters below fall back to requestIndexNeedConfig.
     */
    private var taskRecords: List<UserProfile.TaskRecord>? = null
    /**
     * Copied from the index on each load; getLotteryAndLevelWithdrawVersion treats 0 as not yet
     * loaded.
     */
    internal var lotteryAndLevelWithdrawVersion: Int = 0
    private var totalCount: Int = 0

    /**
     * Hands JsonMmkvStore a one-entry request before any getValue or saveValue below runs, so the
     * store is set up once per instance.
     */
    init {
        val request = JSONObject()
        request.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        JsonMmkvStore.init(request)
    }

    /**
     * Time (elapsedRealtime) of the last buildDramaList rebuild; -1 means never, which
     * isCacheValid treats as stale. One stamp serves every tab in cacheByPage.
     */
    private var lastUpdateTime: Long = -1
    /**
     * True while requestDramaItemsByCSJ has an SDK list request in flight; later callers queue
     * instead of sending another.
     */
    private val isRecommendLoading = AtomicBoolean(false)
    private val listeners2: CopyOnWriteArrayList<(Boolean) -> Unit> = CopyOnWriteArrayList()
    /**
     * Set when cachedDramas is refreshed; isFresh and requestDramaItemsByCSJ read it as the age of
     * that list.
     */
    private var lastFetchTime: Long = -1
    private val isDramaLoading = AtomicBoolean(false)
    // content-type 推荐相关的回调与缓存
    private val callbacks2: CopyOnWriteArrayList<(List<DramaInfo2>) -> Unit> = CopyOnWriteArrayList()
    /**
     * elapsedRealtime of the last reportStatus save. reportStatus and handleLoadResponse compare a
     * request's start time with it and drop data older than the last save.
     */
    private var lastCheckTime: Long = -1
    /**
     * Load time that isRecentlyFetched checks; in the shown code only setLastUpdateTime writes it,
     * and -1 means no load counts as recent.
     */
    private var lastFetchTime2: Long = -1
    /**
     * Holds the user's experience value (userExp), not a request time: handleLoadResponse and
     * updateUserInfo write it and getUserExpAndLevel reports it. -1 means never read.
     */
    internal var lastRequestTime: Long = -1
    /**
     * Per content type lists; keyed by the type id.
     */
    private var cachedDramasByContentType: HashMap<Int, List<DramaInfo>> = HashMap()
    private var backgroundPollingStarted = AtomicBoolean(false)
    /**
     * (Int) callbacks waiting for requestIntConfig's network answer; notifyAllWith or
     * notifyAllListeners drains them.
     */
    private var listeners: CopyOnWriteArrayList<(Int) -> Unit> = CopyOnWriteArrayList()

    /**
     * Feeds one index load result into an Rx emitter, switching to the main thread before onNext
     * so subscribers see the value there.
     */
    private fun emitRecommendResult(maxAgeMs: Long, emitter: ObservableEmitter<Boolean>) {
        requestIndexNeedConfig(maxAgeMs) { success ->
            // 结果切回主线程下发
            MainThreadRunner.post { emitter.onNext(success) }
        }
    }

    private fun invokeWithIndex(function: (Int) -> Unit, index: Int) {
        function.invoke(index)
    }

    /**
     * Same contract as requestIndexNeedConfig: max age in ms, then a success flag.
     */
    private fun fetchDataAndCache(maxAgeMs: Long, callback: (Boolean) -> Unit) {
        requestIndexNeedConfig(maxAgeMs, callback)
    }

    /**
     * Passes a fixed StringDecoder text to the callback; a null callback is skipped.
     */
    private fun invokeWithDefaultText(function: ((String) -> Unit)?) {
        function?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * Marks option optionId as the balance's selected option and copies that option's value and
     * desc into it; -1 means the response named no option. The updated balance info is then
     * written into the stored profile.
     */
    private fun selectOption(optionId: Int) {
        if (optionId == -1) {
            return
        }
        // Without a loaded balance info or its selected-option holder nothing changes, memory or
        // store.
        val info = balanceSetting ?: return
        val selected = info.selectedOption ?: return
        selected.selectedId = optionId
        info.options?.forEach { option ->
            if (option != null && optionId == option.id) {
                selected.value = option.value
                selected.desc = option.desc
            }
        }
        // Reads the stored profile. When nothing is stored only the in-memory selection changes,
        // and a parse failure also leaves the store untouched.
        val request = JSONObject()
        request.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val stored = JsonMmkvStore.getValue(request)
        if (stored != null) {
            try {
                val persisted = JSONObject(stored)
                // fastjson serializes the whole balanceSetting, so every field of it, not just the
                // selection, replaces the stored copy.
                persisted.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(balanceSetting)))
                // -1 always passes reportStatus's age check, so a local edit is never dropped.
                reportStatus(persisted, -1L)
            } catch (e: Exception) {
                // 缓存内容无法解析时不更新
            }
        }
    }

    /**
     * Applies a three-argument merge function to the given parts and returns its result unchanged.
     */
    private fun combineResults(
        combiner: (List<*>?, Boolean?, List<*>?) -> List<*>?,
        first: List<*>?,
        flag: Boolean?,
        second: List<*>?
    ): List<*>? {
        return combiner(first, flag, second)
    }

    /**
     * Updates the cash section of the stored profile: balance goes to memory and store together
     * with its display text, and the withdraw counts go to the store only. Null arguments leave
     * their fields alone.
     */
    private fun saveSettings(balance: Double?, totalEarned: Double?, totalWithdrawn: Int?, totalWithdrawAmount: Int?) {
        val request = JSONObject()
        request.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Read-modify-write on the stored profile: the nested object is edited in place and the
        // whole profile is saved again below.
        val persisted = JSONObject(JsonMmkvStore.getValue(request))
        val cashObj = persisted.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        balanceSetting?.let { info ->
            balance?.let { v ->
                info.balance = v
                cashObj?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), info.balance)
                // The display text comes from buildTitle, so it follows the current user mode;
                // e.g. 1.5 is passed as "1.5" and may come back as a withdrawable amount instead.
                info.showBalance = buildTitle(info, v.toString())
                cashObj?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), info.showBalance)
            }
            totalWithdrawn?.let { cashObj?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it) }
            totalWithdrawAmount?.let { cashObj?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it) }
        }
        persisted.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), cashObj)
        reportStatus(persisted, -1L)
    }

    /**
     * Freshness of the SDK drama list cached by requestDramaItemsByCSJ, using the same rule as
     * isCacheValid.
     */
    private fun isFresh(maxAgeMs: Long): Boolean = isCacheValid(maxAgeMs, lastFetchTime)

    /**
     * True when last was stamped and no more than maxAgeMs has passed since. E.g. last 10_000, now
     * 40_000, max 30_000 gives 30_000 <= 30_000, fresh. Long.MAX_VALUE accepts any stamped time;
     * Long.MIN_VALUE or -1 is never fresh.
     */
    private fun isCacheValid(maxAgeMs: Long, last: Long): Boolean {
        // Stamps start at -1 and elapsedRealtime is positive, so an unset stamp always counts as
        // stale.
        if (last <= 0L) {
            return false
        }
        val now = SystemClock.elapsedRealtime()
        return now - last <= maxAgeMs
    }

    /**
     * Maps a ratio to a level by two thresholds tested in order, so a ratio meeting the first one
     * gets 2 even if it also meets the second; below both gives 4.
     */
    private fun getRatingLevel(ratio: BigDecimal): Int {
        return when {
            ratio >= BigDecimal(StringDecoder.decode(byteArrayOf(), byteArrayOf())) -> 2
            ratio >= BigDecimal(StringDecoder.decode(byteArrayOf(), byteArrayOf())) -> 3
            else -> 4
        }
    }

    /**
     * Emits exactly one list per call, so a zip waiting on this source always moves on, with an
     * empty list when the service returns null.
     */
    private fun requestDramaDetailsByIds(ids: List<String>, emitter: ObservableEmitter<List<DramaInfo2>>) {
        // 跳过无法解析为数字的 id
        val validIds = ids.mapNotNull { id ->
            try {
                id.toLong()
            } catch (e: Exception) {
                null
            }
        }

        ComponentManager.getInstance()
            .dramaService
            .requestDramaDetails(
                AppHelper.getApplication(),
                validIds
            ) { list ->
                if (list == null) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    emitter.onNext(ArrayList())
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    emitter.onNext(list)
                }
            }
    }


    // ---- mutable state ----
    internal var channelId = 0
    internal var pageNo = 0
    /**
     * The index's userStatisticalData; isMemberUser counts a non-null value as a member, and
     * applyResponse compares its finished-episode total with a new one.
     */
    private var channelInfo: UserProfile.UserStatistics? = null
    /**
     * Set by requestIndexNeedConfig when it starts an index load; while it stays true, further
     * callers only join loadCallbacks.
     */
    internal val stateFlag = AtomicBoolean(false)
    /**
     * Guards requestIntConfig's network call; only notifyAllWith and notifyAllListeners clear it.
     */
    private var isRequesting = AtomicBoolean(false)
    /**
     * Callers waiting for requestDramaItemsByCSJ's SDK list; the first caller also sits here until
     * the list arrives.
     */
    private val callbacks = CopyOnWriteArrayList<(List<DramaInfo2>) -> Unit>()
    private var cachedItems: List<DramaInfo>? = null
    /**
     * The index's firstUnlockAwardEpisodeNo.
     */
    private var cachedDramaSource: Int? = null
    /**
     * The user's level, copied from each index load, getUserExpAndLevel, updateUserInfo or
     * setUserProfile.
     */
    internal var userLevel = 0
    // Answers at once while the index loaded within timeoutMs is fresh; else one index request runs and every
    // waiting result hears its outcome (IndexConfigLoginCallback takes these steps after sign-in: it waits for
    // the account's LoginCallback2).
    internal fun requestIndexNeedConfig(timeoutMs: Long = -1L, result: (Boolean) -> Unit) {
        // isRecentlyFetched(-1) is always false, so the default max age always loads;
        // Long.MAX_VALUE loads only when no load has counted yet, and Long.MIN_VALUE always loads.
        if (isRecentlyFetched(timeoutMs)) {
            MainThreadRunner.runOnUiThread { result(true) }
            return
        }
        // The result joins loadCallbacks before the flag is tested, so it is queued whether this
        // call starts the load or one is already running.
        loadCallbacks.add(result)
        if (stateFlag.compareAndSet(false, true)) {
            // force=true makes handleLoadResponse replace config with the new index's configInfo.
            ensureIndexLoaded(true, IndexConfigLoadedCallback(this))
        }
    }

    /**
     * Re-entry point for a requestIntConfig caller that arrived during a request: it waits if the
     * request is still running, otherwise it starts over, which may answer from the store.
     */
    private fun enqueueCallback(callback: ((Int) -> Unit)?) {
        if (callback == null) return
        if (isRequesting.get()) {
            listeners.add(callback)
        } else {
            requestIntConfig(callback)
        }
    }

    /**
     * Hands the network status to every waiting callback, then empties the queue and releases the
     * guard so the next requestIntConfig may send again.
     */
    private fun notifyAllWith(status: Int) {
        for (cb in listeners) {
            cb(status)
        }
        listeners.clear()
        isRequesting.set(false)
    }

    /**
     * Failure path of requestIntConfig: waiting callers get 1, the same value handleResponse uses
     * when the response has no status field.
     */
    private fun notifyAllListeners() {
        for (cb in listeners) {
            cb(1)
        }
        listeners.clear()
        isRequesting.set(false)
    }

    /**
     * Builds the whole drama list from three sources zipped together, so it waits until each has
     * emitted once. Sources: the SDK list cached by requestDramaItemsByCSJ, the index load result
     * and the index's top dramas.
     */
    @SuppressLint("CheckResult")
    internal fun requestAllDramaList(
        startTime: Long,
        timeout: Long,
        callback: (List<DramaInfo>) -> Unit
    ) {
        // startTime is the max age each source accepts for its cached data; callers pass
        // Long.MAX_VALUE, so any cached list is reused once loaded.
        val create0 = Observable.create<List<DramaInfo2>> { emitter -> emitAllDramaItems(this, startTime, emitter) }
        val create1 = Observable.create<Boolean> { emitter -> emitLoadStatus(this, startTime, emitter) }
        val create2 = Observable.create<List<DramaInfo>> { emitter -> emitDramaInfoList(this, startTime, emitter) }
        val merger = createListMerger(timeout)
        // combines the three sources once each of them has emitted
        Observable.zip(
            create0,
            create1,
            create2,
            Function3<List<DramaInfo2>, Boolean, List<DramaInfo>, List<DramaInfo>> { items, needConfig, dramaInfos ->
                merger(items, needConfig, dramaInfos)
            }
        )
            .subscribeOn(Schedulers.io())
            .subscribe({ list -> handleDramaListResponse(callback, this, startTime, list) }, { e -> showEmptyList(callback, e) })
    }

    /**
     * Sets the two ticket counters in memory and, when a profile is stored, writes both into it.
     */
    private fun storeSession(channelId: Int, pageNo: Int) {
        this.channelId = channelId
        this.pageNo = pageNo

        val contentValue = JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        val configData = JsonMmkvStore.getValue(contentValue)

        if (configData != null) {
            try {
                val json = JSONObject(configData)
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this.channelId)
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), this.pageNo)
                // A stored value that no longer parses is left as it is; the in-memory counters
                // are already updated.
                reportStatus(json, -1L)
            } catch (e: Exception) {
            }
        }
    }


    // 用户配置
    private var cachedConfig: UserProfile.FastAdConfig? = null

    internal var lastErrorCode = 0

    // 缓存数据

    // 缓存数据
    private var cachedDramas: List<DramaInfo2>? = null // 缓存的短剧数据
    private var hasLoaded: Boolean = false
    private var cachedDramaInfos: List<DramaInfo>? = null
    private var lastDramaInfoTime = 0L
    private var currentTitle: String? = null
    private var cityId: Int? = null
    private var taskItems: List<UserProfile.TaskInfo>? = null
    /**
     * Callers waiting for the index load requestIndexNeedConfig started.
     */
    internal val loadCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()
    /**
     * Sends the index request; force both goes to the request and tells handleLoadResponse whether
     * to replace config.
     */
    internal fun ensureIndexLoaded(force: Boolean, callback: (Boolean) -> Unit) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The start time lets handleLoadResponse drop this response when a local save
        // (lastCheckTime) happened after the request was sent.
        val startTime = SystemClock.elapsedRealtime()
        DramaNetModel.getInstance().sendFlagRequest(
            force,
            { obj -> handleLoadResponse(startTime, this, callback, force, obj) },
            { e -> notifyFailure3(callback, e) }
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

    /**
     * Replaces the in-memory view records and, when both the raw array and a stored profile exist,
     * writes the array into the profile. A null list changes nothing, even when an array is given.
     */
    private fun cacheDramaList(list: MutableList<UserProfile.DramaViewRecord>?, array: JSONArray?) {
        if (list != null) {
            dramaList = list
            if (array != null) {
                val obj = JSONObject()
                obj.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                val params = JsonMmkvStore.getValue(obj)
                if (params != null) {
                    try {
                        val data = JSONObject(params)
                        data.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), array)
                        reportStatus(data, -1L)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Serves the SDK drama list from cachedDramas while younger than time ms; otherwise the first
     * caller starts one request and later callers wait for it.
     */
    private fun requestDramaItemsByCSJ(time: Long, callback: (List<DramaInfo2>) -> Unit) {
        val items = cachedDramas
        if (items != null && isCacheValid(time, lastFetchTime)) {
            // Callers on the cached path get a copy, so changing it leaves cachedDramas as it was.
            MainThreadRunner.post { notifyCopiedList(callback, this, items) }
            return
        }
        if (isRecommendLoading.compareAndSet(false, true)) {
            callbacks.add(callback)
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            commonRequestGZdpDramaList { list ->
                MainThreadRunner.post {
                    // The cache and its stamp are set on the main thread before the waiting
                    // callers are served, so whenDataReady sees the new list once the guard drops.
                    cachedDramas = list
                    lastFetchTime = SystemClock.elapsedRealtime()
                    MainThreadRunner.post {
                        // 将结果分发给所有等待中的回调
                        for (pending in callbacks) {
                            pending(mapList(list))
                        }
                        callbacks.clear() // 清空回调队列
                        // The guard is released only after every waiting caller has run.
                        isRecommendLoading.set(false)
                    }
                }
            }
        } else {
            // A request is running; whenDataReady either serves the cache or joins the queue on
            // the main thread.
            MainThreadRunner.post { whenDataReady(this, callback) }
        }
    }

    /**
     * Saves a profile payload to JsonMmkvStore unless it belongs to a request that started before
     * the last save. epochMillis is an elapsedRealtime start time or -1.
     */
    private fun reportStatus(payload: JSONObject, epochMillis: Long = -1L) {
        // Debug builds only assemble texts about the payload; storage does not depend on them.
        if (DebugConfig.isDebugEnabled()) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val checkTimeText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastCheckTime
            payload.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.toString()
            val firstFieldText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                payload.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val secondFieldText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                payload.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        // Skip payloads older than the last saved one; -1 always passes.
        if (epochMillis != -1L && epochMillis < lastCheckTime) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }

        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The payload is saved wrapped under a key beside a fixed entry, the layout every getValue
        // lookup in this class builds.
        val flatPayload = JSONObject()
        flatPayload.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        flatPayload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), payload)
        // Every save moves the stamp forward, local edits with -1 included, so index responses
        // begun before them are skipped.
        lastCheckTime = SystemClock.elapsedRealtime()
        JsonMmkvStore.saveValue(flatPayload)
    }

    /**
     * Shallow copy handed to callers so they cannot change cachedDramas.
     */
    private fun copyList(source: List<DramaInfo2>): List<DramaInfo2> {
        val copy = mutableListOf<DramaInfo2>()
        source.forEach { copy.add(it) }
        return copy
    }

    /**
     * Writes a balance value two levels deep into the stored profile. Negative values and NaN are
     * skipped, since !(x >= 0.0) holds for both; e.g. the -1.0 default applyResponse passes for a
     * missing field.
     */
    private fun reportValue(balanceValue: Double) {
        if (!(balanceValue >= 0.0)) {
            return
        }

        val accountWrapper = JSONObject()
        accountWrapper.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        val cachedState = JsonMmkvStore.getValue(accountWrapper)
        // Each nested level is read from the stored profile; a missing level ends the update
        // without saving.
        val wrapper = JSONObject(cachedState)
        val record = wrapper.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: return
        val snapshot = record.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: return

        try {
            snapshot.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), balanceValue)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        record.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), snapshot)
        wrapper.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), record)
        reportStatus(wrapper)
    }

    /**
     * Turns a balance into its display text. When the user mode contains a marker and a ratio
     * config matches the withdraw info's configId, the balance is divided by that config's
     * withdrawRatio/100 to four places; otherwise the balance itself is formatted.
     */
    private fun buildTitle(index: UserProfile.BalanceInfo, balanceValue: String): String {
        val sourceTitle = currentTitle ?: return DecimalUtils.formatNumberString(balanceValue)
        val prefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (!sourceTitle.contains(prefix)) return DecimalUtils.formatNumberString(balanceValue)

        // No withdraw info means no config to match, so the plain balance is shown.
        val links = index.userWithdrawInfo ?: return DecimalUtils.formatNumberString(balanceValue)
        val groupId = links.configId

        val groupText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + groupId
        val balanceText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balanceValue

        index.withdrawBalanceRatioConfigs?.let { links2 ->
            links2.forEachIndexed { idx, config ->
                if (config != null && config.configId == groupId) {
                    val configText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config
                    val percentText = config.withdrawRatio
                    // E.g. withdrawRatio "50" gives a ratio of about 0.5, so a balance of "10" is
                    // shown as about 20.
                    val ratio = BigDecimal(percentText).multiply(BigDecimal(0.01)).toString()
                    val ratioText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ratio
                    // Four decimal places are kept before DecimalUtils formats the number for
                    // display.
                    val withdrawable = DecimalUtils.divideStrings(balanceValue, ratio, 4).toString()
                    val formatted = DecimalUtils.formatNumberString(withdrawable)
                    val withdrawableText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawable
                    return formatted
                }
            }
        }
        return DecimalUtils.formatNumberString(balanceValue)
    }

    /** Hands [value] back as the balance display shows it (see [buildTitle]). */
    private fun fetchString(value: String, callback: (String) -> Unit) {
        // Waits for getBalanceInfo, which may load the index first, so the callback can arrive
        // later than the caller returns.
        getBalanceInfo { info -> callback(buildTitle(info, value)) }
    }

    /** Drops the dramas that the type configs exclude. */
    private fun filterDramaItems(items: List<DramaInfo2>): List<DramaInfo2> {
        val excluded = ArrayList<String>()
        // Excluded ids of every type config count; with no config nothing is filtered.
        config?.dramaTypeConfigs?.forEach { excluded.addAll(it.excludeIds) }
        return items.filter { !excluded.contains(it.dramaId.toString()) }
    }

    /**
     * Returns a copy of the first entry whose id text equals key, so callers may change it freely;
     * null when none match.
     */
    internal fun findByKey(key: String, list: List<DramaInfo>): DramaInfo? {
        list.forEach { entry ->
            if (entry.getIdText() == key) {
                return DramaInfo.copyDrama(entry)
            }
        }
        return null
    }
    /**
     * Status fields kept with the balance and membership data below.
     */
    private val requesting = AtomicBoolean()
    private var lastLoadTime = -1L
    private val refreshing = AtomicBoolean()
    private var dramaItems: List<DramaItem>? = null
    /**
     * The index's withdrawInfos; findCurrentMaxWithdrawInfo picks from them by level and diamond
     * balance.
     */
    internal var records: List<WithdrawInfo>? = null
    /**
     * The index's balance info; getBalanceInfo refreshes it from the stored profile on each call,
     * and saveSettings, selectOption and the withdraw setters change it.
     */
    private var balanceSetting: BalanceInfo? = null
    private var lastSyncTime = -1L
    private var lastRefreshTime = -1L
    /**
     * The index's member info: member order, goods and carousel dramas.
     */
    private var memberInfo: MemberInfo? = null

    /**
     * Built lists per tab id; their freshness is judged by the single lastUpdateTime stamp.
     */
    private var cacheByPage: HashMap<Int, List<DramaInfo>> = HashMap() // 每页的短剧数据缓存
    /**
     * 生成某一页的短剧列表：过滤掉已排除的短剧，置顶的短剧排在最前，配置了位置的短剧插入到指定位置
     */
    internal fun buildDramaList(
        requestTime: Long,
        excludeIds: List<String>,
        tabId: Int,
        category: String?,
        slots: List<UserProfile.AppConfig.DramaType.TypeSpecialIdx?>?,
        source: List<DramaInfo>
    ): List<DramaInfo> {
        // requestTime is the max age accepted for the cached tab. A rebuild of any tab refreshes
        // the stamp for all of them, so an old tab can count as fresh after a rebuild elsewhere.
        if (cacheByPage.containsKey(tabId)) {
            val cached = cacheByPage[tabId]
            if (cached != null && isCacheValid(requestTime, lastUpdateTime)) {
                val result = ArrayList<DramaInfo>()
                for (item in cached) {
                    // Cached lists are filtered again by the current excludeIds, so ids excluded
                    // since the build drop out.
                    if (!excludeIds.contains(item.getIdText())) {
                        val copy = DramaInfo.copyDrama(item)
                        result.add(copy)
                    }
                }
                return result
            }
        }
        val result = ArrayList<DramaInfo>()
        // Tab 0 takes every drama; other tabs keep only dramas whose subtitle equals category.
        // Both stamp gzType on the source items, changing the caller's list.
        if (tabId == 0) {
            for (item in source) {
                item.gzType = tabId
                if (!excludeIds.contains(item.getIdText())) {
                    val copy = DramaInfo.copyDrama(item)
                    result.add(copy)
                }
            }
        } else {
            for (item in source) {
                item.gzType = tabId
                if (item.getSubtitle() == category && !excludeIds.contains(item.getIdText())) {
                    val copy = DramaInfo.copyDrama(item)
                    result.add(copy)
                }
            }
        }
        val pinned = ArrayList<DramaInfo>()
        val positioned = ArrayList<DramaInfo>()
        val positionMap = HashMap<Int, DramaInfo>()
        // Pinned dramas (heatType 3) are taken out for the front; others whose id matches a slot
        // are taken out for that slot's position.
        result.forEachIndexed { _, item ->
            if (item.heatType == DISPLAY_TYPE_PINNED) {
                pinned.add(item)
            } else {
                slots?.forEachIndexed { _, slot ->
                    if (slot != null && slot.id == item.getIdText()) {
                        positioned.add(item)
                        positionMap[slot.idx] = item
                    }
                }
            }
        }
        // Both removals match by equality, so the placed and pinned entries are no longer in the
        // plain order.
        result.removeAll(positioned)
        result.removeAll(pinned)
        val positions = sortedSetOf<Int>()
        positions.addAll(positionMap.keys)
        // Positions are 1-based and inserted in ascending order. E.g. with 5 items, slot 2 lands
        // at index 1 and slot 9 is appended; slot 5 is not less than the size, so it is appended
        // too.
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
        // Pinned dramas go in front of everything, slotted ones included, in their original order.
        result.addAll(0, pinned)
        cacheByPage[tabId] = result
        lastUpdateTime = SystemClock.elapsedRealtime()
        // The cache keeps the built list, and callers get copies so the cached items stay
        // unchanged.
        val copies = ArrayList<DramaInfo>()
        for (item in result) {
            val copy = DramaInfo.copyDrama(item)
            copies.add(copy)
        }
        return copies
    }

    /**
     * Whether the last index load, stamped through setLastUpdateTime, lies within interval ms; -1
     * or a negative interval always returns false.
     */
    internal fun isRecentlyFetched(interval: Long): Boolean {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (lastFetchTime2 > 0L && SystemClock.elapsedRealtime() - lastFetchTime2 <= interval) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return true
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return false
    }
    private var loaderFactory: UserProfile.FastAdConfig? = null
    /**
     * Takes new user statistics into memory and, when extra data and a stored profile exist,
     * writes the extra object into the profile. Null statistics change nothing.
     */
    private fun saveCurrent(statistics: UserProfile.UserStatistics?, extra: JSONObject?) {
        if (statistics != null) {
            this.channelInfo = statistics
            val jsonobject = JSONObject()
            jsonobject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val cached = JsonMmkvStore.getValue(jsonobject)
            if (cached != null && extra != null) {
                try {
                    val gsonObject = JSONObject(cached)
                    gsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), extra)
                    reportStatus(gsonObject, -1L)
                } catch (_: Exception) {

                }
            }
        }
    }

    /**
     * Replaces the view record with data's id in memory, then replaces the matching entry of the
     * stored record array with findIndex. Entries are matched on one field of the JSON objects.
     */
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

            // An id not in the list leaves the in-memory records as they are; no record is
            // appended.
            if (findIndex2 != -1){
                dramaList?.set(findIndex2, data)
            }

            if (findIndex != null){
                val jsonobject = JSONObject()
                jsonobject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                JsonMmkvStore.getValue(jsonobject)?.let {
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
                        // No match in the stored array means no save, so memory and store may then
                        // differ.
                        if (findIndex2 != -1){
                            keepRecords?.put(findIndex2, findIndex)
                            gsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), keepRecords)
                            reportStatus(gsonObject, -1L)
                        }
                    }catch (_:Exception){

                    }
                }
            }
        }
    }

    private var cachedStatus: Int? = null
    // true when the timestamp is set and lies no more than interval ms in the past
    private fun isTimeWithin(interval: Long, timestamp: Long): Boolean {
        return timestamp > 0L && SystemClock.elapsedRealtime() - timestamp <= interval
    }

    /**
     * Makes the zip merger for the drama lists; timestamp does not take part in the merge.
     */
    private fun createListMerger(timestamp: Long): DramaListMerger {
        return object : DramaListMerger {

            override fun invoke(dramaList: List<DramaInfo2>, enabled: Boolean, headList: List<DramaInfo>): List<DramaInfo> {
                // enabled is the index load result; a failed load yields an empty list whatever
                // the sources held.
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
                    // Each SDK drama not excluded by any type config is wrapped in a DramaInfo and
                    // given view-record data, unlock index and heat from the config.
                    dramaList.forEach { drama ->
                        if (!excludeList.contains(drama.dramaId.toString())) {
                            val dramaInfo = DramaInfo()
                            dramaInfo.gzdpDrama = drama
                            result.add(dramaInfo)
                            this@DataCenter.applyEpisodeFlags(dramaInfo, true)
                            getConfig3(this@DataCenter)?.let { config ->
                                // a special unlock entry for this drama wins over the global unlock episode
                                config.unlockEpisodeConfigInfo?.let unlock@{ unlockInfo ->
                                    unlockInfo.specialUnlockConfigs?.forEach { specialUnlock ->
                                        if (specialUnlock != null && drama.dramaId.toString() == specialUnlock.id.toString()) {
                                            dramaInfo.indexUnlock = specialUnlock.idx
                                            // E.g. a special entry for id 42 with idx 5 sets
                                            // indexUnlock to 5; dramas without an entry get
                                            // globalUnlockEpisode.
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
                    // The index's top dramas (headList) are placed before the SDK dramas.
                    result.addAll(0, headList)
                    return result
                } else {
                    return ArrayList()
                }
            }
        }
    }

    /**
     * Turns an ad price into the reward text shown for it, by the user mode. A withdraw-ratio mode
     * converts through cashback, caps and the coin rate; a flagged mode uses the cashback rate and
     * an ad-count tier; otherwise the price is only formatted.
     */
    internal fun computeDiscountedPrice(
        data: UserProfile.BalanceInfo,
        price: String
    ): String {
        val title = this.currentTitle

        // 标题包含任一关键字时按提现配置计算，否则在标题匹配时按看广告次数的红包比例计算
        if (title != null && (title.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) || title.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())))) {
            val withDraw = data.userWithdrawInfo
            val withdrawConfigId = withDraw?.configId
            // Without a withdraw config id, or with no ratio config matching it, the code falls
            // through and formats the price itself.
            if (withdrawConfigId != null) {
                val withdrawRatioConfig = withdrawConfigId
                val configIdText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawRatioConfig
                val priceText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + price
                val withdrawBalanceRatioConfigs = data.withdrawBalanceRatioConfigs
                if (withdrawBalanceRatioConfigs != null) {
                    for (it in withdrawBalanceRatioConfigs) {
                        if (it != null && it.configId == withdrawRatioConfig) {
                            val configText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it
                            // 找到匹配时直接返回
                            val cashback = if (withDraw.cashbackRatio != Double.MIN_VALUE)
                                BigDecimal(withDraw.cashbackRatio).multiply(BigDecimal(0.01))
                            else
                                BigDecimal(it.cashbackRatio).multiply(BigDecimal(0.01))
                            val withdrawRatio = BigDecimal(it.withdrawRatio).multiply(BigDecimal(0.01))
                            val cashbackText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cashback
                            val withdrawRatioText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawRatio
                            var ecpm = price
                            config?.let { config ->
                                val maxGoldValue =
                                    DecimalUtils.divideStringsDefault(config.minEcpm, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                // The price is raised to minEcpm divided by a constant when it is
                                // not above that floor.
                                if (!DecimalUtils.isGreater(price, maxGoldValue)) {
                                    ecpm = maxGoldValue
                                }
                            }
                            val ecpmText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpm
                            // 利润比例乘以ECPM得到玩家可领取的金币
                            var gold = BigDecimal(ecpm).multiply(cashback).setScale(4, RoundingMode.HALF_UP).toString()
                            val goldText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + gold
                            config?.let { config ->
                                val maxBalanceAward = config.maxBalanceAward
                                // The award is capped at config.maxBalanceAward.
                                if (DecimalUtils.isGreater(gold, maxBalanceAward)) {
                                    gold = config.maxBalanceAward
                                }
                            }
                            val cappedGoldText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + gold
                            // 根据金币数量和金币兑换钱的比例得出提现的钱
                            val withdrawNum = BigDecimal(gold).divide(withdrawRatio, 4, RoundingMode.HALF_UP).toString()
                            val withdrawNumText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawNum
                            return DecimalUtils.formatNumberString(withdrawNum)
                        }
                    }
                }
            }
        } else if (title != null && containsFlag(this.currentTitle)) {
            val titleText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this.currentTitle
            val priceText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + price

            val ecpmRate = BigDecimal(data.cashbackRate).multiply(BigDecimal(0.01))
            val ecpmRateText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpmRate

            // E.g. price "100" and cashbackRate 20 give about 20.0000 before the ad-count tier.
            var ecpm = BigDecimal(price).multiply(ecpmRate).setScale(4, RoundingMode.HALF_UP).toString()
            val ecpmText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpm

            val adTimesRedpackRateReverses = data.adTimesRedpackRateReverses
            if (adTimesRedpackRateReverses != null) {
                // 取第一个看广告次数满足条件的红包比例
                for (it in adTimesRedpackRateReverses) {
                    // The first entry whose adTimes is at most the user's ad count plus one wins,
                    // so the list's order decides the tier. E.g. adTimes 4 with entries [10, 5, 0]
                    // picks the second (5 >= 5).
                    if ((data.adTimes + 1) >= it.adTimes) {
                        val redpackRate = BigDecimal(it.redpackRate)
                        val redpackRateText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + redpackRate
                        val realEcpm = BigDecimal(ecpm).multiply(redpackRate).setScale(4, RoundingMode.HALF_UP).toString()
                        val realEcpmText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + realEcpm
                        val balance = DecimalUtils.multiplyBigDecimals(realEcpm, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        val balanceText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balance.toString()
                        val resultText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balance.toString()

                        return DecimalUtils.formatNumberString(balance.toString())
                    }
                }
            }
            // No tier matched: the rate-adjusted price is shown.
            return DecimalUtils.formatNumberString(ecpm)
        }

        return DecimalUtils.formatNumberString(price)
    }

    /**
     * On a failed request the caller gets null on the main thread; the error itself is not passed
     * on.
     */
    private fun postErrorCallback(callback: (DramaListResult?) -> Unit, error: VolleyError) {
        MainThreadRunner.runOnMainThread { deliverNull(callback) }
    }
    /**
     * 最新的推荐剧
     */
    private var loadCount = 0
    /**
     * 是否正在请求推荐列表
     */
    /**
     * 回调
     */
    private fun notifyWithdrawInfo(successCallback: (Any?) -> Unit, ii: UnlockConfig) {
        successCallback(ii.globalUnlockEpisode)
    }

    /**
     * Writes array into the stored profile under a fixed key; there is no network call here. A
     * null array or nothing stored changes nothing.
     */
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
                    reportStatus(jsonObject, -1L)
                } catch (ignore: Exception) {
                }
            }

        }
    }

    /**
     * After the index is loaded (any age accepted), reports the withdraw entry with the highest
     * startUserLevel that both the user's level and the diamond balance reach.
     */
    fun findCurrentMaxWithdrawInfo(ticketBalanceBean: MovieTicketBalanceBean, successCallback: (withdrawInfo: WithdrawInfo) -> Unit) {
        requestIndexNeedConfig(Long.MAX_VALUE) {
            getUserExpAndLevel { _, level ->
                for (ii in records.orEmpty().sortedByDescending { it.startUserLevel }) {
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
        return lotteryAndLevelWithdrawVersion == 2
    }

    /**
     * Case-sensitive substring test on the URL; null gives false.
     */
    fun containsKeyword(url: String?): Boolean {
        return url?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                ?: false
    }

    /**
     * Sets reachConfigAllWithdrawTimes in memory and two levels deep in the stored profile; if
     * either level is missing only memory changes.
     */
    fun updateBalanceValue(value: Int) {
        balanceSetting?.userWithdrawInfo?.reachConfigAllWithdrawTimes = value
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
        reportStatus(jsonObject, -1L)

    }

    /**
     * Finds the top drama with this id and returns a copy with its episode list built: all
     * episodes start locked, then those in the unlock ranges or within indexUnlock are unlocked
     * and finished ranges are marked.
     */
    private fun findDramaWithEpisodes(id: String, src: List<DramaInfo>): DramaInfo? {
        for (ii: DramaInfo in src) {
            if (ii.gzZpDrama.dramaId == id) {
                val temp = DramaInfo.copyDrama(ii)
                // 生成集数列表
                // 1. 全部剧集列表
                val visables = CollectionUtils.newTreeSet<DramaInfo.Episode>()
                // Episodes are numbered from 1 to maxEpisodeNo, so position idx - 1 in the list
                // holds episode idx.
                for (start in 1..temp.gzZpDrama.maxEpisodeNo) {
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
                // True whenever indexUnlock is at least 1, so episodes 1..indexUnlock become
                // unlocked; 0 or less unlocks none this way.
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
                                    // E.g. "3" marks episodes[2]; a number beyond the list throws
                                    // and is skipped by the catch.
                                    temp.episodes[idx - 1].finished = true
                                }
                            } else {
                                temp.episodes[split[0].toInt() - 1].finished = true
                            }
                        } catch (ignore: Exception) {

                        }
                    }
                }
                // Runs after the list is built; when a view record matches, applyEpisodeFlags
                // builds the episodes again from that record.
                applyEpisodeFlags(temp, true)
                return temp
            }
        }
        return null
    }

    private var drama: DramaInfo? = null

    fun refreshConfigs(cb: ((Boolean) -> Unit)?) {
        // Long.MAX_VALUE loads the index only when no load has counted yet.
        requestIndexNeedConfig(Long.MAX_VALUE) { cb?.invoke(it) }
    }

    /**
     * Answers at once from the loaded config; otherwise after a load, and not at all if the config
     * is still missing then.
     */
    fun getViewFinishEpisodeRatio(callback: (Double) -> Unit) {
        val appConfig = config
        if (appConfig != null) {
            callback.invoke(appConfig.viewFinishEpisodeRatio)
            return
        }
        requestIndexNeedConfig(-1L) {
            config?.let { callback.invoke(it.viewFinishEpisodeRatio) }
        }
    }

    fun getDrama(): DramaInfo? {
        return drama
    }

    val dramaIndexByCache: UserProfile?
        @JvmName("dramaIndexByCache") get() = getDramaIndexByCache()

    /** The user group the cached index reports. */
    fun getUserGroup(): Int = getDramaIndexByCache()?.userGroupPlus ?: 0

    /**
     * Reads the stored profile. If its statistics date is not today, the returned copy gets
     * today's counters zeroed and a fresh index load is started in the background; on no store or
     * a parse error the result is null.
     */
    fun getDramaIndexByCache(): UserProfile? {
        val key = JSONObject()
        key.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        val cachedValue = JsonMmkvStore.getValue(key)

        cachedValue?.let { value ->
            try {
                val appConfig = JSON.parseObject(value, UserProfile::class.java)
                appConfig?.let {cachedData ->
                    if (!DateUtil.isSameDay(cachedData.userStatisticalData.dataTime, System.currentTimeMillis())) {
                        // A new day has begun: the cached daily counters no longer apply
                        cachedData.userStatisticalData?.apply {
                            todayAddTicketTimes = 0
                            todayViewEpisode = 0
                            todayFinishViewEpisode = 0
                        }

                        // Long.MIN_VALUE always counts as stale, so this reloads; the no-op
                        // callback ignores the result.
                        requestIndexNeedConfig(Long.MIN_VALUE, DramaIndexCacheNoOp)
                    }
                    return cachedData
                }
            } catch (_: Exception) {
            }
        }
        return null
    }

    /**
     * Outside lottery operate mode this is always 0; inside it the stored value is parsed, and an
     * empty or non-numeric value gives 0.
     */
    fun getCachedLotteryState(): Int {
        if (OperateModeUtil.getInstance().isOperateModeLottery()) {
            val key = JSONObject()
            key.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            val value = JsonMmkvStore.getValue(key)
            value?.let {
                if (it.isNotEmpty()) {
                    return try {
                        it.toInt()
                    } catch (_: Exception) {
                        0
                    }
                }
            }
        }
        return 0
    }

    /**
     * Reports the index's withdrawGuide: a positive cached value at once, else the stored
     * profile's value, even 0, else after an index load.
     */
    fun getWithdrawGuideTest(cb: (Int) -> Unit) {
        if (lastErrorCode > 0) {
            cb.invoke(lastErrorCode)
        } else {
            val key = JSONObject()
            key.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            val cachedValue = JsonMmkvStore.getValue(key)

            cachedValue?.let { value ->
                try {
                    val appConfig = JSON.parseObject(value, UserProfile::class.java)
                    appConfig?.let {
                        lastErrorCode = it.withdrawGuide
                        cb.invoke(lastErrorCode)
                        return
                    }
                } catch (_: Exception) {
                }
            }

            requestIndexNeedConfig(-1L, WithdrawGuideTestHandler(cb, this))
        }
    }

    fun fetchAllDramaList(cb: (data: List<DramaInfo>) -> Unit) {
        // Uses the 30 s default as the drama list's cache time.
        requestDramaListHistory(DEFAULT_TIMEOUT_MS, cb)
    }

    @SuppressLint("CheckResult")
    fun fetchDramaListByIds(ids: List<String>, timeoutMs: Long, cb: (List<DramaInfo>) -> Unit) {
        val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        val dramaDetails = Observable.create<List<DramaInfo2>> { emitter ->
            requestDramaDetailsByIds(ids, emitter)
        }
        val loadStatuses = Observable.create<Boolean> { emitter ->
            emitLoadStatus(this, timeoutMs, emitter)
        }
        val emptyList = Observable.create<List<DramaInfo>> { emitter -> emitEmptyList(emitter) }
        val merger = createListMerger(Long.MIN_VALUE)
        // Emits once each source has emitted; errors give an empty list and results reach cb
        // through a main-thread post.
        Observable.zip(
            dramaDetails,
            loadStatuses,
            emptyList,
            Function3 { details: List<DramaInfo2>, loaded: Boolean, others: List<DramaInfo> ->
                merger(details, loaded, others)
            }
        ).subscribeOn(Schedulers.io())
            .subscribe(
                { data ->
                    mainThread(cb, data)
                },
                { error -> showEmptyList(cb, error) }
            )
    }

    /**
     * Groups the whole drama list into one category per type config. typeId is handed on as the
     * list's timeout and as buildDramaList's cache max age.
     */
    fun fetchDramaListByHeatType(typeId: Long, cb: (List<DramaCategory>) -> Unit) {
        val startTime = SystemClock.elapsedRealtime()
        val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val tag2 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startTime
        requestAllDramaList(Long.MAX_VALUE, typeId) { result ->
            BackgroundExecutor2.getInstance().execute {
                val list = arrayListOf<DramaCategory>()
                config?.let { appConfig ->
                    appConfig.dramaTypeConfigs?.forEachIndexed { index, dramaTypeConfig ->
                        dramaTypeConfig?.let { item ->
                            val category = DramaCategory()
                            category.type = item.type
                            category.typeName = item.typeName
                            category.dramas =
                                buildDramaList(
                                    typeId,
                                    item.excludeIds,
                                    item.type,
                                    item.typeName,
                                    item.specialIdxConfigs,
                                    result
                                )
                            list.add(category)
                        }
                    }
                }
                MainThreadRunner.post {
                    val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val tag2 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (SystemClock.elapsedRealtime() - startTime)
                    cb.invoke(list)
                }
            }
        }
    }

    private val dramaListListeners = CopyOnWriteArrayList<(List<DramaDetail>) -> Unit>()

    /** 批量请求多个短剧详情，通过本地列表匹配详情数据后回调。 */
    fun requestDramaDetailZP(dramaIds: List<String>, successCallback: (List<DramaInfo>) -> Unit) {
        requestDramaZP(Long.MIN_VALUE) { list: List<DramaInfo> ->
            val matchedDramas = ArrayList<DramaInfo>()
            if (config != null) {
                for (item in dramaIds) {
                    val id = item
                    val drama = findDramaWithEpisodes(id, list)
                    if (drama != null) {
                        matchedDramas.add(drama)
                    }
                }
            }
            MainThreadRunner.runOnUiThread {
                successCallback(matchedDramas)
            }
        }
    }

    /**
     * Reports an episode event for a drama; the response is handled by the applyResponse overload
     * that takes an Int source, with index2 as that source.
     */
    fun requestEpisodeUrl(
        item: DramaInfo,
        dramaId: String,
        index1: Int,
        index2: Int,
        firstA: String,
        secondC: String,
        type: Int,
        onSuccess: ((Int) -> Unit)?,
        onError: ((String) -> Unit)?
    ) {
        val message = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + dramaId + StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + index1 + StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ) + index2

        DramaNetModel.getInstance().reportEvent(dramaId, index1, index2, firstA, secondC, type, { response ->
            applyResponse(this, index2, item, onError, onSuccess, response)
        }) { error ->
            handleCallbackError(onError, error)
        }
    }

    /** 用本地播放记录补全短剧的进度与剧集列表（锁定、已解锁与标记状态）。 */
    fun applyEpisodeFlags(item: DramaInfo, updateProgress: Boolean) {
        // Applies the first view record of the same source type that matches the drama, then
        // stops. Type 1 matches by id text, type 3 by the top drama's id; other types never match,
        // leaving the item unchanged.
        val records = dramaList
        if (records != null) {
            records.forEachIndexed { _, record ->
                val itemType = item.sourceType
                if (itemType == record.dramaSourceType) {
                    val episodeCount: Int
                    val matched: Boolean
                    if (itemType == 1) {
                        if (item.getIdText() != record.id) {
                            episodeCount = 0
                            matched = false
                        } else {
                            // updateProgress=false keeps the drama's current episode as it was,
                            // for callers that only refresh unlock and finish data.
                            if (updateProgress) {
                                item.gzdpDrama.currentEpisode = record.lastViewNo
                            }
                            // Type 1 builds as many episodes as its highest finished number; type
                            // 3 builds maxEpisodeNo.
                            episodeCount = item.getMaxFinishedNum()
                            matched = true
                        }
                    } else if (itemType != 3 || item.gzZpDrama.dramaId != record.id) {
                        episodeCount = 0
                        matched = false
                    } else {
                        if (updateProgress) {
                            item.gzZpDrama.current = record.lastViewNo
                        }
                        episodeCount = item.gzZpDrama.maxEpisodeNo
                        matched = true
                    }
                    if (matched) {
                        item.lastViewNo = record.lastViewNo
                        item.receivedAwardNo = record.receiveFinishAwardNo
                        item.unlockEpisodes = record.unLockEpisodes
                        item.finishEpisodes = record.finishEpisodes
                        item.lastViewTime = record.lastViewTime
                        item.viewOrder = record.viewOrder

                        val allEpisodes = CollectionUtils.newTreeSet<DramaInfo.Episode>()
                        repeat(episodeCount) {
                            allEpisodes.add(DramaInfo.Episode.create(it + 1, true))
                        }

                        val unlockedEpisodes = CollectionUtils.newTreeSet<DramaInfo.Episode>()
                        val unlockedRanges = item.unlockEpisodes
                        if (unlockedRanges != null) {
                            for (range in unlockedRanges) {
                                val parts = range.split(*arrayOf<String>())
                                if (parts.isNotEmpty()) {
                                    try {
                                        if (parts.size > 1) {
                                            for (episode in parts[0].toInt()..parts[1].toInt()) {
                                                unlockedEpisodes.add(DramaInfo.Episode.create(episode, false))
                                            }
                                            // A range unlocks every number from start to end; a
                                            // reversed range adds nothing.
                                            continue
                                        }
                                        unlockedEpisodes.add(DramaInfo.Episode.create(parts[0].toInt(), false))
                                    } catch (e: Exception) {
                                        // 格式不正确的区间直接忽略
                                    }
                                }
                            }
                        }
                        // The first indexUnlock episodes are always unlocked; indexUnlock 0 adds
                        // none.
                        for (episode in 1..item.indexUnlock) {
                            unlockedEpisodes.add(DramaInfo.Episode.create(episode, false))
                        }
                        // Locked entries that the set counts equal to unlocked ones are replaced
                        // by the unlocked form.
                        allEpisodes.removeAll(unlockedEpisodes)
                        allEpisodes.addAll(unlockedEpisodes)
                        val episodes = ArrayList<DramaInfo.Episode>()
                        episodes.addAll(allEpisodes)
                        item.episodes = episodes

                        val watchedRanges = item.finishEpisodes
                        if (watchedRanges != null) {
                            for (range in watchedRanges) {
                                val parts = range.split(*arrayOf<String>())
                                if (parts.isNotEmpty()) {
                                    try {
                                        if (parts.size > 1) {
                                            for (episode in parts[0].toInt()..parts[1].toInt()) {
                                                // Episode numbers are 1-based positions in the list;
                                                // numbers beyond it throw and are skipped.
                                                item.episodes[episode - 1].finished = true
                                            }
                                            continue
                                        }
                                        item.episodes[parts[0].toInt() - 1].finished = true
                                    } catch (e: Exception) {
                                        // 格式不正确或越界的区间直接忽略
                                    }
                                }
                            }
                        }
                        // Only one record is applied per call.
                        return
                    }
                }
            }
        }
    }

    /** 以默认参数请求剧集页面。 */
    fun requestDramaUrl(
        courseId: Int,
        lesson: Int,
        type: Int,
        function1: (String?) -> Unit
    ) {
        // Passes a null token.
        requestDramaPage(courseId, lesson, type, null, function1)
    }

    /** 获取解锁剧集配置；若缓存不存在，会先加载配置再回调。 */
    fun getUnlockEpisodeConfigInfo(callback: (Int) -> Unit) {
        val config3 = config
        if (config3 != null) {
            val info = config3.unlockEpisodeConfigInfo
            if (info != null) {
                MainThreadRunner.runOnUiThread { callback(info.globalUnlockEpisode) }
                return
            }
        }
        requestIndexNeedConfig(-1L) { _ ->
            val config31 = config
            if (config31 != null) {
                val info = config31.unlockEpisodeConfigInfo
                if (info != null) {
                    MainThreadRunner.runOnUiThread { callback(info.globalUnlockEpisode) }
                    return@requestIndexNeedConfig
                }
            }
            MainThreadRunner.runOnUiThread { callback(0) }
        }
    }

    /** 获取单个短剧详情。 */
    fun requestDramaDetail(dramaId: String, success: (DramaInfo?) -> Unit) {
        val list = ArrayList<String>()
        list.add(dramaId)
        // Asks with a one-id list.
        requestDramaDetail(list, RequestDramaDetailCallback(success))
    }

    /** 返回真实用户模式；若缓存或远端尚未准备好则 null。 */
    fun realUserMode(callback: (String?) -> Unit) {
        // Answers at once when known; otherwise after an index load, with null when the load left
        // it unset.
        val keyword = currentKeyword
        if (keyword != null) {
            callback(keyword)
            return
        }
        requestIndexNeedConfig(-1L) { _ ->
            val keyword2 = currentKeyword
            if (keyword2 != null) {
                callback(keyword2)
                return@requestIndexNeedConfig
            }
            callback(null)
        }
    }
    fun requestUserStatisticalData(callback: (UserProfile.UserStatistics) -> Unit) {
        // Accepts an index up to 30 minutes old; the success flag is ignored, and with no
        // statistics the callback never runs.
        requestIndexNeedConfig(CACHE_EXPIRE_MS) { success ->
            MainThreadRunner.runOnMainThread {
                this.channelInfo?.let {
                    callback(it)
                }
            }
        }
    }

    fun requestMinEcpm(emptyCacheSeconds: (String) -> Unit) {
        // Any loaded index is accepted; with no config the callback never runs.
        requestIndexNeedConfig(MAX_TIME) {
            getConfig3(this)?.let {
                val roundMoneyConfigs = it.minEcpm
                emptyCacheSeconds(roundMoneyConfigs)
            }
        }
    }


    fun getMemberGoodsConfigs(callback: (List<UserProfile.MemberInfo.MemberGoods>?) -> Unit) {
        // The loaded config only decides whether to wait; the value comes from memberInfo and may
        // still be null.
        config?.let {
            callback(memberInfo?.memberGoodsConfigs)
            return;
        }
        requestIndexNeedConfig {
            callback(memberInfo?.memberGoodsConfigs)
        }
    }

    /**
     * Reports experience and level from the stored profile and copies them into the fields; with
     * nothing stored, or a parse error, after an index load from the fields, where -1 experience
     * means never loaded.
     */
    fun getUserExpAndLevel(ig: IntArrayCallback<Long, Int, Unit>) {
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
        this.drama = drama
    }

    /**
     * Looks up the level in the loaded config first; when no entry matches there the index is
     * loaded and searched again. No match at all means no callback.
     */
    fun getExpRangeForLv(level: Int, callback: (Pair<Long, Long>?) -> Unit) {
        config?.let {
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
        config?.let {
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

    /**
     * Single-id form; the list goes to requestDramaDetails.
     */
    fun requestDramaDetailZP(id: String, callback:(DramaInfo?)->Unit){
        val list = mutableListOf<String>()
        list.add(id)
        requestDramaDetails(list, RequestDramaDetailZpCallback(callback))
    }
    /**
     * A drama's view order: its own when positive, else the order of its view record, which is
     * then cached on it. Otherwise the next order after the index's count, e.g. viewOrder 7 from
     * the index gives 8.
     */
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


    /**
     * The value goes to reachMinWithdrawTimes in memory and two levels deep in the stored profile;
     * a missing level leaves the store unchanged.
     */
    fun setUserLevel(userLevel: Int) {
        balanceSetting?.userWithdrawInfo?.reachMinWithdrawTimes = userLevel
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
                    reportStatus(jsonObject, -1L)
                }
        }
    }

    /**
     * Inverse of buildTitle's conversion: multiplies s by withdrawRatio/100 to four places, e.g.
     * "20" at ratio 50 gives about 10.0000. With no withdraw info s is formatted unchanged.
     */
    fun buildEncryptedPrice(member: UserProfile.BalanceInfo, s: String): String {
        val withdrawInfo = member.userWithdrawInfo
        return withdrawInfo?.let {
            var receiveRatio = BigDecimal(it.withdrawRatio).multiply(BigDecimal(0.01)).toString()
            var replace = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    receiveRatio
            var multiply = DecimalUtils.multiplyStrings(s, receiveRatio, 4).toString()
            var formatNumberString = DecimalUtils.formatNumberString(multiply)
            var replace1 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    multiply
            formatNumberString
        } ?: DecimalUtils.formatNumberString(s)
    }

    fun requestDramaDetail(list: List<String>, callback: (List<DramaInfo>) -> Unit) {
        // -1 as max age always reloads the index. The result follows the order of list; ids not in
        // it get index -1 and sort first.
        fetchDramaListByIds(list, -1) { dramas ->
            callback(dramas.sortedBy { list.indexOf(it.idText) })
        }
    }
    /**
     * 检查是否为「转盘抽奖版本」
     */

    fun isLotteryAndLevelWithdrawVersion(isLotteryAndLevelWithdraw: IntArrayCallback<Boolean, Int, Unit>) {

        // Answers with the lottery test of the user mode and the current version value, which
        // stays 0 until an index load.
        getInstance().getUserMode { userMode ->
            if (
                isLotteryVersion(userMode)
            ) {
                isLotteryAndLevelWithdraw.invoke(
                    true, lotteryAndLevelWithdrawVersion
                )
            } else {
                isLotteryAndLevelWithdraw.invoke(
                    false, lotteryAndLevelWithdrawVersion
                )
            }
        }
    }

    /**
     * 获取 集数转盘奖励
     */
    fun getGlobalAdAwardTicket(callback: (ticket: Int) -> Unit) {
        // With no config after a load the callback never runs.
        config?.let {
            callback(it.globalAdAwardTicket)
            return
        }
        requestIndexNeedConfig(-1L) {
            val config = this.config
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
        function: (result: DramaListResult?) -> Unit
    ) {
        // Errors deliver null on the main thread.
        DramaNetModel.getInstance().sendBasicRequest(
            { json1 ->
                parseDramaListResult(
                    this, function, json1
                )
            },
            { error -> postErrorCallback(function, error) })

    }

    /**
     * 用户增加经验值
     *
     */
    fun addUserExp(zpExp: Long, callback: (isLevelUp: Boolean) -> Unit) {
        // Reads experience and level first, then hands them to AddExpCallback with the amount to
        // add.
        getUserExpAndLevel(AddExpCallback(zpExp, this, callback))
    }

    /**
     * 获取 转盘剧
     */
    fun requestDramaZP(
        timestamp: Long,
        successCallback: (List<DramaInfo>) -> Unit
    ) {
        // Builds the top dramas from the config after an index load with timestamp as max age;
        // excluded ids are skipped and no config gives an empty list.
        requestIndexNeedConfig(timestamp) {
            val result: MutableList<DramaInfo> = ArrayList<DramaInfo>()
            config?.let { gzConfigBean ->
                gzConfigBean.topDramaConfigs?.forEach { zp ->
                    if (zp == null) {
                        return@forEach
                    }
                    val allExcludedIds = mutableListOf<String>()
                    config?.dramaTypeConfigs?.forEach {
                        if (it != null) {
                            allExcludedIds.addAll(it.excludeIds)
                        }
                    }
                    if (allExcludedIds.contains(zp.dramaId.toString())) {
                        return@forEach
                    }
                    val zpDramaModel = DramaInfo().apply {
                        // Source type 3 is the one applyEpisodeFlags matches by the top drama's
                        // dramaId.
                        sourceType = 3
                        gzZpDrama = zp
                        heatNum = zp.heatNum
                    }
                    result.add(zpDramaModel)
                    applyEpisodeFlags(zpDramaModel, true)
                    config?.let { config3 ->
                        config3.unlockEpisodeConfigInfo?.let unlock@{ unlockEpisodeConfigInfo ->
                            unlockEpisodeConfigInfo.specialUnlockConfigs?.let { specialList ->
                                for (item in specialList) {
                                    if (item != null && zp.dramaId.toString() == item.id.toString()) {
                                        zpDramaModel.indexUnlock = item.idx
                                        // A special unlock entry wins; only without one is the
                                        // global unlock episode used.
                                        return@unlock
                                    }
                                }
                            }
                            // 默认解锁集数
                            zpDramaModel.indexUnlock = unlockEpisodeConfigInfo.globalUnlockEpisode
                        }
                        // The first matching special index of each type config sets the heat
                        // values, so a later type config can overwrite an earlier one.
                        config3.dramaTypeConfigs?.forEach { config ->
                            config.specialIdxConfigs?.let { specialConfigs ->
                                for (specialConfig in specialConfigs) {
                                    if (specialConfig.id == zpDramaModel.gzZpDrama.dramaId.toString()) {
                                        zpDramaModel.heatType = specialConfig.heatType
                                        zpDramaModel.heatNum = specialConfig.heatNum
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
                successCallback(result)
                return@requestIndexNeedConfig
            }
            successCallback(ArrayList())
        }
    }

    /**
     * getEpisodeBalanceAward
     */
    fun getEpisodeBalanceAward(callback: (Double) -> Unit) {
        // With no config after a load the callback never runs.
        config?.let {
            callback(it.episodeBalanceAward)
            return
        }
        requestIndexNeedConfig(-1L) {
            val config = this.config
            if (config != null) {
                callback(config.episodeBalanceAward)
            }
        }
    }

    /**
     * 根据用户模式判断是否为转盘抽奖版本
     */
    fun isLotteryVersion(mode: String?): Boolean {
        // Null mode gives false.
        return mode?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: false
    }

    /**
     * 请求解锁剧集广告成功
     */
    fun receiveAward(
        drama: DramaInfo,
        sJson: Double?, callback: ((data: ReceiveAwardBean) -> Unit)?,
        onError: ((String) -> Unit)?
    ) {
        // Errors deliver a fixed error text; the VolleyError is not passed on.
        DramaNetModel.getInstance().sendDoubleRequest(sJson, { json1 ->
            receiveAward(
                this, callback, onError, json1
            )
        }, { error -> deliverErrorMessage(onError) })
    }

    /**
     * 获取首页轮播剧数据
     *
     * @param function 回调，返回轮播剧数据
     */
    fun getCarouselDramas(function: (List<UserProfile.AppConfig.RecommendDrama>?) -> Unit) {
        // The carousel comes from memberInfo, so it may be null even with a loaded config.
        if (config != null) {
            function(memberInfo?.carouselDramas)
        } else {
            requestIndexNeedConfig(-1L) {
                function(memberInfo?.carouselDramas)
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
        // errMsg is passed to buildTitle as the balance text to convert.
        getBalanceInfo { balance -> callback(buildTitle(balance, errMsg)) }
    }

    /**
     * 获取增加的余额
     */
    fun getAddBalance(callback: IntArrayCallback<String?, String?, Unit>) {
        getBalanceInfo(AddBalanceHandler(callback, this))
    }

    private var profileItems: List<ProfileItem>? = null
    private var savedNumber: Int? = null
    private var loadedNumber: Int? = null
    private var currentDrama2: DramaInfo? = null
    private var walletInfo: WalletInfo? = null
    private val pendingCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()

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
        // Only the caller that wins the guard sends the request; others retry through
        // enqueueCallback on a later main-loop turn.
        if (isRequesting.compareAndSet(false, true)) {
            callback?.let { listeners.add(it) }
            DramaNetModel.getInstance().sendTypeSeven(
                { response -> handleResponse(this, response) },
                { error: VolleyError? -> onVolleyError(this, error) }
            )
        } else {
            MainThreadRunner.post { enqueueCallback(callback) }
        }
    }

    /**
     * Whether a membership is in force. After an index load with cacheTime as max age, type 20
     * counts as in force, type 0 as none; any other type is in force while server time is before
     * expireTime. With no config the callback never runs.
     */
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
                        // isFetching remembers that membership was last in force.
                        isFetching = true
                        MainThreadRunner.post { callback?.invoke(true) }
                        return@requestIndexNeedConfig
                    }
                    if (memberOrder.memberType == 0) {
                        MainThreadRunner.post { callback?.invoke(false) }
                        // Membership just went from in force to none: a second check with a
                        // one-second max age is started and the mark cleared.
                        if (isFetching) {
                            this.checkNewUserAfterDelay(MemberUserWorksNoOp)
                            isFetching = false
                        }
                        return@requestIndexNeedConfig
                    }
                    val now = ServerClock.getServerTime()
                    if (now < memberOrder.expireTime) {
                        isFetching = true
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
        // Answers from the loaded user mode, else after an index load, with null when it is still
        // unset.
        val currentTitle = this.currentTitle
        if (currentTitle != null) {
            callback.invoke(currentTitle)
            return
        }
        requestIndexNeedConfig(-1L) {
            val userMode = this.currentTitle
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
        // Source type 2 yields an empty list; other types build the whole list, accepting cached
        // data of any age.
        getDramaSourceType {
            if (it == 2) {
                MainThreadRunner.post { callback.invoke(ArrayList()) }
                return@getDramaSourceType
            }
            requestAllDramaList(Long.MAX_VALUE, cacheTime, DramaListHistoryCallback(this, callback))
            return@getDramaSourceType
        }
    }

    fun dealShowWithdrawBalance(string: String, callback: (String) -> Unit) {
        getBalanceInfo(WithdrawBalanceCallback(string, callback, this))
    }

    fun loadDramaDetail(
        info: DramaInfo,
        request: TicketRequest,
        callback: ((MovieTicketBalanceBean) -> Unit)?,
        errorCallback: ((String) -> Unit)?
    ) {
        val drama = info
        // The request carries the drama's source type; the response is handled by the
        // applyResponse overload that takes the DramaInfo.
        request.sourceType = info.sourceType
        DramaNetModel.getInstance().sendPayloadRequest(request, { response ->
            applyResponse(
                this,
                drama,
                callback,
                errorCallback,
                response
            )
        }, { error: VolleyError ->
            handleCallbackError(
                errorCallback,
                error
            )
        })
    }

    fun getTicketInfo(): MemberOrder? {
        // Null while no member info is loaded.
        val currentMemberInfo = this.memberInfo
        return currentMemberInfo?.userMemberInfo
    }

    fun dealShowFanli(string: String, callback: (String) -> Unit) {
        getBalanceInfo(FanliDisplayCallback(string, callback, this))
    }

    fun getFastAdConfig(callback: ((FastAdConfig?) -> Unit)) {
        // Answers from the cached fast-ad config, else after an index load, with null when still
        // missing.
        val config = this.cachedConfig
        if (config != null) {
            callback.invoke(config)
            return
        }
        requestIndexNeedConfig(-1L) {
            val fastAdConfig = this.cachedConfig
            if (fastAdConfig != null) {
                callback.invoke(fastAdConfig)
            } else {
                callback.invoke(null)
            }
        }
    }

    /**
     * Refreshes the two ticket counters from the stored profile, then loads the index if the last
     * load is over 30 minutes old before answering.
     */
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
        requestIndexNeedConfig(
            CACHE_EXPIRE_MS,
            UserMovieTicketCallback(callback, this)
        )
    }

    /**
     * 获取可用额度
     */
    fun getBalanceInfoWithdraw(callback: ((WithdrawInfo?) -> Unit)) {
        // Always loads the index first, as -1 is never fresh, then reads the level for
        // WithdrawInfoFinder.
        requestIndexNeedConfig(-1L) {
            getUserExpAndLevel(WithdrawInfoFinder(this, callback))
        }
    }

    fun setCurrentDrama(drama: DramaInfo?) {
        this.currentDrama2 = drama
    }

    /**
     * 获取短剧类型
     */
    fun getDramaSourceType(callback: ((Int) -> Unit)) {
        // cityId holds the index's dramaSourceType, set only by the first load that sees it null.
        // Every answer is posted to the main thread, with 1 when the index gives none.
        val id = this.cityId
        if (id != null) {
            val id2 = id
            MainThreadRunner.post { invokeWithIndex(callback, id2) }
        } else {
            requestIndexNeedConfig(-1L) {
                val errorCode = this.cityId
                if (errorCode != null) {
                    MainThreadRunner.post { callback.invoke(errorCode) }
                } else {
                    MainThreadRunner.post { callback.invoke(1) }
                }
            }
        }
    }

    private var extraStatus: Int? = null
    private var extraCount: Int = 0
    private var extraTimestamp: Long = 0L
    private var syncTimestamp: Long = 0L

    /**
     * The stored profile's newUser value, if any, overrides the field; otherwise the index is
     * loaded and the callback skipped if the value is still unknown.
     */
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
        requestIndexNeedConfig(-1L, {
            hasMore?.let { (callback)(it) }
        })
    }

    fun loadDramaInfo(
        callback: ((ReceiveAwardBean) -> Unit)?,
        failCallback: ((String) -> Unit)?
    ) {
        DramaNetModel.getInstance().sendSignedTypeTwo(
            onSuccess = { json -> handleAwardResponse(this, callback, failCallback, json) },
            onError = { e -> runErrorCallback(failCallback, e) }
        )
    }


    /**
     * The stored profile's balance info replaces the field on every call, and showBalance is
     * recomputed for the current user mode before delivery. With nothing loaded even after the
     * index, the callback never runs.
     */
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
            balanceSetting = cachedProfile.balanceInfo
        }
        balanceSetting?.let { info ->
            info.showBalance = buildTitle(info, info.balance.toString())
            MainThreadRunner.runOnMainThread { deliverBalanceInfo(callback, info) }
            return
        }
        requestIndexNeedConfig(-1L) {
            balanceSetting?.let { info ->
                info.showBalance = buildTitle(info, info.balance.toString())
                MainThreadRunner.runOnMainThread { callback(info) }
            }
        }
    }

    /**
     * Status 1 means show; the second value is the withdraw guide, read from the same source.
     */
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
        requestIndexNeedConfig(-1L, {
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
        val recommendEmitter = object : ObservableOnSubscribe<List<DramaInfo2>> {
            override fun subscribe(e: ObservableEmitter<List<DramaInfo2>>) {
                emitRecommendDramaItems(type, e)
            }
        }
        val allDramaEmitter = object : ObservableOnSubscribe<Boolean> {
            override fun subscribe(e: ObservableEmitter<Boolean>) {
                emitLoadStatus(this@DataCenter, timeMills, e)
            }
        }
        val sortedEmitter = object : ObservableOnSubscribe<List<DramaInfo>> {
            override fun subscribe(e: ObservableEmitter<List<DramaInfo>>) {
                emitDramaInfoList(this@DataCenter, timeMills, e)
            }
        }
        val function3 = createListMerger(timeMills)
        Observable.zip<List<DramaInfo2>, Boolean, List<DramaInfo>, List<DramaInfo>>(
            Observable.create<List<DramaInfo2>>(recommendEmitter),
            Observable.create<Boolean>(allDramaEmitter),
            Observable.create<List<DramaInfo>>(sortedEmitter),
            Function3 { list1, allDramas, list2 ->
                applyListFunction(function3, list1, allDramas, list2)
            }
        ).subscribeOn(Schedulers.io()).subscribe({ res -> mainThread(callback, res) }, { error ->
            onLoadError(callback, error)
        })
    }

    /**
     * Null gives false; the same test backs isValidMode, isAllowed and readUserModeFlag.
     */
    fun containsFlag(s: String?): Boolean {
        return s?.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: false
    }

    fun requestAllDramaListByFirstHeatType(t: Long, callback: (List<DramaCategory>) -> Unit) {
        val startTime = SystemClock.elapsedRealtime()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val key = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startTime
        requestAllDramaList(Long.MAX_VALUE, t, RequestAllDramaListCallback(startTime, this, t, callback))
    }

    fun requestDramaPage(
        page: Int,
        pageSize: Int,
        floatType: Int,
        token: String?,
        callback: (String?) -> Unit
    ) {
        DramaNetModel.getInstance().sendWithExtra(
            page,
            pageSize,
            floatType,
            token,
            onSuccess = { json -> onEarnReceiveResponse(this, callback, json) },
            onError = { err -> handleCallbackError(callback, err) }
        )
    }

    fun checkLotteryAndLevelWithdraw(callback: (Boolean) -> Unit) {
        DataCenter.instance.getUserMode { mode ->
            val isMatched = isLotteryVersion(mode)
            if (isMatched) {
                callback(true)
            } else {
                callback(false)
            }
        }
    }

    /**
     * These getters and the property below all return the withdraw guide value from the last index
     * load or read.
     */
    fun getNewUserRedPocketCount(): Int {
        return lastErrorCode
    }

    // The screens' names for the user's source code the index reports (the value getNewUserRedPocketCount reads).
    val newUserRedPocketCount: Int
        @JvmName("newUserRedPocketCount") get() = lastErrorCode

    fun getSourceCode(): Int = lastErrorCode

    fun getUserSource(): Int = lastErrorCode

    fun getPendingCount(): Int = lastErrorCode

    /** The source code, loading the index first when it is not known yet. */
    fun fetchUserSource(callback: (Int) -> Unit) = getWithdrawGuideTest(callback)

    fun checkNewUserAfterDelay(callback: ((Boolean) -> Unit)?) {
        // A membership check that accepts an index up to one second old.
        checkMemberPrivilege(1000, callback)
    }

    /**
     * time is stored as the experience value and level as the user level, in memory and in the
     * stored profile; both null changes nothing.
     */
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
                reportStatus(cachedProfile, -1L)
            } catch (e: Exception) {
            }
        }
    }

    fun isMemberUser(callback: (Boolean) -> Unit) {
        // With a loaded config, the answer is whether user statistics exist.
        if (config != null) {
            callback(channelInfo != null)
            return
        }
        requestIndexNeedConfig(-1L, MemberUserHandler(callback, this))
    }

    fun canWithdrawCurrentBalance(callback: (Boolean) -> Unit) {
        // Only lottery/level users can withdraw; the rest get false without a withdraw lookup.
        checkLotteryAndLevelWithdraw {
            if (it) {
                getBalanceInfoWithdraw(WithdrawInfoCheck(callback, this))
            } else {
                callback(false)
            }
        }
    }

    fun getLotteryAndLevelWithdrawVersion(callback: (Int) -> Unit) {
        // 0 means not loaded yet, so an index load is made first.
        if (lotteryAndLevelWithdrawVersion != 0) {
            callback(lotteryAndLevelWithdrawVersion)
            return
        }
        requestIndexNeedConfig(-1L, LotteryWithdrawVersionHandler(callback, this))
    }

    /**
     * Builds a type-2 drama item. When it has episode data, the index's view record with the same
     * tube id fills progress, unlocked and finished episodes.
     */
    fun requestDramaDetailKS(gzKsDrama: GzKsDrama, callback: (DramaInfo) -> Unit) {

        val dramaItem = DramaInfo().apply {
            this.sourceType = 2
            this.gzKsDrama = gzKsDrama
        }

        // The callback receives the same item object whether or not this step has run; the
        // view-record fields are written into it when the index step completes.
        val tubeData = gzKsDrama.episode
        if (tubeData != null) {
            requestIndexNeedConfig(-1L) { _ ->
                val dramaList = dramaList
                if (dramaList != null) {
                    var i = 0
                    while (i < dramaList.size) {
                        val dramaViewRecord = dramaList.get(i)
                        if (dramaViewRecord.dramaSourceType == 2 &&
                            tubeData.tubeId.toString() == dramaViewRecord.id
                        ) {
                            dramaItem.lastViewNo = dramaViewRecord.lastViewNo
                            dramaItem.lastViewTime = dramaViewRecord.lastViewTime
                            dramaItem.unlockEpisodes = dramaViewRecord.unLockEpisodes
                            dramaItem.finishEpisodes = dramaViewRecord.finishEpisodes
                            dramaItem.viewOrder = dramaViewRecord.viewOrder
                            dramaItem.receivedAwardNo = dramaViewRecord.receiveFinishAwardNo
                            val createList = CollectionUtils.newTreeSet<DramaInfo.Episode>() // 全部集
                            // Episodes 1..totalEpisodeCount start locked.
                            for (i2 in 1 until tubeData.totalEpisodeCount + 1) {
                                createList.add(DramaInfo.Episode.create(i2, true))
                            }
                            val createList2 = CollectionUtils.newTreeSet<DramaInfo.Episode>() // 已解锁集
                            dramaItem.unlockEpisodes?.let {
                                for (item in it) {
                                    // each entry holds one episode number or a range of two
                                    val ss = item.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                    if (ss.isNotEmpty()) {
                                        try {
                                            if (ss.size > 1) {
                                                val start = Integer.parseInt(ss[0])
                                                val end = Integer.parseInt(ss[1])
                                                // A range adds every number from start to end; bad
                                                // numbers are skipped by the catch.
                                                for (index in start..end) {
                                                    createList2.add(DramaInfo.Episode.create(index, false))
                                                }
                                            } else {
                                                createList2.add(DramaInfo.Episode.create(Integer.parseInt(ss[0]), false))
                                            }
                                        } catch (e: Exception) {
                                        }
                                    }
                                }
                            }
                            for (i3 in 1..dramaItem.indexUnlock) {
                                createList2.add(DramaInfo.Episode.create(i3, false))
                            }

                            createList.removeAll(createList2)
                            createList.addAll(createList2)
                            val episodeList = ArrayList<DramaInfo.Episode?>()
                            episodeList.addAll(createList)
                            dramaItem.episodes = episodeList
                            dramaItem.finishEpisodes?.let { list ->
                                for (item2 in list) {
                                    val ss2 = item2.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                    if (ss2.isNotEmpty()) {
                                        try {
                                            if (ss2.size > 1) {
                                                val start2 = Integer.parseInt(ss2[0])
                                                val end2 = Integer.parseInt(ss2[1])
                                                for (i4 in start2..end2) {
                                                    // Episode numbers are 1-based list positions; a
                                                    // number past the end throws and is skipped.
                                                    dramaItem.episodes!![i4 - 1].finished = true
                                                }
                                            } else {
                                                dramaItem.episodes!![Integer.parseInt(ss2[0]) - 1].finished = true
                                            }
                                        } catch (e2: Exception) {
                                        }
                                    }
                                }
                            }
                            return@requestIndexNeedConfig
                        } else {
                            i++
                        }
                    }
                }
            }
        }
        MainThreadRunner.runOnMainThread { notifyDrama(callback, dramaItem) }
    }

    fun nextBalanceCouldWithDrawInfo(withdrawInfoFun: (UserProfile.WithdrawInfo?) -> Unit) {
        // Always reloads the index (-1), then reads the level for NextBalanceWithdrawHandler.
        requestIndexNeedConfig(-1L) {
            getUserExpAndLevel(NextBalanceWithdrawHandler(this, withdrawInfoFun))
        }
    }

    fun requestDramaListHistoryOnlyID(newestIDCallBack: (String?) -> Unit) {
        // The newest record is the first in the list; with none, or a null id, the index is loaded
        // and null is reported if that still yields none.
        val list = dramaList
        if (list != null && list.isNotEmpty()) {
            val id = list[0].id
            if (id != null) {
                newestIDCallBack.invoke(id)
                return
            }
        }
        requestIndexNeedConfig(-1L) {
            val list2 = dramaList
            if (list2 != null && list2.isNotEmpty()) {
                val id2 = list2[0].id
                if (id2 != null) {
                    newestIDCallBack.invoke(id2)
                    return@requestIndexNeedConfig
                }
            }
            newestIDCallBack.invoke(null)
        }
    }

    fun getCurrentDrama(): DramaInfo? = currentDrama2

    // The names the home, search, main and play screens call these by.
    /**
     * Membership looked up afresh (the index reloaded whatever its age, as after a purchase): true while it is in
     * force. The day it ran is the last date the main screen's day check reads.
     */
    fun invalidateCache(callback: ((Boolean) -> Unit)?) {
        // Stamps the day before the check, whatever the check's result.
        UserStatStore.saveLastDate()
        checkMemberPrivilege(Long.MIN_VALUE, callback)
    }

    /** The new user's award (envelope) is still to be taken. */
    fun hasNewUserAward(callback: (Boolean) -> Unit) = checkNewUser(callback)

    /** The recommended (first heat type) category, from cache when there is one. */
    fun fetchRecommendDramaList(callback: (List<DramaCategory>) -> Unit) =
        requestAllDramaListByFirstHeatType(MAX_TIME, callback)

    fun requestDramaDetails(ids: List<String>, callback: (List<DramaInfo>) -> Unit) =
        requestDramaDetailZP(ids, callback)

    fun isValidMode(mode: String?): Boolean = containsFlag(mode)

    /** The floating web page may show for this user mode. */
    fun isAllowed(mode: String?): Boolean = containsFlag(mode)

    fun getConfig(): UserProfile.AppConfig? = config

    /** Whether the next drama plays by itself (the fast-ad config's auto-play seconds) and its select/close type. */
    fun getPlayConfig(callback: (autoPlay: Boolean, unlockSetType: Int) -> Unit) {
        // autoPlayDramaSec above 0 means auto-play; a missing config gives false and type 0.
        getFastAdConfig { config ->
            callback((config?.autoPlayDramaSec ?: 0.0) > 0.0, config?.selectDramaAdCloseType ?: 0)
        }
    }

    /** The red envelope's reward: the request requestDramaUrl sends for a drama/episode and type. */
    fun receiveRedEnvelope(type: Int, index: Int, flag: Int, callback: (String?) -> Unit) =
        requestDramaPage(type, index, flag, null, callback)

    fun requestUserInfo(callback: (UserProfile.BalanceInfo) -> Unit) = getBalanceInfo(callback)

    fun requestWithdrawInfo(callback: (WithdrawInfo?) -> Unit) = nextBalanceCouldWithDrawInfo(callback)

    fun receiveAwardNewUser(callback: ((ReceiveAwardBean) -> Unit)?, failCallback: ((String) -> Unit)?) =
        loadDramaInfo(callback, failCallback)

    // The user modes OperateModeUtil asks about: each is read from the user mode the index reports
    // (their keywords are hidden, as those of isLotteryVersion/containsFlag); the flags keep the last answer.
    private var activityChannel = 0
    var isBigCashBack = false
        private set
    var isWeakNetEarn = false
        private set
    var isBigCashbackTryOut = false
        private set
    var isLevelWithdocu = false
        private set

    fun isBigCashBack(callback: (Boolean) -> Unit) = readUserModeFlag({ isBigCashBack = it }, callback)

    fun isWeakNetEarn(callback: (Boolean) -> Unit) = readUserModeFlag({ isWeakNetEarn = it }, callback)

    fun isBigCashBackTryOutMode(callback: (Boolean) -> Unit) = readUserModeFlag({ isBigCashbackTryOut = it }, callback)

    /**
     * Each of the three flag readers above tests the mode with containsFlag, so all three get the
     * same answer for a mode and keep it in their own property.
     */
    private fun readUserModeFlag(keep: (Boolean) -> Unit, callback: (Boolean) -> Unit) {
        getUserMode { mode ->
            val on = containsFlag(mode)
            keep(on)
            callback(on)
        }
    }

    fun isLevelWithdocuDirect(callback: (Boolean) -> Unit) {
        checkLotteryAndLevelWithdraw { matched ->
            isLevelWithdocu = matched
            callback(matched)
        }
    }

    /** True once [checkMemberPrivilege] found the membership in force. */
    fun isVipReady(): Boolean = isFetching

    /** Whether the index counts the user to an activity (market) channel. */
    fun isFromCustomMarket(callback: (Boolean) -> Unit) {
        // Reloads the index; the success flag is ignored, so a failed load reports the old
        // channel.
        requestIndexNeedConfig(-1L) { callback(activityChannel > 0) }
    }

    fun searchDrama(s: String, function: (List<DramaInfo>) -> Unit) {
        // Searches the whole list with a 30-minute cache time; SearchDramaCallback fills list for
        // s.
        val list = ArrayList<DramaInfo>()
        requestAllDramaList(Long.MAX_VALUE, CACHE_EXPIRE_MS, SearchDramaCallback(s, list, function))
    }

    fun loadHistoryIds(function: (List<String>) -> Unit, function1: (List<String>) -> Unit) {
        // Sends the stored id list; the response's two id lists go to the two callbacks.
        DramaNetModel.getInstance().sendListRequest(
            UserStatStore.getStringList(),
            { response ->
                handleParsed(this, function, function1, response)
            },
            { e ->
                onRequestError(e)
            }
        )
    }

    fun isWeakNoYIP(callback: (Boolean) -> Unit) {
        // Only a missing user mode leads to the membership check, whose answer is inverted; any
        // known mode gives false.
        getUserMode { userModel ->
            if (userModel == null) {
                isMemberUser(IsWeakNoYipCallback(callback))
            } else {
                callback(false)
            }
        }
    }

    // DramaPlayActivity.startWithProfile hands over a user profile: its member, level and ticket data become current
    fun setUserProfile(profile: UserProfile) {
        // Membership, level and ticket counters come from the profile; the store is not written.
        memberInfo = profile.memberInfo
        userLevel = profile.userLevel
        channelId = profile.currMovieTicket
        pageNo = profile.totalMovieTicket
    }

    // The home tab re-reads exp and level when they are stale
    /** The level the screens show is out of date: a lottery/level user mode whose exp and level were never read. */
    fun isUserLevelStale(mode: String?): Boolean = isLotteryVersion(mode) && lastRequestTime < 0

    // DramaBalanceView builds its balance view once the index data is there
    interface DataReadyCallback {
        fun onDataReady()

        /** Hands over the ready step; a view may run it on its own thread (post). */
        fun onReadyInterceptor(intercept: () -> Unit) {}

        fun onFail()
    }

    fun registerListener(callback: DataReadyCallback) {
        // Always reloads the index, as -1 is never fresh.
        requestIndexNeedConfig(-1L) { ready ->
            if (ready) callback.onReadyInterceptor { callback.onDataReady() } else callback.onFail()
        }
    }

    /**
     * Inverts the membership answer for isWeakNoYIP.
     */
    private class IsWeakNoYipCallback(
        private val callback: (Boolean) -> Unit
    ) : (Boolean) -> Unit {

        override fun invoke(isMemberUser: Boolean) {
            callback.invoke(!isMemberUser)
        }
    }

    companion object {
        /**
         * 10 minutes in milliseconds.
         */
        private const val CACHE_TIMEOUT_MS = 10 * 60L * 1000L // 10 分钟
        const val MIN_TIMESTAMP = Long.MIN_VALUE
        const val STATE_FIRST = 1
        const val STATE_THIRD = 3
        const val MAX_TIMESTAMP = Long.MAX_VALUE
        const val STATE_SECOND = 2
        /**
         * 30 minutes; used as the max age by requestUserStatisticalData, requestUserMovieTicket
         * and searchDrama.
         */
        private const val CACHE_EXPIRE_MS = 30 * 60L * 1000L // 30 分钟
        const val SHORT_CACHE_MS = 30000L

        // 缓存 key
        @JvmField
        val CACHE_KEY = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val STORE_KEY = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * The one instance every accessor below returns, created on first access by
         * DataCenterFactory.
         */
        private val dataCenterLazy: Lazy<DataCenter> = lazy(DataCenterFactory)

        /** Java callers' name of this companion. */
        @JvmField
        val COMPANION: Companion = this

        @JvmStatic
        fun getInstance(): DataCenter = dataCenterLazy.value
        val instance: DataCenter
            @JvmName("instanceProperty") get() = dataCenterLazy.value

        @JvmStatic
        fun instance(): DataCenter = dataCenterLazy.value

        @JvmStatic
        fun getLazyInstance(): DataCenter = dataCenterLazy.value

        @JvmStatic
        fun get(): DataCenter = dataCenterLazy.value

        val lazyInstance: DataCenter
            @JvmName("lazyInstanceProperty") get() = dataCenterLazy.value

        private val CACHE_SUFFIX: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        const val TYPE_ALL = 1

        /**
         * Emits once, on the main thread through MainThreadRunner, with the SDK's recommendation
         * list.
         */
        private fun emitRecommendDramaItems(type: Int, emitter: ObservableEmitter<List<DramaInfo2>>) {
            ComponentManager.getInstance().getDramaComponent()
                .requestRecommendDramaList(ComponentManager.getInstance().getUserProvider().getUserId(), type, Int.MAX_VALUE) { list: List<DramaInfo2> ->
                    // decoded values are computed but not used
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size
                    MainThreadRunner.run { emitter.onNext(list) }
                }
        }

        /**
         * Emits the SDK drama list cached by requestDramaItemsByCSJ, with startTime as its max
         * age.
         */
        private fun emitAllDramaItems(self: DataCenter, startTime: Long, emitter: ObservableEmitter<List<DramaInfo2>>) {
            self.requestDramaItemsByCSJ(startTime) { list ->
                MainThreadRunner.run { emitter.onNext(list) }
            }
        }

        /**
         * Emits the index's top dramas, loaded with startTime as max age.
         */
        private fun emitDramaInfoList(self: DataCenter, startTime: Long, emitter: ObservableEmitter<List<DramaInfo>>) {
            self.requestDramaZP(startTime) { list ->
                MainThreadRunner.run { emitter.onNext(list) }
            }
        }

        private fun lastError(callback: ((String) -> Unit)?, error: VolleyError) {
            MainThreadRunner.post { notifyEmptyResult(callback) }
        }

        private fun deliverModuleStructure(
            callback: (DramaListResult?) -> Unit,
            result: DramaListResult
        ) {
            callback(result)
        }

        private fun notifyEmptyResult(callback: ((String) -> Unit)?) {
            if (callback != null) callback(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        /**
         * Delivers on a later main-loop turn; a null list is replaced by an empty one in
         * deliverList.
         */
        private fun mainThread(callback: (List<DramaInfo>) -> Unit, items: List<DramaInfo>) {
            MainThreadRunner.post { deliverList(items, callback) }
        }

        /**
         * Any error becomes an empty list; the Throwable is not reported.
         */
        private fun showEmptyList(callback: (List<DramaInfo>) -> Unit, it: Throwable) {
            callback(ArrayList())
        }

        private fun deliverFilteredItems(
            callback: (List<DramaInfo2>) -> Unit,
            self: DataCenter,
            items: List<DramaInfo2>
        ) {
            callback(self.filterDramaItems(items))
        }

        private fun deliverNull(callback: (DramaListResult?) -> Unit) {
            callback(null)
        }

        /**
         * Reads two id lists from a JSON string in the response; a missing part skips its
         * callback.
         */
        private fun handleParsed(
            self: DataCenter,
            onFirst: (List<String>) -> Unit,
            onSecond: (List<String>) -> Unit,
            data: JSONObject?
        ) {
            val ids = data?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (ids != null) {
                val parsed = JSON.parseObject(ids, IdListResponse::class.java)
                if (parsed != null) {
                    val firstIds = parsed.firstIds
                    if (firstIds != null) onFirst(firstIds)
                    val secondIds = parsed.secondIds
                    if (secondIds != null) onSecond(secondIds)
                }
            }
        }

        const val DEFAULT_TIMEOUT_MS = 30_000L

        const val MIN_CACHE_TIME = Long.MIN_VALUE
        const val MAX_TIME = Long.MAX_VALUE

        const val MAX_RETRY2 = 2
        /**
         * 获取DataCenter单例实例
         */
        /**
         * 处理错误
         */
        private fun handleFetchError(
            center: DataCenter,
            callback: ((Boolean) -> Unit)?,
            volleyError: VolleyError
        ) {
            MainThreadRunner.post { callback?.invoke(false) }
            center.storeSession(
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
            MainThreadRunner.post { deliverErrorMessage(callback) }
        }

        private fun onEmptyCallback(successCallback: ((String) -> Unit)?) {
            successCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun onErrorCallback(failureCallback: ((String) -> Unit)?) {
            failureCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun onFailureCallback(successCallback: ((String) -> Unit)?) {
            successCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun notifyTicketBalance(successCallback: ((res: MovieTicketBalanceBean) -> Unit)?, res: MovieTicketBalanceBean) {
            successCallback?.invoke(res)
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
                    bean.awardAmount?.toDoubleOrNull(),
                    bean.awardRatio,
                    bean.awardType,
                    bean.awardStatus
                )

                // 记录用户等级
                bean.userLevel = center.userLevel

                // 依次获取奖励所需的两个字符串
                center.fetchString(bean.awardId.toString()) { keyString ->
                    bean.awardKey = keyString
                    center.fetchString(bean.awardAmount.toString()) {
                        onSuccess?.invoke(bean)
                    }
                }

                // 获取用户模式
                center.getUserMode { userMode ->
                    if (center.containsFlag(userMode)) {
                        // 刷新Web页面
                        DramaCommonWebView.getInstance().refresh()
                    }
                }
            } else {
                // 解析失败，返回错误
                MainThreadRunner.post { notifyError(onError) }
            }
        }

        /**
         * Copies every drama so the caller cannot change the source list; null becomes an empty
         * list.
         */
        private fun deliverDramaCopies(callback: (List<DramaInfo>) -> Unit, list: List<DramaInfo>?) {
            if (list == null) {
                callback(ArrayList())
            } else {
                val copies = ArrayList<DramaInfo>()
                for (item in list) {
                    copies.add(DramaInfo.copyDrama(item))
                }
                callback(copies)
            }
        }

        private fun invokeWithNull(callback: (String?) -> Unit) {
            callback(null)
        }

        /**
         * With cachedDramaInfos younger than time, the cache, filtered by the config's excluded
         * ids, is returned instead of the new list; otherwise the new list is cached and stamped.
         * Copies are always returned.
         */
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
            // E.g. time Long.MAX_VALUE returns the cache from the second call on, whatever the new
            // list held.
            if (cachedInfos != null && center.isCacheValid(time, center.lastDramaInfoTime)) {
                // 缓存有效时，过滤掉配置中屏蔽的短剧
                val blockedIds = ArrayList<String>()
                center.config?.dramaTypeConfigs?.forEach { group ->
                    if (group != null) {
                        blockedIds.addAll(group.excludeIds)
                    }
                }
                val result = ArrayList<DramaInfo>()
                for (item in cachedInfos) {
                    if (!blockedIds.contains(item.getIdText())) {
                        result.add(DramaInfo.copyDrama(item))
                    }
                }
                callback(result)
                return
            }
            center.lastDramaInfoTime = SystemClock.elapsedRealtime()
            val result = ArrayList<DramaInfo>()
            for (item in list) {
                result.add(DramaInfo.copyDrama(item))
            }
            center.cachedDramaInfos = list
            callback(result)
        }
        private fun fetchInstance(): DataCenter = getLazyInstance()

        const val DEFAULT_MIN_CACHE_TIME: Long = Long.MIN_VALUE
        const val DEFAULT_MAX_CACHE_TIME: Long = Long.MAX_VALUE
        const val MAX_RETRY_COUNT: Int = 2

        /**
         * Saves the response's status, 1 when absent, as a flat entry, then hands it to
         * requestIntConfig's waiting callers on the main thread.
         */
        private fun handleResponse(instance: DataCenter, root: JSONObject) {
            val data = root.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: return
            val status = data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
            val stateJson = JSONObject().apply {
                put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), status)
            }
            JsonMmkvStore.saveValue(stateJson)

            MainThreadRunner.post {
                instance.notifyAllWith(status)
            }
        }

        /**
         * Failure reports false only.
         */
        private fun notifyFailure3(result: (Boolean) -> Unit, error: VolleyError) {
            result.invoke(false)
        }

        private fun invokeCallback(result: ((String) -> Unit)?) {
            result?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        private fun runErrorCallback(result: ((String) -> Unit)?, error: VolleyError) {
            MainThreadRunner.post {
                invokeCallback(result)
            }
        }

        const val MAX_RETRY = 3
        /**
         * Applies a ticket-balance response: balance and counts, ticket counters, a value,
         * statistics, an array and view records are each written into memory and the stored
         * profile by separate read-modify-write saves. The drama's episode flags are refreshed and
         * the callback runs on the UI thread.
         */
        @JvmStatic private fun applyResponse(
            center: DataCenter,
            bean: DramaInfo,
            onSuccess: ((MovieTicketBalanceBean) -> Unit)?,
            onFailure: ((String) -> Unit)?,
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
                // The response's pageIndex and pageCount become the current and total ticket
                // counters.
                center.storeSession(movieTicketBalanceBean.pageIndex, movieTicketBalanceBean.pageCount)

                if (json.has(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    // -1.0 is the default for a missing value, which reportValue skips.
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

                // The display texts are filled when getBalanceInfo answers, which need not be
                // before onSuccess runs.
                center.fetchString(movieTicketBalanceBean.ticketCount.toString()) {
                    movieTicketBalanceBean.ticketCountText = it
                }
                center.fetchString(movieTicketBalanceBean.rateFirst.toString()) {
                    movieTicketBalanceBean.rateText = it
                }
                // false keeps the drama's current episode while unlock and finish data are
                // refreshed from the new records.
                center.applyEpisodeFlags(bean, false)

                center.getUserMode { mode ->
                    if (center.containsFlag(mode)) {
                        DramaCommonWebView.getInstance().refresh()
                    }
                }
                MainThreadRunner.runOnUiThread(Runnable { notifyTicketBalance(onSuccess, movieTicketBalanceBean) })
            } else {
                // A missing payload delivers a fixed error text.
                MainThreadRunner.runOnUiThread { deliverErrorMessage(onFailure) }
            }
        }

        /**
         * Emits the index load result once, with l as the max age.
         */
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

        /**
         * Applies an index response. l is the request's start time; when a local save happened
         * after it, the response is ignored but still reported as success. Otherwise every cached
         * field is copied from the profile and the raw JSON saved.
         */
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
                // E.g. sent at 5_000 while lastCheckTime is 6_000: a local edit is newer, so the
                // stale profile is not applied.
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
                    // Only forced loads replace config; other loads leave it as it was.
                    if (applyConfig) {
                        center.config = userBean.configInfo
                    }
                    // The drama source type is taken from the first load only.
                    if (center.cityId == null) {
                        center.cityId = userBean.dramaSourceType
                    }
                    center.currentTitle = userBean.userMode
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(userBean.userMode)
                    center.currentKeyword = userBean.realUserMode
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(userBean.realUserMode)
                    center.lotteryAndLevelWithdrawVersion = userBean.lotteryAndLevelWithdrawVersion
                    center.hasMore = userBean.newUser
                    center.activityChannel = userBean.activityChannel
                    center.balanceSetting = userBean.balanceInfo
                    center.channelId = userBean.currMovieTicket
                    center.pageNo = userBean.totalMovieTicket
                    center.channelInfo = userBean.userStatisticalData
                    center.dramaList = userBean.viewDramaDetails
                    center.records = userBean.withdrawInfos
                    center.loadCount = userBean.viewOrder
                    center.memberInfo = userBean.memberInfo
                    center.userLevel = userBean.userLevel
                    center.lastRequestTime = userBean.userExp
                    center.lastPlayStatus = userBean.firstUnlockAwardStatus
                    center.cachedDramaSource = userBean.firstUnlockAwardEpisodeNo
                    val userUtil = UserUtil
                    // UserUtil's new-user flag is set once and kept across later loads.
                    if (userUtil.newUserFlag == null) {
                        userUtil.newUserFlag = userBean.newUser
                    }

                    center.lastErrorCode = userBean.withdrawGuide
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()).plus(userBean.withdrawGuide)
                    center.cachedConfig = userBean.fastAdConfig

                    ServerClock.setServerTime(userBean.currTime)
                    // Passing l makes reportStatus apply the same age rule before saving, and the
                    // save stamps lastCheckTime.
                    center.reportStatus(JSONObject(rawData), l)

                    // The lottery-mode check runs on the main thread after the fields are set.
                    MainThreadRunner.execute(Runnable {
                        checkOperateModeAndRefresh(center)
                    }, true)

                    callback(true)

                    return
                }
            }
            // No payload, or one that does not parse, reports false and changes nothing.
            callback(false)
        }
        const val DISPLAY_TYPE_NORMAL = 1
        const val DISPLAY_TYPE_PINNED = 3
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        
        // 请求短剧列表，拿到结果后回调
        private fun commonRequestGZdpDramaList(callback: (List<DramaInfo2>) -> Unit) {
            ComponentManager.getInstance().getDramaComponent()
                .loadDramaList(AppHelper.getApplication()) { list: List<DramaInfo2> ->
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size
                    callback(list)
                }
        }

        /**
         * A network error delivers 1 to every waiting requestIntConfig caller on the main thread.
         */
        private fun onVolleyError(center: DataCenter, error: VolleyError?) {
            MainThreadRunner.runOnMainThread { center.notifyAllListeners() }
        }

        private fun deliverBalanceInfo(callback: (UserProfile.BalanceInfo) -> Unit, info: UserProfile.BalanceInfo) {
            callback(info)
        }

        private fun deliverValue(callback: ((Int) -> Unit)?, value: Int) {
            callback?.invoke(value)
        }

        private fun onRequestError(callback: (String?) -> Unit, error: Throwable?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            MainThreadRunner.runOnMainThread { deliverErrorMessage(callback) }
        }

        // 领取奖励接口返回：更新余额后，在主线程回调奖励文案
        private fun onEarnReceiveResponse(center: DataCenter, callback: (String?) -> Unit, response: JSONObject) {
            val data = response.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
                val addBalance = data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val balance = data.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
                if (balance != -1.0) {
                    center.saveSettings(balance, null, null, null)
                }
                center.getBalanceInfo { info ->
                    MainThreadRunner.runOnMainThread {
                        if (addBalance.isNaN()) {
                            callback(null)
                        } else {
                            callback(center.buildTitle(info, addBalance.toString()))
                        }
                    }
                }
            }
        }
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

        /**
         * Feeds one index load result, with timeout as max age, into the emitter through
         * MainThreadRunner.
         */
        private fun requestAllDramaList(dramaCenter: DataCenter, timeout: Long, emitter: ObservableEmitter<Boolean>) {
            dramaCenter.requestIndexNeedConfig(timeoutMs = timeout) { isSuccess ->
                MainThreadRunner.execute {
                    emitter.onNext(isSuccess)
                }
            }
        }

        private fun notifyIndex2(mainRunner: ((Int) -> Unit)?, channelID: Int) {
            mainRunner?.invoke(channelID)
        }

        private fun notifyError(mainRunner: ((String) -> Unit)?) {
            mainRunner?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        /**
         * A null list becomes an empty mutable list.
         */
        private fun deliverList(dataToReturn: List<DramaInfo>?, result: (List<DramaInfo>) -> Unit) {
            if (dataToReturn == null) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                result(mutableListOf<DramaInfo>())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                result(dataToReturn)
            }
        }

        /**
         * Parses the result as a DramaListResult and delivers it posted to the main thread; no
         * response or a parse error delivers null.
         */
        private fun parseDramaListResult(dataCenter: DataCenter, callback: (DramaListResult?) -> Unit, response: JSONObject?) {
            if (response != null) {
                val resultJson = response.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                try {
                    val dramaList = JSON.parseObject(resultJson, DramaListResult::class.java)
                    MainThreadRunner.post {
                        deliverModuleStructure(callback, dramaList)
                    }
                    return
                } catch (_: Exception) {

                }
            }
            MainThreadRunner.post {
                deliverNull(callback)
            }
        }

        /**
         * Applies an episode-event response: ticket counters, selected option and statistics are
         * updated and the remaining count is reported. For source 2 an unchanged finished-episode
         * total reports a fixed text instead. Without data a fixed text is reported and the ticket
         * count lowered by one.
         */
        private fun applyResponse(
            dataCenter: DataCenter,
            source: Int,
            data: DramaInfo,
            mainRunner: ((String) -> Unit)?,
            mainRunner2: ((Int) -> Unit)?,
            data1: JSONObject?
        ) {
            val data2 = data1 ?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data2 != null) {
                val currentRemainCount = data2.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
                dataCenter.storeSession(
                    data2.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0),
                    data2.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
                )

                dataCenter.selectOption(data2.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1))

                try {
                    val currentItem = JSON.parseObject(data2.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())), UserProfile.UserStatistics::class.java)
                    // With source 2 and no statistics loaded, neither callback runs.
                    if (source == 2){
                        dataCenter.channelInfo?.let {
                            if (it.totalFinishViewEpisode == currentItem.totalFinishViewEpisode){
                                MainThreadRunner.post {
                                    onEmptyCallback(mainRunner)
                                }
                            }else{
                                MainThreadRunner.post {
                                    notifyIndex2(mainRunner2, currentRemainCount)
                                }
                            }
                        }
                    }else{
                        MainThreadRunner.post {
                            notifyIndex2(mainRunner2, currentRemainCount)
                        }
                    }
                    dataCenter.saveCurrent(currentItem, data2.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                }catch (_: Exception){

                }

                // The records are parsed from the same field whose raw array is then stored.
                dataCenter.cacheDramaList(JSON.parseArray(data2.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())), UserProfile.DramaViewRecord::class.java), data2.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                dataCenter.applyEpisodeFlags(data, false)

            } else {
                MainThreadRunner.post {
                    onEmptyCallback(mainRunner)
                }
                // E.g. channelId 3 becomes 2 and 0 stays 0.
                val divisor = dataCenter.channelId - 1
                dataCenter.storeSession(if (divisor >= 0) divisor else 0, dataCenter.pageNo)
            }
        }
        const val TYPE_ONE = 1

        const val TYPE_THREE = 3

        const val MIN_TIME = Long.MIN_VALUE

        private const val TEN_MINUTES_MS = 600000L

        private const val THIRTY_MINUTES_MS = 1800000L

        /**
         * Applies a received award: balance, level and experience updates, then the success
         * callback after two display texts. A flagged user mode also clears the web view's cache.
         */
        private fun receiveAward(
            dataCenter: DataCenter,
            successCallback: ((ReceiveAwardBean) -> Unit)?,
            failCallback: ((String) -> Unit)?,
            jSONObject: JSONObject?
        ) {
            val optString: String? = jSONObject?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (optString != null) {
                val receiveAwardBean = JSON.parseObject(optString, ReceiveAwardBean::class.java)
                dataCenter.saveSettings(receiveAwardBean.awardAmount?.toDoubleOrNull(), receiveAwardBean.awardRatio, receiveAwardBean.awardType, receiveAwardBean.awardStatus)
                receiveAwardBean.userLevel = dataCenter.userLevel
                dataCenter.updateUserInfo(receiveAwardBean.memberId, receiveAwardBean.memberLevel)
                dataCenter.fetchString(receiveAwardBean.awardId.toString()) {
                    receiveAwardBean.awardKey = it
                    dataCenter.fetchString(receiveAwardBean.awardAmount.toString()) {
                        successCallback?.invoke(receiveAwardBean)
                    }
                }
                dataCenter.getUserMode {
                    if (dataCenter.containsFlag(it)) {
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

        /** Decimal places that keep two significant digits of [value] (at least two). */
        fun toCount(dataCenter: DataCenter, value: BigDecimal): Int {
            // E.g. 0.00123 has scale 5 and precision 3, so 5 - 3 + 2 = 4 places keep "0.0012";
            // 12.5 gives 1 - 3 + 2 = 0, raised to 2.
            if (value.signum() == 0) return 2
            return maxOf(2, value.scale() - value.precision() + 2)
        }

        fun setLastUpdateTime(dataCenter: DataCenter, time: Long) {
            // Stamps the load time that isRecentlyFetched, and so requestIndexNeedConfig, treats
            // as the last index load.
            dataCenter.lastFetchTime2 = time
        }

        fun getConfig3(dataCenter: DataCenter): UserProfile.AppConfig? {
            return dataCenter.config
        }

        /**
         * In lottery operate mode the Int config is refreshed, with an empty callback, after each
         * index load.
         */
        private fun checkOperateModeAndRefresh(dataCenter: DataCenter) {
            OperateModeUtil.getInstance().getRealOperateMode { mode ->
                if (OperateModeUtil.getInstance().isLotteryMode(mode)) {
                    dataCenter.requestIntConfig(EmptyIntCallback)
                }
            }
        }

        private fun applyListFunction(merger: DramaListMerger, dramaList: List<DramaInfo2>, enabled: Boolean, headList: List<DramaInfo>): List<DramaInfo> {
            return merger.invoke(dramaList, enabled, headList)
        }

        /**
         * Companion form of isFresh for the SDK drama list's age.
         */
        fun isCacheValid(dataCenter: DataCenter, maxAge: Long): Boolean {
            return dataCenter.isFresh(maxAge)
        }

        private fun invokeWithNull2(callback: (Any?) -> Unit) {
            callback.invoke(null)
        }
        private val sharedInstance: DataCenter by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DataCenter()
        }

        /**
         * 默认超时时间
         */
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

        /**
         * Emits the whole drama list, with page as its cache time, through a main-thread post.
         */
        private fun requestAllDramaList2(center: DataCenter, page: Long, emitter: ObservableEmitter<List<DramaInfo>>) {
            center.requestDramaListHistory(page) {
                MainThreadRunner.post {
                    emitter.onNext(it)
                }
            }
        }
        private fun currentInstance(): DataCenter {
            return dataCenterLazy.value
        }

        /**
         * 获取单例
         */

        /**
         * 单例对象
         */
        private val INSTANCE: Lazy<DataCenter> = lazy { DataCenter() }

    }

    // The main screen's preload check, the new-user tip view's drama details,
    // the B home's show status and red packet price
    /** Operate mode 1's preload check: whether the new-user red pocket shows, and the guide status that follows (2 shows, 3 not). */
    fun requestPreload(callback: (status: Boolean, code: Int) -> Unit) {
        // The second value follows the first: 2 when the red pocket shows, 3 otherwise; the
        // withdraw guide is not used.
        needShowNewUserRedPocket { show, _ -> callback(show, if (show) 2 else 3) }
    }

    /** The dramas of the home stream whose ids stand in [ids], joined as the new-user tip view joins them. */
    fun homeStreamList(ids: String, callback: (List<DramaInfo>) -> Unit) {
        // Splits ids on a separator and drops empty pieces, so "1,,2"-style input asks only for
        // real ids.
        requestDramaDetail(ids.split(StringDecoder.li1llI1ll(byteArrayOf(), byteArrayOf())).filter { it.isNotEmpty() }, callback)
    }

    /** The shelf's own dramas (the index's top dramas, each with its episodes) with these ids, in their order. */
    fun getDramaDetailInShelf(ids: List<String>, callback: (List<DramaInfo>) -> Unit) {
        // Delegates to requestDramaDetailZP, which reloads the index first.
        requestDramaDetailZP(ids, callback)
    }

    /** Hands the red packet rate (the balance's cashback rate, in hundredths) that a drama's red packet price is shown at. */
    fun addRedpacketPriceListener(listener: (Double) -> Unit) {
        // E.g. cashbackRate 30 reaches the listener as about 0.3; it waits for getBalanceInfo and
        // never runs if no balance info loads.
        getBalanceInfo { info ->
            listener(BigDecimal(info.cashbackRate).multiply(BigDecimal(0.01)).toDouble())
        }
    }
}
