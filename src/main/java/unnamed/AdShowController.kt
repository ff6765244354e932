/*
 * Adapts one ad unit's AdRequestBuilder to an AdContainer. Lifecycle calls from AdComponent go to
 * the container, and the container's events come back through the nested AdEventListener, which
 * passes them on to the request's listener. Loading is gated: prepare and scheduleShow hand a
 * check to DeferredTaskQueue under the unit id, fail early for closed positions or when
 * SiteAdGate.shouldShow is true, and otherwise load; the listener releases that id once the load
 * succeeds or fails. While an ad is on screen the controller tracks it in AdShowStack, marks the
 * queue ready for reward videos and counts the show. For reward and full-screen videos it can add
 * a back-key dialog that reports skip and close once each.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.talratra.guang.adcore.global.AdSourceType

/**
 * 广告展示控制组件，包装 AdContainer，并把广告事件转给请求方的监听。
 */
class AdShowController(adRequest: AdRequestBuilder) : AdComponent(adRequest) {
    /**
     * Set only by the back-key path in AdEventListener and cleared by resetFlags, so onAdDismissed
     * and onAdClosed are sent at most once from that path per show.
     */
    private var closeNotified: Boolean = false
    private var skipNotified: Boolean = false
    /**
     * True from onAdShown until onAdClosed; it decides whether the current AdShowItem still has to
     * be removed from AdShowStack.
     */
    private var showing: Boolean = false
    /**
     * Assigned once in init and used by every lifecycle method; it owns the actual loading,
     * showing and view handling.
     */
    private val adHelper: AdContainer

    /**
     * The callback is set up with the request's container and view factory before the AdContainer
     * is built, so the first load already knows where and how to draw the ad.
     */
    init {
        val namedValue = NamedValue(adRequest.getAdUnitId())
        val listener = AdCallback()
        val container = adRequest.getContainer()
        if (container != null) {
            listener.setContainer(container)
        }
        val viewFactory = adRequest.getViewFactory()
        if (viewFactory != null) {
            listener.setViewBuilder { adType, context, group, nativeAd ->
                buildAdView(viewFactory, adType, context, group, nativeAd)
            }
        }
        // Any Throwable from setAdRequest is dropped, so construction still finishes and the
        // container is still created.
        try {
            listener.setAdRequest(adRequest)
        } catch (e: Throwable) {
        }
        // Passing this lets the event listener reach the controller's flags and reward reporting;
        // the flag fields above are already set by the time it runs.
        adHelper = AdContainer(adRequest.getContext(), namedValue, listener, AdEventListener(adRequest, this))
    }

    // 激励视频开始展示时通知队列
    private fun reportRewardStart() {
        // getAdInfo builds a new AdData2 on every call; when the container has no state or source,
        // the type is null and nothing is signalled.
        val type = getAdInfo().getSourceType()
        if (type != null && type == AInfoAdSourceType.REWARD_VIDEO) {
            DeferredTaskQueue.getInstance().setReady(true)
        }
    }

    // 激励视频结束展示时通知队列
    private fun reportRewardEnd() {
        val type = getAdInfo().getSourceType()
        if (type != null && type == AInfoAdSourceType.REWARD_VIDEO) {
            DeferredTaskQueue.getInstance().setReady(false)
        }
    }

    /**
     * Each call builds a fresh AdCallback from the given request instead of reusing the one made
     * in init, so a new container or view factory takes effect for this show.
     */
    override fun loadAd(activity: Activity?, adRequest: AdRequestBuilder) {
        // 日志内容仅被拼接，未输出
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + getAdRequest().getAdUnitId() +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Clears any reward-ready mark left by an earlier show before starting a new one.
        reportRewardEnd()
        val adCallback = AdCallback()
        val container = adRequest.getContainer()
        if (container != null) {
            adCallback.setContainer(container)
        }
        val viewFactory = adRequest.getViewFactory()
        if (viewFactory != null) {
            adCallback.setViewBuilder { adType, context, group, nativeAd ->
                buildContainerView(viewFactory, adType, context, group, nativeAd)
            }
        }
        try {
            adCallback.setAdRequest(adRequest)
        } catch (e: Throwable) {
        }
        // The back-key notification guards are cleared first, so the new show can report skip and
        // close again.
        resetFlags()
        adHelper.show(activity, adCallback)
    }

    /**
     * Ends the reward mark and clears the guards, then rebinds the container to the given activity
     * and calls its resume.
     */
    override fun pauseAd(activity: Activity?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + getAdRequest().getAdUnitId() +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
        reportRewardEnd()
        resetFlags()
        adHelper.bindActivity(activity)
        adHelper.resume()
    }

    /**
     * False while the container has no loader yet.
     */
    override fun isReady(): Boolean {
        return adHelper.getAdLoader()?.isReady() ?: false
    }

    /**
     * The current top activity is used rather than a stored one; it may be null when no activity
     * is on top.
     */
    override fun show() {
        adHelper.requestAd(ActivityUtils.getTopActivity())
    }

    /**
     * Same gate as scheduleShow: only when the unit id is neither in the closed list nor answered
     * true by SiteAdGate.shouldShow does the container load; either refusal reaches the listener
     * as onAdFailed posted to the main thread.
     */
    override fun prepare() {
        DeferredTaskQueue.getInstance().postRunOrQueue(getAdRequest().getAdUnitId()) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + getAdRequest().getAdUnitId()
            if (isAdClosed(getAdRequest().getAdUnitId())) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val skipMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + getAdRequest().getAdUnitId()
                MainThreadRunner.post {
                    getAdRequest().getListener()?.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            } else if (SiteAdGate.getInstance().shouldShow(getAdRequest().getAdUnitId())) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val skipMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + getAdRequest().getAdUnitId()
                MainThreadRunner.post {
                    getAdRequest().getListener()?.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            } else {
                // Its outcome arrives in AdEventListener.onAdLoaded or onAdFailed, and both
                // release this unit id from DeferredTaskQueue.
                adHelper.loadAd()
            }
        }
    }

    override fun resume() {
        adHelper.refresh()
    }

    /** The position is in the config's closed list: its loads are refused. */
    private fun isAdClosed(positionId: String?): Boolean =
        AdCacheStore.getAdSourceList()?.closePositionList?.contains(positionId) == true

    override fun stop() {
        adHelper.pause()
    }

    /**
     * Resets the same state as pauseAd and rebinds the activity, but does not resume the
     * container.
     */
    override fun destroyAd(activity: Activity?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + getAdRequest().getAdUnitId() +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
        reportRewardEnd()
        resetFlags()
        adHelper.bindActivity(activity)
    }

    /**
     * Loader fields are filled only when a loader exists, and source fields only when the state
     * and its source are both present; otherwise those fields keep AdData2's defaults.
     */
    override fun getAdInfo(): AdData2 {
        return AdData2().apply {
            val adLoader = adHelper.getAdLoader()
            if (adLoader != null) {
                setAdKey(adLoader.getAdSource()?.getAdKey())
                setPriority(adLoader.getPriority())
                setFromCache(adLoader.isFromCache())
                setAdType(adLoader.getAdType())
                // Price, ecpm and tip all come from getEcpm; tip holds the same value as text.
                setPrice(adLoader.getEcpm())
                setEcpm(adLoader.getEcpm())
                setTip(adLoader.getEcpm().toString())
                setSessionId(adLoader.getStatInfo()?.getSessionId())
                setRequested(adLoader.isRequested())
            }
            // The state's key is stored as the enabled value.
            val state = adHelper.getAdState()
            if (state != null) {
                setEnabled(state.getKey())
                val source = state.getSource()
                if (source != null) {
                    // A one-to-one mapping by name; as a when expression over an enum with no
                    // else, it must list every AdSourceType, so adding a constant there requires
                    // adding a branch here.
                    setSourceType(
                        when (source) {
                            AdSourceType.REWARD_VIDEO -> {
                                AInfoAdSourceType.REWARD_VIDEO
                            }
                            AdSourceType.FULL_VIDEO -> {
                                AInfoAdSourceType.FULL_VIDEO
                            }
                            AdSourceType.BANNER -> {
                                AInfoAdSourceType.BANNER
                            }
                            AdSourceType.SPLASH -> {
                                AInfoAdSourceType.SPLASH
                            }
                            AdSourceType.FEED -> {
                                AInfoAdSourceType.FEED
                            }
                            AdSourceType.NOTIFICATION -> {
                                AInfoAdSourceType.NOTIFICATION
                            }
                            AdSourceType.INTERACTION -> {
                                AInfoAdSourceType.INTERACTION
                            }
                            AdSourceType.ERROR -> {
                                AInfoAdSourceType.ERROR
                            }
                            AdSourceType.OTHER -> {
                                AInfoAdSourceType.OTHER
                            }
                        }
                    )
                }
            }
        }
    }

    override fun clearAd() {
        adHelper.clear()
    }

    /**
     * Runs the same gated load as prepare, under the same queue key.
     */
    override fun scheduleShow() {
        DeferredTaskQueue.getInstance().postRunOrQueue(getAdRequest().getAdUnitId()) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + getAdRequest().getAdUnitId()
            if (isAdClosed(getAdRequest().getAdUnitId())) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val skipMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + getAdRequest().getAdUnitId()
                MainThreadRunner.post {
                    getAdRequest().getListener()?.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            } else if (SiteAdGate.getInstance().shouldShow(getAdRequest().getAdUnitId())) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val skipMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + getAdRequest().getAdUnitId()
                MainThreadRunner.post {
                    getAdRequest().getListener()?.onAdFailed(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            } else {
                adHelper.loadAd()
            }
        }
    }

    /**
     * Called by loadAd, pauseAd and destroyAd; showing is not touched here and is cleared only in
     * onAdClosed.
     */
    private fun resetFlags() {
        skipNotified = false
        closeNotified = false
    }

    /**
     * Receives the container's events for this unit and mostly forwards each one to
     * adRequest.getListener(); a null listener makes those forwards no-ops.
     */
    private class AdEventListener(
        private val adRequest: AdRequestBuilder,
        private val controller: AdShowController
    ) : AdListener3 {
        /**
         * The stack entry pushed in onAdShown, kept so onAdClosed can remove that same entry.
         */
        private var showItem: AdShowItem? = null

        override fun onAdEvent(sh1: AdPlatformInfo?) {

        }

        override fun onAdClicked() {
            adRequest.getListener()?.onAdClicked()
        }

        override fun onAdFailed(error: String?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adRequest.getAdUnitId() +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Releasing before notifying lets the queue move on even if the listener throws.
            DeferredTaskQueue.getInstance().release(adRequest.getAdUnitId())
            adRequest.getListener()?.onAdFailed(error)
        }

        override fun onAdLoaded() {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adRequest.getAdUnitId() +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
            DeferredTaskQueue.getInstance().release(adRequest.getAdUnitId())
            adRequest.getListener()?.onAdLoaded()
        }

        override fun onAdRequested(platform: AdPlatformInfo?) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adRequest.getAdUnitId() +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    (if (platform == null) "" else StringDecoder.decode(byteArrayOf(), byteArrayOf()) + platform)
            // The platform is passed on as an AuthError with its name as the message and its id as
            // the code, or code 0 when the platform is null.
            adRequest.getListener()?.onAdRequested(AuthError().apply {
                setMessage(platform?.getPlatformName())
                setCode(platform?.getPlatformId() ?: 0)
            })
        }

        override fun onAdPrepared() {
            adRequest.getListener()?.onAdPrepared()
        }

        /**
         * Only ends the reward mark; the listener hears nothing for this event.
         */
        override fun onAdFinished() {
            controller.reportRewardEnd()
        }

        override fun onAdShowStart(adEvent: AdEvent?) {
            adRequest.getListener()?.onAdShowStart()
        }

        /**
         * A platform skip is reported as onAdDismissed, the same callback notifySkipped uses.
         */
        override fun onSkippedVideo() {
            adRequest.getListener()?.onAdDismissed()
        }

        override fun onVideoFinish() {
            adRequest.getListener()?.onVideoFinished()
        }

        override fun onRewardFinish() {
            adRequest.getListener()?.onRewardFinish()
        }

        /**
         * Removes the stack entry only once per show; reportRewardEnd and the listener call still
         * run on every close.
         */
        override fun onAdClosed() {
            if (controller.showing) {
                showItem?.let { AdShowStack.getInstance().remove(it) }
                controller.showing = false
            }
            controller.reportRewardEnd()
            adRequest.getListener()?.onAdClosed()
        }

        override fun onAdClosing() {
            adRequest.getListener()?.onAdClosing()
        }

        /**
         * Order matters: the item is built from getAdInfo before showing is set, and
         * reportRewardStart then reads the same source type to set the queue ready.
         */
        override fun onAdShown() {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adRequest.getAdUnitId() +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // AdShowItem.create may return null, in which case no source is attached and null is
            // pushed.
            val item = AdShowItem.create(controller.getAdInfo())
            showItem = item
            if (item != null) {
                item.extra = adRequest.getSource()
            }
            AdShowStack.getInstance().push(showItem)
            controller.showing = true
            controller.reportRewardStart()
            adRequest.getListener()?.onAdStarted()
            // The show is counted under the unit id for each onAdShown received.
            ShowCountManager.getInstance().increaseShowCount(adRequest.getAdUnitId())

            // The dialog is added only when the request enables it, the source type is
            // REWARD_VIDEO or FULL_VIDEO, and there is a top activity; any exception while
            // building or showing it is dropped.
            if (adRequest.isBackKeyEnabled()) {
                val sourceType = controller.getAdInfo().getSourceType()
                if (sourceType != null) {
                    if (sourceType == AInfoAdSourceType.REWARD_VIDEO || sourceType == AInfoAdSourceType.FULL_VIDEO) {
                        val topActivity = ActivityUtils.getTopActivity()
                        if (topActivity != null) {
                            try {
                                // The key listener does not check the key action, so one back
                                // press can call it for both down and up; the notified flags keep
                                // the skip and close callbacks to one each, while finish may be
                                // called twice inside its try.
                                AdBackKeyDialog(topActivity).apply {
                                    // 返回键：关闭页面并补发跳过与关闭回调
                                    setOnKeyListener { _, keyCode, _ ->
                                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                                            try {
                                                topActivity.finish()
                                            } catch (e: Exception) {
                                            }
                                            // The handled flag is true only while the two
                                            // notifications run, so the listener can tell these
                                            // callbacks came from the back key.
                                            adRequest.setBackKeyHandled(true)
                                            notifySkipped()
                                            notifyClosed()
                                            adRequest.setBackKeyHandled(false)
                                        }
                                        // Returning false leaves the key event unconsumed, so the
                                        // dialog's default back handling still runs after this.
                                        false
                                    }
                                    show()
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }
        }

        /**
         * Sends onAdClosed only if the back-key path has not already sent it since the last
         * resetFlags.
         */
        private fun notifyClosed() {
            if (!controller.closeNotified) {
                adRequest.getListener()?.onAdClosed()
                controller.closeNotified = true
            }
        }

        /**
         * Same one-shot guard for onAdDismissed, using skipNotified.
         */
        private fun notifySkipped() {
            if (!controller.skipNotified) {
                adRequest.getListener()?.onAdDismissed()
                controller.skipNotified = true
            }
        }
    }

    /**
     * Both builders create the ad view from the context, the target container and the request's
     * factory through AdViewBuilder; init uses buildAdView and loadAd uses buildContainerView.
     */
    companion object {
        private fun buildAdView(
            viewFactory: AdViewFactory,
            adType: Int,
            context: Context,
            container: ViewGroup,
            nativeAd: NativeAdBase<*>?
        ): AdResult2 {
            return AdViewBuilder(context, container, viewFactory).build()
        }

        private fun buildContainerView(
            viewFactory: AdViewFactory,
            adType: Int,
            context: Context,
            container: ViewGroup,
            nativeAd: NativeAdBase<*>?
        ): AdResult2 {
            return AdViewBuilder(context, container, viewFactory).build()
        }
    }
}
