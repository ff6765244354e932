/*
 * Drives the drama play page's ad, unlock and reward flow. It picks one of several prebuilt ad
 * controllers from the user's source code and stored counters, loads or preloads it, and turns ad
 * events into movie-ticket, red-envelope or award requests through DataCenter. Results go back to
 * the view through the nullable host, so host calls made after destroy() do nothing. lastPlayKey
 * and lastToastKey hold the position id of the last preload, so a repeat request for the same slot
 * is skipped. needUnlockSuccessSplash caches one asynchronous user-source lookup that gates the
 * compareLoader load and showBest calls.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.os.SystemClock
import android.widget.FrameLayout

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.util.WithdrawUtil

import org.greenrobot.eventbus.EventBus

import unnamed.AdDisplayController
import unnamed.AuthError
import unnamed.AdListener2
import unnamed.AdRequestBuilder
import unnamed.AwardCache
import unnamed.BasePresenter
import unnamed.BiCallback
import unnamed.DramaEvent
import unnamed.DramaInfo
import unnamed.DramaLabels
import unnamed.DramaPlayView
import unnamed.MainThreadRunner
import unnamed.MovieTicketBalanceBean
import unnamed.ReceiveAwardBean
import unnamed.StringDecoder
import unnamed.TicketRequest
import unnamed.UserStatStore

/**
 * 短剧播放页面 Presenter，集中管理剧集解锁、观影券、广告预加载与展示。
 */
class DramaPlayPresenter(var host: DramaPlayView?) : BasePresenter {

    /**
     * Built on the first showAdInFrame call and reused after that, so the container size and
     * activity chosen on that first call stay in place.
     */
    private var overlayAd: AdDisplayController? = null

    /**
     * Null means the user source has not been looked up yet; isNeedShowUnLockSuccessSplashScreenAd
     * fills it once and reads it on later calls.
     */
    private var needUnlockSuccessSplash: Boolean? = null

    /**
     * The five tier controllers are built during construction with host?.getActivity(), so they
     * keep the activity present at that moment. lowTierAd is returned by selectAd only for
     * source-14 users whose first stored counter is below 1.
     */
    private var lowTierAd: AdDisplayController? = AdDisplayController(AdRequestBuilder().apply {
        setActivity(host?.getActivity())
        setCodeId(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    })

    /**
     * selectAd's middle tier, used when the relevant stored counter is below 3.
     */
    private var midTierAd: AdDisplayController? = AdDisplayController(AdRequestBuilder().apply {
        setActivity(host?.getActivity())
        setCodeId(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    })

    /**
     * selectAd's top tier, used once the relevant stored counter reaches 3.
     */
    private var highTierAd: AdDisplayController? = AdDisplayController(AdRequestBuilder().apply {
        setActivity(host?.getActivity())
        setCodeId(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    })

    /**
     * baseAd and premiumAd are the only results of selectFallbackAd, split by whether a stored
     * counter is at least 1.
     */
    private var baseAd: AdDisplayController? = AdDisplayController(AdRequestBuilder().apply {
        setActivity(host?.getActivity())
        setCodeId(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    })

    private var premiumAd: AdDisplayController? = AdDisplayController(AdRequestBuilder().apply {
        setActivity(host?.getActivity())
        setCodeId(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    })

    /**
     * Has no initializer, so the init block below must assign it before any listener or load call
     * can read it.
     */
    private var compareLoader: ACompareLoadCenter.AdRequest

    /**
     * Builds the price map for comparison loading. The home-title slot is always added with price
     * 1.0 and type 1. A second slot is added only when the source is none of codes 9 to 13.
     * LinkedHashMap keeps the home slot first in iteration order.
     */
    init {
        val config = ACompareLoadCenter.AdRequest()
        config.activity = host?.getActivity()
        val positions = LinkedHashMap<String, ACompareLoadCenter.AdRequest.AdPrice>()
        positions[DramaLabels.getHomeTitle()] = ACompareLoadCenter.AdRequest.AdPrice().apply {
            price = 1.0
            type = 1
        }
        // Reads the source synchronously at construction, so it uses whatever value DataCenter
        // holds at that moment and is never recomputed.
        val source = DataCenter.getInstance().getUserSource()
        if (!UserUtil.isSourceCode9(source) && !UserUtil.isSourceCode10(source) && !UserUtil.isSourceCode11(source)
            && !UserUtil.isSourceCode12(source) && !UserUtil.isSourceCode13(source)
        ) {
            positions[StringDecoder.decode(byteArrayOf(), byteArrayOf())] =
                ACompareLoadCenter.AdRequest.AdPrice().apply {
                    price = 1.0
                }
        }
        config.prices = positions
        compareLoader = config
        // Loaded and showed events post DramaEvent(0), while closed and show-failed events post
        // DramaEvent(1). Each post runs on the main thread, so EventBus subscribers receive them
        // there.
        compareLoader.listener = object : AdListener2() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                MainThreadRunner.runOnMainThread { EventBus.getDefault().post(DramaEvent(0)) }
            }

            override fun onAdClosed() {
                super.onAdClosed()
                MainThreadRunner.runOnMainThread { EventBus.getDefault().post(DramaEvent(1)) }
            }

            // A load failure posts no DramaEvent, so subscribers get no notice of this case.
            override fun onAdFailed(message: String?) {
                super.onAdFailed(message)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val log = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + message
            }

            override fun onAdShowed() {
                super.onAdShowed()
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val log = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + compareLoader.prices?.toString()
                MainThreadRunner.runOnMainThread { EventBus.getDefault().post(DramaEvent(0)) }
                // Queues the next comparison load as soon as one is shown, so a later
                // checkShowUnLockSuccessAd has something to show.
                host?.getActivity()?.let { activity -> preLoadUnLockSuccessAd(activity) }
            }

            override fun onAdShowFailed(errorInfo: AuthError?) {
                super.onAdShowFailed(errorInfo)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val log = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + errorInfo?.getErrorMsg()
                MainThreadRunner.runOnMainThread { EventBus.getDefault().post(DramaEvent(1)) }
            }
        }
    }

    /**
     * Position id of the last slot preloaded by preloadAdOnSplashKeyChange. A call that yields the
     * same id returns early.
     */
    private var lastPlayKey = ""

    private val cancelToastRunnable: () -> Unit = { ToastUtils.cancel() }

    private var lastToastKey = ""

    /**
     * Set by startStayTimer from elapsedRealtime, which is monotonic and ignores wall-clock
     * changes.
     */
    private var stayStartTime = 0L

    /**
     * Does nothing while the debug switch is on. Otherwise, if the service holds at least one
     * valid banner cache, the host shows it at once. If not, it preloads so a later pause finds a
     * cache.
     */
    private fun showOrPreloadAd(activity: Activity) {
        if (DramaDebug.isSwitchOn()) {
            return
        }
        val service = ComponentManager.getInstance().getSyhService()
        if (service.getValidCaches(DramaLabels.bannerTitle, 5).isNotEmpty()) {
            host?.showAOnPause(DramaLabels.bannerTitle)
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            preloadAOnPause(activity)
        }
    }

    /**
     * Tiering: for source 14, a first counter below 1 gives low, and a first counter of at least 1
     * gives high when the second counter is at least 3, otherwise mid. Other sources skip the low
     * tier: a counter of at least 3 gives high, otherwise mid. Example: source 14 with counters 2
     * and 3 returns highTierAd.
     */
    private fun selectAd(): AdDisplayController? {
        val source = DataCenter.getInstance().getUserSource()
        if (UserUtil.isSourceCode14(source)) {
            if (UserStatStore.getLongForKey(StringDecoder.decode(byteArrayOf(), byteArrayOf())) >= 1L) {
                if (UserStatStore.getLongForKey(StringDecoder.decode(byteArrayOf(), byteArrayOf())) >= 3L) {
                    return highTierAd
                }
                return midTierAd
            }
            return lowTierAd
        }
        return if (UserStatStore.getLongForKey(StringDecoder.decode(byteArrayOf(), byteArrayOf())) >= 3L) highTierAd else midTierAd
    }

    /**
     * Example: a counter of 0 returns baseAd, and 1 or more returns premiumAd.
     */
    private fun selectFallbackAd(): AdDisplayController? {
        return if (UserStatStore.getLongForKey(StringDecoder.decode(byteArrayOf(), byteArrayOf())) >= 1L) {
            this.premiumAd
        } else {
            this.baseAd
        }
    }

    /**
     * Runs only when the cached flag is true. It points compareLoader at the given activity before
     * each load, so the load uses the current activity rather than the one from construction.
     */
    private fun preLoadUnLockSuccessAd(activity: Activity) {
        isNeedShowUnLockSuccessSplashScreenAd { isNeedShow ->
            if (isNeedShow) {
                compareLoader.activity = activity
                ACompareLoadCenter.getInstance().load(compareLoader)
            }
        }
    }

    // 首次查询用户来源并缓存结果，之后直接使用缓存
    private fun isNeedShowUnLockSuccessSplashScreenAd(callback: (Boolean) -> Unit) {
        val isNeedShow = needUnlockSuccessSplash
        if (isNeedShow == null) {
            // The first call goes through an asynchronous fetch. The flag is stored before the
            // callback runs, so later calls take the synchronous branch below.
            DataCenter.getInstance().fetchUserSource { source ->
                needUnlockSuccessSplash = UserUtil.isSourceCode1005(source)
                // Assigned on the line above, so it is non-null here.
                callback(needUnlockSuccessSplash!!)
            }
        } else {
            callback(isNeedShow)
        }
    }

    /**
     * True for eleven source codes: 5 through 13, 15 and 16. Used by showAOnPause in all three
     * modes and by preloadUnLockShowKPA in VIP mode.
     */
    internal fun isUserRestricted(source: Int) = UserUtil.run {
        isSourceCode5(source) || isSourceCode6(source) || isSourceCode7(source) || isSourceCode8(source) || isSourceCode9(source) || isSourceCode13(source) || isSourceCode11(source) || isSourceCode12(source) || isSourceCode10(source) || isSourceCode16(source) || isSourceCode15(source)
    }

    /**
     * timeout is in milliseconds. Width is the full screen width when the brand matches, otherwise
     * 77% of it; height is always 77% of screen height. Example: a 1080x2400 screen without a
     * brand match gives a frame of 831 by 1848.
     */
    private fun showAdInFrame(activity: Activity, inAListenerAdapter: CPOnSPage.DramaListener, timeout: Long) {
        if (this.overlayAd == null) {
            val builder = AdRequestBuilder()
            builder.setActivity(activity)
            builder.setCodeId(DramaLabels.getHomeTitle())
            val width = if (UserGroupTestManager.getInstance().matchesBrand()) ScreenUtils.getScreenWidth()
            else (ScreenUtils.getScreenWidth() * 0.77).toInt()
            val layout = FrameLayout(activity)
            layout.left = 0
            layout.right = width
            layout.top = 0
            layout.bottom = (ScreenUtils.getScreenHeight() * 0.77).toInt()
            builder.setContainer(layout)
            this.overlayAd = AdDisplayController(builder)
        }
        // The listener is replaced on every call, so only the latest activity and DramaListener
        // receive the show. The controller itself keeps the activity from its first build.
        overlayAd?.setAdListener(object : AdListener2() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                CPOnSPage.show(activity, overlayAd, inAListenerAdapter)
            }
        })
        overlayAd?.loadWithTimeout(timeout)
    }

    /**
     * Passes the amount to WithdrawUtil with a shared callback object, which handles the result.
     */
    fun checkAllWithdrawThreshold(amount: Double) {
        WithdrawUtil.isReachAllMoneyWithdrawThreshold(amount, CheckAllWithdrawThresholdCallback)
    }

    fun checkWithdrawThreshold(amount: Double) {
        WithdrawUtil.isReachWithdrawThreshold(amount, CheckWithdrawThresholdCallback)
    }

    /**
     * Builds a TicketRequest in which totalEpisodes falls back to 0 when episodes is null. Unlike
     * addMovieTicket5 and the six-argument addMovieTicket, it also carries extra and routes the
     * result to the 1103 success and failure handlers, which receive this presenter and the
     * position.
     */
    fun addMovieTicket1103(
        dramaInfo: DramaInfo,
        position: Int,
        episodeIndex: Int,
        extra: String?,
        source: String,
        ticketType: Int,
        callback: (Boolean) -> Unit
    ) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val log = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + source + ""
        val dataCenter = DataCenter.getInstance()
        val request = TicketRequest()
        request.dramaId = dramaInfo.getIdText()
        request.episodeIndex = episodeIndex
        request.totalEpisodes = dramaInfo.episodes?.size ?: 0
        request.source = source
        request.extra = extra
        request.ticketType = ticketType
        dataCenter.loadDramaDetail(
            dramaInfo, request,
            AddMovieTicket1103Success(dramaInfo, episodeIndex, callback, this, position),
            AddMovieTicket1103Failure(dramaInfo, episodeIndex, callback, this, position)
        )
    }

    /**
     * Waits for the operate mode but ignores its value. It builds a throwaway controller that only
     * warms the banner slot cache.
     */
    fun preloadAOnPause(activity: Activity) {
        OperateModeUtil.getInstance().getOperateMode {
            AdDisplayController(AdRequestBuilder().apply {
                setActivity(activity)
                setCodeId(DramaLabels.bannerTitle)
            }).preloadIfEnabled()
        }
    }

    /**
     * Skips the preload when selectAd yields the same position id as last time. That early return
     * also skips the unlock-success preload at the end. When there is no ad or no id, only the
     * unlock-success preload runs.
     */
    fun preloadAdOnSplashKeyChange() {
        val ad = selectAd()
        if (ad != null) {
            val codeId = ad.requestParam.positionId
            if (codeId != null) {
                if (this.lastPlayKey == codeId) {
                    return
                }
                // A new controller is used only to fill the cache for that position id. The
                // selected field controller is left untouched.
                AdDisplayController(AdRequestBuilder().apply {
                    setActivity(host?.getActivity())
                    setCodeId(codeId)
                }).preloadIfEnabled()
                this.lastPlayKey = codeId
            }
        }
        host?.getActivity()?.let { activity -> preLoadUnLockSuccessAd(activity) }
    }

    /**
     * Returns silently when no fallback ad is available. Otherwise it replaces the listener and
     * hands the loaded controller to the caller, which decides when to show it.
     */
    fun showFallbackAd(callback: (AdDisplayController) -> Unit) {
        val selectedAd = selectFallbackAd() ?: return
        selectedAd.setAdListener(object : AdListener2() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                callback(selectedAd)
            }
        })
        selectedAd.loadWithDefaultTimeout()
    }

    /**
     * Normal and lottery modes preload the home slot for every source, and the source fetch only
     * delays the preload. VIP mode preloads only for sources that are not restricted. Any other
     * mode preloads nothing.
     */
    fun preloadUnLockShowKPA(activity: Activity) {
        OperateModeUtil.getInstance().getOperateMode { operateMode ->
            when (operateMode) {
                OperateModeUtil.MODE_NORMAL -> DataCenter.getInstance().fetchUserSource {
                    AdDisplayController(AdRequestBuilder().apply {
                        setActivity(activity)
                        setCodeId(DramaLabels.getHomeTitle())
                    }).preloadIfEnabled()
                }
                OperateModeUtil.MODE_VIP -> DataCenter.getInstance().fetchUserSource { source ->
                    if (!isUserRestricted(source)) {
                        AdDisplayController(AdRequestBuilder().apply {
                            setActivity(activity)
                            setCodeId(DramaLabels.getHomeTitle())
                        }).preloadIfEnabled()
                    }
                }
                OperateModeUtil.MODE_LOTTERY -> DataCenter.getInstance().fetchUserSource {
                    AdDisplayController(AdRequestBuilder().apply {
                        setActivity(activity)
                        setCodeId(DramaLabels.getHomeTitle())
                    }).preloadIfEnabled()
                }
            }
        }
    }

    /**
     * Same skip-if-unchanged rule as preloadAdOnSplashKeyChange, but it uses selectFallbackAd and
     * its own key, so the two preload streams never block each other.
     */
    fun preloadAdOnToastKeyChange() {
        val ad = selectFallbackAd()
        if (ad != null) {
            val codeId = ad.requestParam.positionId
            if (codeId != null) {
                if (this.lastToastKey == codeId) {
                    return
                }
                AdDisplayController(AdRequestBuilder().apply {
                    setActivity(host?.getActivity())
                    setCodeId(codeId)
                }).preloadIfEnabled()
                this.lastToastKey = codeId
            }
        }
    }

    /**
     * Shows the best comparison result only when the cached source check allows it. Otherwise
     * nothing is shown.
     */
    fun checkShowUnLockSuccessAd() {
        isNeedShowUnLockSuccessSplashScreenAd { isNeedShow ->
            if (isNeedShow) {
                ACompareLoadCenter.getInstance().showBest(compareLoader)
            }
        }
    }

    fun showAdDefaultDelay(activity: Activity, inAListenerAdapter: CPOnSPage.DramaListener) {
        showAdInFrame(activity, inAListenerAdapter, 5000L)
    }

    /**
     * After this, every host?. call in pending callbacks does nothing.
     */
    override fun destroy() {
        host = null
    }

    /**
     * Refreshes user info first; AddMovieTicketLoaded then continues with this presenter, the
     * episode and the position.
     */
    fun addMovieTicket(dramaInfo: DramaInfo, position: Int, episodeIndex: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        DataCenter.getInstance().requestUserInfo(AddMovieTicketLoaded(dramaInfo, episodeIndex, this, position))
    }

    /**
     * Flow: on load, onAdReady runs and the ad is shown; on close, the red envelope is claimed
     * with the fixed value 1 and onResult(null) runs when that request returns; on show, the next
     * fallback slot is preloaded. When no fallback ad is selected, neither callback is ever
     * invoked.
     */
    fun watchRedEnvelopeAd(
        envelopeType: Int,
        envelopeIndex: Int,
        onAdReady: () -> Unit,
        onResult: (String?) -> Unit
    ) {
        val ad = selectFallbackAd()
        if (ad != null) {
            ad.setAdListener(object : AdListener2() {
                override fun onAdFailed(message: String?) {
                    super.onAdFailed(message)
                    // After destroy(), a load failure reports nothing to onResult.
                    if (host != null) {
                        onResult(null)
                    }
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    onAdReady()
                    ad.showAdWithTip(host?.getActivity(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    DataCenter.getInstance().receiveRedEnvelope(envelopeType, envelopeIndex, 1) { onResult(null) }
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                    preloadAdOnToastKeyChange()
                }
            })
            ad.loadWithDefaultTimeout()
        }
    }

    /**
     * Source 1003 skips the ad entirely: the ticket is granted at once and the episode is added.
     * Otherwise, closing the ad calls ticketListener(true) before addMovieTicket, and a load
     * failure calls ticketListener(false). If selectAd returns null, ticketListener is never
     * called.
     */
    fun watchUnlockMovieSkitAd(
        scene: String?,
        dramaInfo: DramaInfo,
        position: Int,
        episode: DramaInfo.Episode,
        ticketListener: (Boolean) -> Unit
    ) {
        val source = DataCenter.getInstance().getUserSource()
        if (UserUtil.isSourceCode1003(source)) {
            ticketListener(true)
            addMovieTicket(dramaInfo, position, episode.episodeIndex)
            return
        }
        val ad = selectAd()
        if (ad != null) {
            ad.setAdListener(object : AdListener2() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    ad.showAdWithTip(host?.getActivity(), scene)
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    ticketListener(true)
                    addMovieTicket(dramaInfo, position, episode.episodeIndex)
                }

                override fun onAdFailed(message: String?) {
                    super.onAdFailed(message)
                    ticketListener(false)
                }
            })
            ad.loadWithDefaultTimeout()
        }
    }

    fun watchMovieSkitAd(
        dramaInfo: DramaInfo,
        position: Int,
        episode: DramaInfo.Episode,
        ticketListener: (Boolean) -> Unit
    ) {
        // Same unlock flow with no scene passed to the ad tip.
        watchUnlockMovieSkitAd(null, dramaInfo, position, episode, ticketListener)
    }

    fun requestUserMovieTicket(episode: DramaInfo.Episode, movieTicketData: MovieTicketBalanceBean?) {
        // Defers checkMovieTicket until the operate mode arrives but ignores the mode.
        OperateModeUtil.getInstance().getOperateMode { checkMovieTicket(episode, movieTicketData) }
    }

    /**
     * Reports the expireTime of the first valid cache entry for the home slot and for the selected
     * ad slot. Each slot with no cache triggers a preload and reports 0.0 for this call. The
     * callback runs synchronously, so those preloads do not change the values returned. The debug
     * switch reports (0.0, 0.0).
     */
    fun fetchCachedProgress(activity: Activity, callback: BiCallback<Double, Double, Unit>) {
        if (DramaDebug.isSwitchOn()) {
            callback.invoke(0.0, 0.0)
            return
        }
        val service = ComponentManager.getInstance().getSyhService()
        val splashCaches = service.getValidCaches(DramaLabels.getHomeTitle(), 5)
        val splashEcpm: Double
        if (splashCaches.isNotEmpty()) {
            splashEcpm = splashCaches[0].expireTime
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val log = DramaLabels.getHomeTitle() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            preloadUnLockShowKPA(activity)
            splashEcpm = 0.0
        }
        var feedEcpm = 0.0
        val codeId = selectAd()?.requestParam?.positionId
        if (codeId != null) {
            val caches = ComponentManager.getInstance().getSyhService().getValidCaches(codeId, 6)
            if (caches.isNotEmpty()) {
                feedEcpm = caches[0].expireTime
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val log = codeId + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                preloadAdOnSplashKeyChange()
            }
        }
        callback.invoke(splashEcpm, feedEcpm)
    }

    /**
     * Like showFallbackAd but uses selectAd, and once shown it preloads the next primary slot.
     */
    fun showPrimaryAd(callback: (AdDisplayController) -> Unit) {
        val selectedAd = selectAd() ?: return
        selectedAd.setAdListener(object : AdListener2() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                callback(selectedAd)
            }

            override fun onAdShowed() {
                super.onAdShowed()
                preloadAdOnSplashKeyChange()
            }
        })
        selectedAd.loadWithDefaultTimeout()
    }

    /**
     * After user info is refreshed, the withdraw threshold is checked only when an amount was
     * given.
     */
    fun receiveAward(dramaInfo: DramaInfo, position: Int, amount: Double? = null) {
        DataCenter.getInstance().requestUserInfo {
            amount?.let { value -> checkWithdrawThreshold(value) }
        }
    }

    /**
     * A null config shows nothing. The timeout comes from seconds, so 2.5 becomes 2500 ms, and
     * zero or a negative value falls back to 5000 ms.
     */
    fun showUnLockShowKPA6(activity: Activity, inAListenerAdapter: CPOnSPage.DramaListener) {
        DataCenter.getInstance().getFastAdConfig { config ->
            if (config != null) {
                if (config.interactionAdTimeoutSec > 0.0) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val log = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + config.interactionAdTimeoutSec + ""
                    showAdInFrame(activity, inAListenerAdapter, (config.interactionAdTimeoutSec * 1000).toLong())
                } else {
                    showAdInFrame(activity, inAListenerAdapter, 5000L)
                }
            }
        }
    }

    /**
     * Same request as addMovieTicket1103 without extra. Failures go to
     * AddMovieTicketErrorCallback.
     */
    fun addMovieTicket5(
        dramaInfo: DramaInfo,
        position: Int,
        episodeIndex: Int,
        source: String,
        ticketType: Int,
        callback: (Boolean) -> Unit
    ) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val log = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + source + ""
        val dataCenter = DataCenter.getInstance()
        val request = TicketRequest()
        request.dramaId = dramaInfo.getIdText()
        request.episodeIndex = episodeIndex
        request.totalEpisodes = dramaInfo.episodes?.size ?: 0
        request.source = source
        request.ticketType = ticketType
        dataCenter.loadDramaDetail(
            dramaInfo, request,
            AddMovieTicket5Success(dramaInfo, episodeIndex, callback, this, position),
            AddMovieTicketErrorCallback(dramaInfo, episodeIndex, callback, this, position)
        )
    }

    /**
     * Same shape as addMovieTicket1103, including extra, but routed to the 1102 handlers.
     */
    fun addMovieTicket1102(
        dramaInfo: DramaInfo,
        position: Int,
        episodeIndex: Int,
        extra: String?,
        source: String,
        ticketType: Int,
        callback: (Boolean) -> Unit
    ) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val log = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + source + ""
        val dataCenter = DataCenter.getInstance()
        val request = TicketRequest()
        request.dramaId = dramaInfo.getIdText()
        request.episodeIndex = episodeIndex
        request.totalEpisodes = dramaInfo.episodes?.size ?: 0
        request.source = source
        request.extra = extra
        request.ticketType = ticketType
        dataCenter.loadDramaDetail(
            dramaInfo, request,
            AddMovieTicket1102Success(dramaInfo, episodeIndex, callback, this, position),
            AddMovieTicket1102Failure(dramaInfo, episodeIndex, callback, this, position)
        )
    }

    /**
     * Queries only outside VIP and lottery modes, and only for sources other than 1003, 14 and 17
     * through 21. Otherwise it does nothing.
     */
    fun queryEarnProgressRedEnvelope() {
        OperateModeUtil.getInstance().getOperateMode { operateMode ->
            if (operateMode != OperateModeUtil.MODE_VIP && operateMode != OperateModeUtil.MODE_LOTTERY) {
                val dataCenter = DataCenter.getInstance()
                val source = dataCenter.getUserSource()
                if (!UserUtil.isSourceCode1003(source) && !UserUtil.isSourceCode17(source)
                    && !UserUtil.isSourceCode18(source) && !UserUtil.isSourceCode19(source)
                    && !UserUtil.isSourceCode20(source) && !UserUtil.isSourceCode14(source)
                    && !UserUtil.isSourceCode21(source)
                ) {
                    dataCenter.fetchUserInfo(QueryEarnProgressRedEnvelopeCallback(this))
                }
            }
        }
    }

    /**
     * Returns the fallback ad's eCPM as text only when its ad info has a source. Otherwise it
     * returns null.
     */
    fun getFallbackAdEcpm(): String? {
        val ad = selectFallbackAd()
        if (ad != null && ad.getAdInfo().getAdSource() != null) {
            return ad.getAdInfo().getEcpm().toString()
        }
        return null
    }

    /**
     * Same request as addMovieTicket5, routed to AddMovieTicketSuccess and AddMovieTicketFailure.
     */
    fun addMovieTicket(
        dramaInfo: DramaInfo,
        position: Int,
        episodeIndex: Int,
        source: String,
        ticketType: Int,
        callback: (Boolean) -> Unit
    ) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val log = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + source + ""
        val dataCenter = DataCenter.getInstance()
        val request = TicketRequest()
        request.dramaId = dramaInfo.getIdText()
        request.episodeIndex = episodeIndex
        request.totalEpisodes = dramaInfo.episodes?.size ?: 0
        request.source = source
        request.ticketType = ticketType
        dataCenter.loadDramaDetail(
            dramaInfo, request,
            AddMovieTicketSuccess(dramaInfo, episodeIndex, callback, this, position),
            AddMovieTicketFailure(dramaInfo, episodeIndex, callback, this, position)
        )
    }

    /**
     * Requests the episode with the fixed mode value 3. The success lambda does nothing, so
     * results reach only AddMovieTicketByOverCallback.
     */
    fun addMovieTicketByOver(
        dramaInfo: DramaInfo,
        episodeId: String,
        position: Int,
        source: String,
        extra: String,
        ticketType: Int
    ) {
        DataCenter.getInstance().requestEpisodeUrl(
            dramaInfo,
            episodeId.toString(),
            position,
            3,
            source,
            extra,
            ticketType,
            { },
            AddMovieTicketByOverCallback
        )
    }

    /**
     * All three modes apply the same restriction check before showing or preloading. Any other
     * mode does nothing.
     */
    fun showAOnPause(activity: Activity) {
        OperateModeUtil.getInstance().getOperateMode { operateMode ->
            when (operateMode) {
                OperateModeUtil.MODE_NORMAL -> DataCenter.getInstance().fetchUserSource { source ->
                    if (!isUserRestricted(source)) {
                        showOrPreloadAd(activity)
                    }
                }
                OperateModeUtil.MODE_VIP -> DataCenter.getInstance().fetchUserSource { source ->
                    if (!isUserRestricted(source)) {
                        showOrPreloadAd(activity)
                    }
                }
                OperateModeUtil.MODE_LOTTERY -> DataCenter.getInstance().fetchUserSource { source ->
                    if (!isUserRestricted(source)) {
                        showOrPreloadAd(activity)
                    }
                }
            }
        }
    }

    /**
     * 锁定的剧集能否直接播放：会员可以，非会员有观影券可以，否则要看广告解锁
     * (member: checkMemberPrivilege; isMemberUser is the member-purchase group, whose users still get the unlock dialog)
     */
    fun checkMovieTicket(episode: DramaInfo.Episode, movieTicketData: MovieTicketBalanceBean?) {
        // Two nested asynchronous calls: the membership check with -1L, then the ticket count. The
        // second value returned with the count is not used in the decision. Example: a non-member
        // with 0 tickets gets canNotUserMovieTicket.
        val dataCenter = DataCenter.getInstance()
        dataCenter.checkMemberPrivilege(-1L) { isMember ->
            dataCenter.requestUserMovieTicket { ticketCount, _ ->
                if (canUseMovieTicket(isMember, ticketCount)) {
                    host?.canUserMovieTicket(episode, movieTicketData)
                } else {
                    host?.canNotUserMovieTicket(episode)
                }
            }
        }
    }

    // 进入播放页刷新用户的观看统计
    fun requestWatchDrama() {
        DataCenter.getInstance().requestUserStatisticalData { }
    }

    // 停留计时从进入播放页开始
    fun startStayTimer() {
        stayStartTime = SystemClock.elapsedRealtime()
    }


    // 播放历史（续播位置）
    fun requestPlayHistory() {
        DataCenter.getInstance().requestDramaListHistory(0L) { }
    }

    // 进度红包与雷达红包都由同一个查询返回，见 QueryEarnProgressRedEnvelopeCallback
    fun requestProgressRedpack(activity: Activity) {
        // Goes through queryEarnProgressRedEnvelope, so the same mode and source filters apply.
        queryEarnProgressRedEnvelope()
    }

    // 雷达红包：扫描高价广告缓存池
    fun requestRadarRedpack(activity: Activity) {
        RadarRedPacketsCenter.getInstance().startScanRedPacked()
    }

    fun receiveAwardNewUser() {
        // On success, the new-user flag is cleared and the amount is saved to AwardCache before
        // the host is told. Errors go to a shared callback object.
        DataCenter.getInstance().receiveAwardNewUser({ award: ReceiveAwardBean ->
            UserUtil.newUserFlag = false
            AwardCache.save(award.amount)
            host?.receiveAwardNewUserSuccess(award)
        }, ReceiveAwardNewUserErrorCallback)
    }

    /**
     * The pause and resume hooks do nothing for this presenter.
     */
    override fun pause() {}

    override fun resume() {}

    companion object {
        @JvmStatic
        fun canUseMovieTicket(isMember: Boolean, ticketCount: Int): Boolean = isMember || ticketCount > 0
    }
}
