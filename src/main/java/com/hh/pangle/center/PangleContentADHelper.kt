/*
 * Starts two content SDKs and hands out drama lists, drama detail views, draw widgets, news
 * fragments and channel pages. The short-drama SDK (DJXSdk) starts first, and the content SDK
 * (DPSdk) starts only after it. Flags in the singleton track each startup: one marks a startup in
 * flight, the other records the result. Public drama and content requests check those flags first.
 * If startup is not finished, each request re-posts itself on the main thread every 200 ms until
 * it succeeds. The channel and page methods at the end skip these checks and go straight to the
 * dramaKsLoader.
 */
package com.hh.pangle.center

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DJXSdkConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.hh.pangle.loader.DramaKSLoader
import com.hh.pangle.loader.DramaLoader
import com.talratra.guang.base.beans.UserInfo
import com.talratra.guang.content.base.model.ContentConfig
import com.talratra.guang.content.base.model.ContentConfigPlatform
import org.json.JSONObject
import unnamed.AccountStore
import unnamed.ActivityDurationTracker
import unnamed.AppHelper
import unnamed.AppPrefs
import unnamed.ChannelConfig
import unnamed.DebugConfig
import unnamed.DramaDetail
import unnamed.DramaDetailConfig
import unnamed.DramaInfo2
import unnamed.DrawCallback
import unnamed.DrawWidgetFactory
import unnamed.IntArrayCallback
import unnamed.LoginCallback
import unnamed.MainThreadRunner
import unnamed.NewsFeedFactory
import unnamed.RandomStringGenerator
import unnamed.ResultCallback
import unnamed.StringDecoder
import unnamed.StringValidator

/**
 * Process-wide singleton: the constructor is private, so every caller shares one set of flags,
 * loaders and cached app id through the companion's instance.
 */
class PangleContentADHelper private constructor() {

    /**
     * Set while initDpSdk is in flight, so overlapping calls fail fast instead of starting DPSdk
     * twice.
     */
    private var dpSdkInitializing = false
    /**
     * Set while initDjxSdk is in flight. It is internal so other classes in the module can read or
     * clear it.
     */
    internal var pangleInitializing = false
    /**
     * Holds the result passed to DPSdk.start. Once true, ensureInitAndRun runs its success
     * callback at once without starting anything.
     */
    private var pangleContentReady = false
    /**
     * Read by checkDramaInit. When true, drama requests go to the loader without touching DJXSdk
     * startup.
     */
    internal var dramaInitialized = false
    /**
     * Filled once by resolveAppId and reused by both SDK inits, so both receive the same id.
     */
    private var appId: String? = null
    /**
     * Starts true and is cleared the first time initDpSdk gets past its guard, so the activity
     * tracker is registered only once per process.
     */
    private var lifecycleCallbackPending = true

    /**
     * These loaders are created eagerly with the singleton and kept for its lifetime, so any state
     * they hold is shared by every caller.
     */
    internal var contentLoader = NewsFeedFactory()
    private var drawWidgetManager = DrawWidgetFactory()
    private var dramaLoader = DramaLoader()
    private var dramaKsLoader = DramaKSLoader()

    /**
     * Starts DPSdk in a chain: initDjxSdk runs first, and DPSdk.init and start happen inside its
     * success lambda. The error callback fires when a startup is already in flight, when the DJX
     * step fails, when DPSdk.start reports false, or when an exception is thrown synchronously
     * here.
     */
    private fun initDpSdk(
        context: Context,
        successCallback: (() -> Unit)?,
        errorCallback: (() -> Unit)?
    ) {
        // A reentrant call reports an error instead of waiting. Retry-based callers such as
        // ensureInitAndRun then post another attempt 200 ms later.
        if (dpSdkInitializing) {
            errorCallback?.invoke()
            return
        }
        try {
            dpSdkInitializing = true
            val builder = DPSdkConfig.Builder().debug(DebugConfig.isDebug())
            StringDecoder.decode(
                byteArrayOf(-44, -82, -120, -45, -84, -87, 104, -42, -99, -107, -43, -115, -69, -46, -90, -113, 100, 117, 122),
                byteArrayOf()
            )
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val sdkAppId = resolveAppId()
            StringDecoder.decode(
                byteArrayOf(-44, -82, -120, -45, -84, -87, 104, -42, -99, -107, -43, -115, -69, -46, -90, -113, 100, 117, 122),
                byteArrayOf()
            )
            val appIdMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + sdkAppId
            // 先初始化短剧SDK，完成后再初始化内容SDK
            initDjxSdk(context, {
                // The application context is used so the SDK does not keep a reference to an
                // Activity passed in as context.
                DPSdk.init(context.getApplicationContext(), sdkAppId, builder.build())
                DPSdk.start { started, _ ->
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // The readiness flag is written before any callback runs, so a callback that
                    // calls ensureInitAndRun again sees the new state.
                    pangleContentReady = started
                    if (started) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        successCallback?.invoke()
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        errorCallback?.invoke()
                    }
                    // The in-flight flag is cleared only after the callbacks have run, so a retry
                    // started from inside a callback is still rejected by the guard.
                    dpSdkInitializing = false
                }
            }) {
                // Failure path of the DJX step: the in-flight flag is cleared before
                // errorCallback, so the next retry can start again.
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                dpSdkInitializing = false
                errorCallback?.invoke()
            }
            // This runs as soon as initDjxSdk returns, without waiting for either SDK to finish
            // starting. Tracker registration is tied to the first attempt, not to success.
            if (lifecycleCallbackPending) {
                lifecycleCallbackPending = false
                AppHelper.getApplication()
                    .registerActivityLifecycleCallbacks(ActivityDurationTracker())
            }
        } catch (e: Exception) {
            // Only exceptions thrown before the asynchronous callbacks return land here. The flag
            // is cleared so later calls are not locked out.
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val errorMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e.message
            dpSdkInitializing = false
            errorCallback?.invoke()
        }
    }

    /**
     * Fetches the stored user record, reads a token from it, and starts DJXSdk only when the token
     * is non-empty. It then logs in through the account component and signs a DJXSdk login. The
     * final outcome is delivered through UserCallback. With no token it skips DJXSdk and reports
     * success straight away.
     */
    private fun initDjxSdk(
        context: Context,
        successCallback: (() -> Unit)?,
        errorCallback: (() -> Unit)?
    ) {
        // Guards against overlapping starts, just like initDpSdk. A second caller gets
        // errorCallback immediately.
        if (pangleInitializing) {
            errorCallback?.invoke()
            return
        }
        try {
            pangleInitializing = true
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val sdkAppId = resolveAppId()
            StringDecoder.decode(
                byteArrayOf(-44, -82, -120, -45, -84, -87, 104, -42, -99, -107, -43, -115, -69, -46, -90, -113, 100, 117, 122),
                byteArrayOf()
            )
            val appIdMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + sdkAppId
            // The result arrives through a callback, so the rest of the startup depends on when
            // fetchUserId answers.
            AccountStore.getInstance()
                .fetchUserId(object : ResultCallback<String?> {
                    override fun onResult(result: String?) {
                        var token = ""

                        // A null or empty result leaves token empty, which takes the not-logged-in
                        // branch below. A non-JSON result makes the JSONObject constructor throw.
                        if (!TextUtils.isEmpty(result) && result != null) {
                            token = JSONObject(result).optString(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            )
                        }
                        val isLoggedIn = !TextUtils.isEmpty(token)
                        if (isLoggedIn) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            val config = DJXSdkConfig.Builder()
                                .debug(DebugConfig.isDebug())
                                .build()
                            // The same resolved app id passed to DPSdk is used here.
                            DJXSdk.init(context.getApplicationContext(), sdkAppId, config)
                            DJXSdk.start { started, _ ->
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                if (started) {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    // DJXSdk has started, but its login must wait for the account
                                    // component's login. Only then is userInfo read.
                                    ComponentManager.instance().account()
                                        .login(object : LoginCallback {
                                            override fun onLoginSuccess(userInfo: UserInfo?) {
                                                val userId =
                                                    ComponentManager.instance()
                                                        .account().userInfo.userId
                                                // The timestamp is in seconds. For example,
                                                // 1700000000123 ms divided by 1000 becomes
                                                // 1700000000.
                                                val nonce = RandomStringGenerator.generateDefault()
                                                val timestamp =
                                                    System.currentTimeMillis() / 1000
                                                val params: MutableMap<String, String> =
                                                    HashMap()
                                                // The signed parameter map holds one entry: the user
                                                // id, read from the account component rather than
                                                // from the userInfo argument.
                                                params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = userId
                                                // 生成签名参数字符串
                                                val signParam =
                                                    DJXSdk.service().getSignString(
                                                        token, nonce,
                                                        timestamp, params
                                                    )
                                                // UserCallback receives this helper and both
                                                // original callbacks, so it is what finally reports
                                                // the DJX outcome to initDpSdk's chain.
                                                DJXSdk.service()
                                                    .login(
                                                        signParam,
                                                        UserCallback(
                                                            this@PangleContentADHelper,
                                                            successCallback,
                                                            errorCallback
                                                        )
                                                    )
                                            }

                                            override fun onLoginFailed(
                                                errorMessage: String?
                                            ) {
                                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                                // The account login failed, so the in-flight flag is
                                                // cleared before reporting. Otherwise every later
                                                // call would hit the guard.
                                                pangleInitializing = false
                                                errorCallback?.invoke()
                                            }
                                        })
                                } else {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    pangleInitializing = false
                                    errorCallback?.invoke()
                                }
                            }
                        } else {
                            // 没有用户id时不初始化短剧SDK，直接继续后续流程
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            // The flag is cleared before successCallback. When this call comes
                            // from initDpSdk, DPSdk startup then proceeds even without a user
                            // token.
                            pangleInitializing = false
                            successCallback?.invoke()
                        }
                    }
                })
        } catch (e: Exception) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val errorMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e.message
            pangleInitializing = false
            errorCallback?.invoke()
        }
    }

    /**
     * Runs onInitSuccess once DPSdk is ready. If the content-SDK provider is already initialized,
     * it starts DPSdk with both callbacks. Otherwise it asks the provider to initialize and
     * reports uncompleted at once, so the caller's retry comes back later.
     */
    private fun ensureInitAndRun(
        context: Context,
        onInitSuccess: () -> Unit,
        onInitUncompleted: () -> Unit
    ) {
        if (pangleContentReady) {
            onInitSuccess.invoke()
            return
        }
        val sdkProvider = ComponentManager.instance().contentSdk()
        if (sdkProvider.isInitialized()) {
            // The same onInitUncompleted lambda serves as DPSdk's error callback, so any startup
            // failure turns into a delayed retry by the caller.
            initDpSdk(context, onInitSuccess, onInitUncompleted)
        } else {
            // init only schedules DPSdk startup after the provider finishes, and passes no
            // callbacks. The caller learns the result by polling through its retry.
            init(context)
            onInitUncompleted.invoke()
        }
    }

    /**
     * Same three-way decision as ensureInitAndRun, but for DJXSdk. It starts only the drama SDK
     * and not DPSdk.
     */
    private fun checkDramaInit(
        context: Context,
        successCallback: () -> Unit,
        errorCallback: () -> Unit
    ) {
        if (dramaInitialized) {
            successCallback.invoke()
            return
        }
        val sdkProvider = ComponentManager.instance().contentSdk()
        if (sdkProvider.isInitialized()) {
            initDjxSdk(
                context,
                successCallback,
                errorCallback
            )
        } else {
            init(context)
            errorCallback.invoke()
        }
    }

    /**
     * Picks the SDK app id once. The fallback is the default value. The candidate replaces it when
     * it passes StringValidator, and, if privacy has been accepted, only when the switchConfig
     * flag is also enabled. Example: privacy accepted, switch off, valid candidate gives the
     * default.
     */
    private fun resolveAppId(): String {
        val candidateAppId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val defaultAppId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The id is decided only on the first call. A later change to privacy consent or the
        // switch does not change the id passed to the SDKs.
        if (appId == null) {
            appId = defaultAppId
            val privacyAccepted = AppPrefs.getInstance().isPrivacyAccepted
            if (privacyAccepted) {
                val apiHelper = ComponentManager.instance().switchConfig()
                if (apiHelper.isEnabled(StringDecoder.decode(byteArrayOf(), byteArrayOf())) && StringValidator.isValid(
                        candidateAppId
                    )
                ) {
                    appId = candidateAppId
                }
            } else {
                if (StringValidator.isValid(candidateAppId)) {
                    appId = candidateAppId
                }
            }
        }
        // appId is non-null here because the branch above assigns it whenever it was null.
        return appId!!
    }

    /**
     * Every drama request below follows one pattern. When drama init is not complete, or its
     * startup failed, the whole call is re-posted 200 ms later with the same arguments. This
     * repeats for as long as init keeps failing.
     */
    fun loadDefaultDramaList(
        context: Context,
        callBack: (List<DramaInfo2>) -> Unit
    ) {
        val onInitUncompleted: () -> Unit = {
            MainThreadRunner.postDelayed({ loadDefaultDramaList(context, callBack) }, 200L)
        }
        checkDramaInit(
            context, successCallback = {
                dramaLoader.requestAllDramaFirstPage(callBack)
            }, onInitUncompleted
        )
    }

    /**
     * Same retry pattern. page and count go to the loader unchanged, with no range check here.
     */
    fun loadDramaListByPage(
        context: Context,
        page: Int,
        count: Int,
        callBack: (List<DramaInfo2>) -> Unit
    ) {
        val onInitUncompleted: () -> Unit = {
            MainThreadRunner.postDelayed({ loadDramaListByPage(context, page, count, callBack) }, 200L)
        }
        checkDramaInit(
            context, successCallback = {
                dramaLoader.requestDramaPage(page, count, callBack)
            }, onInitUncompleted
        )
    }

    /**
     * Recommended first page, with the same 200 ms retry while DJX init is incomplete.
     */
    fun loadRecommendDramaList(
        context: Context,
        callBack: (List<DramaInfo2>) -> Unit
    ) {
        val onInitUncompleted: () -> Unit = {
            MainThreadRunner.postDelayed({ loadRecommendDramaList(context, callBack) }, 200L)
        }
        checkDramaInit(
            context, successCallback = {
                dramaLoader.requestAllRecommendFirstPage(callBack)
            }, onInitUncompleted
        )
    }

    /**
     * Paged recommended feed. The arguments are captured by the retry lambda, so each retry asks
     * for the same page.
     */
    fun loadDramaFeedByPage(
        context: Context,
        page: Int,
        count: Int,
        callBack: (List<DramaInfo2>) -> Unit
    ) {
        val onInitUncompleted: () -> Unit = {
            MainThreadRunner.postDelayed(
                { loadDramaFeedByPage(context, page, count, callBack) }, 200L
            )
        }
        checkDramaInit(
            context, successCallback = {
                dramaLoader.requestRecommendDramaPage(
                    page,
                    count,
                    callBack
                )
            }, onInitUncompleted
        )
    }

    /**
     * Builds the detail widget synchronously inside the success path and passes it straight to
     * callBack.
     */
    fun loadDramaDetail(
        context: Context,
        gzdpDrama: DramaInfo2,
        dramaDetailConfig: DramaDetailConfig,
        callBack: (DramaDetail) -> Unit
    ) {
        val onInitUncompleted: () -> Unit = {
            MainThreadRunner.postDelayed(
                { loadDramaDetail(context, gzdpDrama, dramaDetailConfig, callBack) }, 200L
            )
        }
        checkDramaInit(
            context, successCallback = {
                val detail = dramaLoader.createDramaDetailWidget(gzdpDrama, dramaDetailConfig)
                callBack.invoke(detail)
            }, onInitUncompleted
        )
    }

    /**
     * A null drama from the loader is dropped silently, so callBack may never run for an id that
     * resolves to nothing.
     */
    fun loadDrama(
        context: Context,
        dramaId: Long,
        callBack: (DramaInfo2) -> Unit
    ) {
        val onInitUncompleted: () -> Unit = {
            MainThreadRunner.postDelayed({ loadDrama(context, dramaId, callBack) }, 200L)
        }
        checkDramaInit(
            context, successCallback = {
                dramaLoader.requestDramaById(dramaId) { it?.let(callBack) }
            }, onInitUncompleted
        )
    }

    /**
     * Sends the whole id list to the loader in one request. An empty list is forwarded as is.
     */
    fun loadDramaListByIds(
        context: Context,
        dramaIds: List<Long>,
        callBack: (List<DramaInfo2>) -> Unit
    ) {
        val onInitUncompleted: () -> Unit = {
            MainThreadRunner.postDelayed({ loadDramaListByIds(context, dramaIds, callBack) }, 200L)
        }
        checkDramaInit(
            context, successCallback = {
                dramaLoader.requestDramaByIds(dramaIds, callBack)
            }, onInitUncompleted
        )
    }

    /**
     * First page of a search. isFuzzy is passed through to the loader to choose the matching mode.
     */
    fun searchDramaList(
        context: Context,
        query: String,
        isFuzzy: Boolean,
        callBack: (List<DramaInfo2>) -> Unit
    ) {
        val onInitUncompleted: () -> Unit = {
            MainThreadRunner.postDelayed({ searchDramaList(context, query, isFuzzy, callBack) }, 200L)
        }
        checkDramaInit(
            context, successCallback = {
                dramaLoader.searchDramaFirstPage(query, isFuzzy, callBack)
            }, onInitUncompleted
        )
    }

    /**
     * Paged search with the same retry behaviour. The query, mode, page and count are fixed for
     * all retries.
     */
    fun searchDramaListByPage(
        context: Context,
        query: String,
        isFuzzy: Boolean,
        page: Int,
        count: Int,
        callBack: (List<DramaInfo2>) -> Unit
    ) {
        val onInitUncompleted: () -> Unit = {
            MainThreadRunner.postDelayed(
                { searchDramaListByPage(context, query, isFuzzy, page, count, callBack) }, 200L
            )
        }
        checkDramaInit(
            context, successCallback = {
                dramaLoader.searchDramaPage(query, isFuzzy, page, count, callBack)
            }, onInitUncompleted
        )
    }

    /**
     * Unlike the drama methods, this one waits for DPSdk readiness through ensureInitAndRun. If
     * the holder has no fragment, callBack receives a blank Fragment paired with the wrapper.
     */
    fun createDrawWidget(
        context: Context,
        enableRefresh: Boolean = true,
        progressBarStyle: Int,
        quizDrawWidgetHandler: DrawCallback,
        callBack: IntArrayCallback<Fragment, DrawCallback.DrawWidgetRequestResult, Unit>
    ) {
        val onInitUncompleted: () -> Unit = {
            MainThreadRunner.postDelayed(
                { createDrawWidget(context, enableRefresh, progressBarStyle, quizDrawWidgetHandler, callBack) },
                200L
            )
        }
        ensureInitAndRun(
            context, onInitSuccess = {
                val holder =
                    drawWidgetManager.createDrawHolder(enableRefresh, progressBarStyle, quizDrawWidgetHandler)
                val wrapper = DrawHolderWrapper(holder)
                val defaultFragment = Fragment()
                callBack.invoke(holder.fragment ?: defaultFragment, wrapper)
            }, onInitUncompleted
        )
    }

    /**
     * Changes the caller's contentConfig in place, setting platform, type and style before any
     * init check. NewsTabsBuilder is passed where the no-argument success callback is expected, so
     * it is what runs once DPSdk is ready.
     */
    fun createContentListFragment(
        context: Context,
        contentConfig: ContentConfig,
        callBack: (Fragment) -> Unit
    ) {
        contentConfig.platform = ContentConfigPlatform.CSJ_INFO.platform
        contentConfig.type = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        contentConfig.style = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        val onInitSuccess = NewsTabsBuilder(callBack, this, contentConfig)
        val onInitUncompleted: () -> Unit = {
            MainThreadRunner.postDelayed(
                { createContentListFragment(context, contentConfig, callBack) }, 200L
            )
        }
        ensureInitAndRun(context, onInitSuccess, onInitUncompleted)
    }

    /**
     * Same flow as createContentListFragment, but NewsOneTabBuilder also receives the channel
     * category. Each retry overwrites the same three config fields again.
     */
    fun createPopChannelFragment(
        context: Context,
        channelCategory: String,
        contentConfig: ContentConfig,
        callBack: (Fragment) -> Unit
    ) {
        contentConfig.platform = ContentConfigPlatform.CSJ_INFO.platform
        contentConfig.type = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        contentConfig.style = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        val onInitSuccess = NewsOneTabBuilder(callBack, this, channelCategory, contentConfig)
        val onInitUncompleted: () -> Unit = {
            MainThreadRunner.postDelayed(
                {
                    createPopChannelFragment(
                        context,
                        channelCategory,
                        contentConfig,
                        callBack
                    )
                }, 200L
            )
        }
        ensureInitAndRun(context, onInitSuccess, onInitUncompleted)
    }

    /**
     * The channel methods below call dramaKsLoader directly, with no SDK init check and no retry.
     * A null callBack is handed to the loader unchanged.
     */
    fun loadChannelList(
        context: Context,
        channelGroupId: Long,
        callBack: ((List<ChannelConfig>) -> Unit)?
    ) {
        dramaKsLoader.loadAllDramas(context, channelGroupId, callBack)
    }

    fun loadChannel(
        context: Context,
        channelGroupId: Long,
        channelId: Long,
        callBack: ((ChannelConfig) -> Unit)?
    ) {
        // A null channel result is dropped, and a null callBack is skipped through the safe call.
        dramaKsLoader.requestDrama(context, channelGroupId, channelId) { drama -> drama?.let { callBack?.invoke(it) } }
    }

    /**
     * Paged channel request. pageIndex and pageSize pass through to the loader unchanged.
     */
    fun loadChannelListByTime(
        context: Context,
        channelGroupId: Long,
        pageIndex: Int,
        pageSize: Int,
        callBack: ((List<ChannelConfig>) -> Unit)?
    ) {
        dramaKsLoader.requestDramaPage(context, channelGroupId, pageIndex, pageSize, callBack)
    }

    /**
     * Checks a set of channel ids within one group. The whole list goes to the loader in a single
     * call.
     */
    fun checkChannels(
        context: Context,
        channelGroupId: Long,
        ids: List<Long>,
        callBack: ((List<ChannelConfig>) -> Unit)?
    ) {
        dramaKsLoader.requestDramasByIds(context, channelGroupId, ids, callBack)
    }

    /**
     * Returns the loader's page object synchronously. The three listeners are nullable and are
     * passed through unchanged.
     */
    fun createKsDramaPage(
        context: Context,
        channelGroupId: Long,
        drama: ChannelConfig?,
        infoListener: GZKsContentPage.PageListener?,
        adaptListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.ContentPage {
        return dramaKsLoader.createScenePage(
            context,
            channelGroupId,
            drama,
            infoListener,
            adaptListener,
            interactListener
        )
    }

    /**
     * context may be null here and is passed to the loader as is. The free and unlock episode
     * counts are forwarded unchanged.
     */
    fun createKsFeedPage(
        context: Context?,
        channelGroupId: Long,
        freeEpisodeCount: Int,
        unlockEpisodeCount: Int,
        feedListener: GZKsContentPage.FeedPageListener
    ): GZKsContentPage.ContentPage {
        return dramaKsLoader.createInteractPage(
            context,
            channelGroupId,
            freeEpisodeCount,
            unlockEpisodeCount,
            feedListener
        )
    }

    /**
     * Unlike the other page builders, this takes no context or group id, only the channel and its
     * listeners.
     */
    fun createKsFeedFragment(
        drama: ChannelConfig?,
        infoListener: GZKsContentPage.PageListener?,
        adaptListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.ContentPage {
        return dramaKsLoader.createChannelPage(drama, infoListener, adaptListener, interactListener)
    }

    /**
     * Starts the content-SDK provider first and starts DPSdk only in its completion lambda, with
     * no callbacks. Results show up only through the flags that ensureInitAndRun and retries read
     * later.
     */
    fun init(context: Context) {
        val sdkProvider = ComponentManager.instance().contentSdk()
        sdkProvider.initialize(context) { initDpSdk(context, null, null) }
    }

    fun stopKsLoader() {
        // The three methods below only forward to dramaKsLoader. They do not touch the SDK flags
        // or the drama loader.
        dramaKsLoader.pausePlayer()
    }

    fun resumeKsLoader() {
        dramaKsLoader.resumePlayer()
    }

    fun resetKsLoader() {
        dramaKsLoader.clearListeners()
    }

    companion object {
        /**
         * Despite its name, newInstance returns the shared singleton rather than a new object.
         */
        fun newInstance(): PangleContentADHelper = instance

        /**
         * SYNCHRONIZED lazy init means concurrent first calls still create exactly one helper.
         */
        val instance: PangleContentADHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PangleContentADHelper() }
    }
}
