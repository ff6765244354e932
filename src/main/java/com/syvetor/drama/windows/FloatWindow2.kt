/*
 * Keeps a single DramaOverallWebView that floats over whichever activity is in front and passes
 * page and event messages into it. show builds or reloads the view, then scheduleAttach detaches
 * it and posts attachToActivity 10 ms later on the main looper, which adds it to the new content
 * view. The pending flag and the pendingActions queue work as a pair: page changes reported before
 * a page is recorded, or while an attach is in flight, are queued and replayed once attachment
 * ends. show registers the lifecycle callbacks once, and hide undoes that and resets the state.
 */
package com.syvetor.drama.windows

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.JsonUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.web.DramaOverallWebView
import com.syvetor.web.view.BaseWebView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import unnamed.AdController
import unnamed.AppHelper
import unnamed.DramaEvent
import unnamed.MainThreadRunner
import unnamed.ResultCallback
import unnamed.ResumeAdCallbacks
import unnamed.StringDecoder
import unnamed.ViewHelper
import unnamed.WebViewUtils

class FloatWindow2 : AdController {

    companion object {
        /**
         * Exposed as a static Java field.
         */
        @JvmField
        val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Puts the web view into the activity's content view and fades it in, then replays queued page changes
        private fun attachToActivity(activity: Activity, window: FloatWindow2) {
            val activityContent = activity.findViewById<View>(android.R.id.content)
            // If the content view is not a ViewGroup, nothing is added, but the page is still
            // recorded and pending is still released below.
            if (activityContent is ViewGroup) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                window.webView?.let { webView ->
                    webView.adBlockerEnabled(false)
                    activityContent.addView(webView)
                    // Resumes the inner web view that scheduleAttach paused when it detached the
                    // view from the previous activity.
                    webView.getWebView()?.onResume()
                    webView.animate()?.cancel()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // Starts fully transparent after any running animation is cancelled, so every
                    // attach fades in from zero.
                    webView.alpha = 0f
                    webView.animate()?.cancel()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    webView.animate()?.alpha(1f)?.start()
                }
            }
            window.currentPageName = activity.localClassName
            // When setCurrentActivity recorded a different class, a page change is raised here.
            // Because pending is still true at this point, onPageChange only queues it, and
            // runPendingActions below replays it.
            if (activity::class.simpleName != window.activitySimpleName) {
                window.onPageChange(activity, activity.javaClass.simpleName)
            }
            // Kept even after hide, so hasVisited stays true for any activity the view was ever
            // attached to.
            window.activityNames.add(activity.localClassName)
            // Must be released before replaying the queue, or notifyPageChange calls made from the
            // queue would be queued again.
            window.pending.set(false)
            window.runPendingActions()
        }
    }

    private var webView: DramaOverallWebView? = null
    /**
     * Insertion-ordered set of localClassName values; a name seen twice is stored once.
     */
    private val activityNames = LinkedHashSet<String>()
    /**
     * Empty means no activity has been attached yet; onPageChange queues work until this is set.
     */
    private var currentPageName = ""

    /**
     * True from the moment scheduleAttach claims an attach until attachToActivity finishes, or
     * until the early return when the view is already in place.
     */
    private val pending = AtomicBoolean(false)
    /**
     * Each closure here calls notifyPageChange; they run in insertion order.
     */
    private val pendingActions = CopyOnWriteArrayList<() -> Unit>()
    private val showHandler by lazy { Handler(Looper.getMainLooper()) }

    private val activityLifecycle by lazy { ResumeAdCallbacks(this) }

    /**
     * Decides whether the first successful page-state result waits 200 ms; cleared after that
     * first send and restored by hide.
     */
    private var canShow = true

    /**
     * Guards the lifecycle callbacks so they are registered only once per show/hide cycle.
     */
    private var isShowing = false
    private var activitySimpleName: String? = null


    override fun reload() {
        webView?.getWebView()?.run {
            try {
                val url = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                loadUrl(url)
                SensorsDataAutoTrackHelper.loadUrl2(this, url)
                buildEventLog(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reports the same flag that delays the first page message.
     */
    override fun canShow(activity: Activity): Boolean = canShow

    override fun onPageShown(activity: Activity) {
        dispatchEvent(activity, null)
    }

    override fun onPageChange(activity: Activity, pageName: String) {
        val logMsg =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pageName + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + pending.get() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentPageName
        // Example: with currentPageName "" or pending true, the call is stored and runs later in
        // runPendingActions; otherwise it runs now.
        if (currentPageName.isNotEmpty() && !pending.get()) {
            notifyPageChange(activity, pageName)
        } else {
            pendingActions.add { notifyPageChange(activity, pageName) }
        }
    }

    private fun scheduleAttach(activity: Activity) {
        val logMsg2 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activity
        // Only one attach can be in flight; calls made while pending is true do nothing.
        if (pending.compareAndSet(false, true)) {
            webView?.let { wrapper ->
                val contentView = activity.findViewById<View>(android.R.id.content)
                // Already inside this activity's content, so the claim is dropped and no reattach
                // is posted.
                if (contentView is ViewGroup && wrapper.parent === contentView) {
                    pending.set(false)
                    return
                }
                ViewHelper.removeFromParent(wrapper)
                wrapper.getWebView()?.onPause()
            }
            // Drops any attach posted earlier so only the newest one runs.
            showHandler.removeCallbacksAndMessages(null)
            // Posted even when webView is null; attachToActivity then only records the page and
            // clears pending.
            showHandler.postDelayed({ attachToActivity(activity, this) }, 10)
        }
    }

    /**
     * Wraps eventData in a one-key JSON object and loads a string built from it through loadUrl,
     * also passing it to the Sensors helper.
     */
    override fun sendMessage(eventData: String) {
        webView?.getWebView()?.run {
            try {
                val json = JSONObject()
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), eventData)
                val script = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + json + ")"
                loadUrl(script)
                SensorsDataAutoTrackHelper.loadUrl2(this, script)
                buildEventLog(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    private fun isCurrentPage(activity: Activity): Boolean {
        return this.currentPageName == activity.localClassName
    }

    /**
     * Only acts when the activity is the recorded page; the listener it installs replaces whatever
     * listener was set before.
     */
    private fun notifyPageChange(activity: Activity, pageName: String) {
        val logMsg3 =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pageName + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + currentPageName + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + webView + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + webView?.getWebView()
        if (isCurrentPage(activity)) {
            webView?.setPageStateListener(object : ResultCallback<Boolean> {
                override fun onResult(success: Boolean?) {
                    // A null result is ignored, and so is false.
                    success?.let { ok ->
                        val log = pageName
                        if (ok) {
                            // Example: the first true result sends pageName after 200 ms and
                            // clears canShow; every later true result sends at once.
                            if (canShow) {
                                MainThreadRunner.runDelayed({
                                    sendMessage(log)
                                    canShow = false
                                }, 200)
                            } else {
                                sendMessage(log)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * 发送事件
     *
     * @param type    事件类型
     * @param code    事件码
     * @param message 事件数据
     */
    override fun sendEvent(type: Int, code: Int, message: String) {
        // Builds a three-key JSON object from code, message and type, then loads a string wrapped
        // around it.
        webView?.getWebView()?.run {
            try {
                val json = JSONObject()
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), code)
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), message)
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
                val script = StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + json + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                loadUrl(script)
                SensorsDataAutoTrackHelper.loadUrl2(this, script)
                logEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + json + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun show(activity: Activity) {
        // The page is built only when DataCenter allows the mode returned by getUserMode.
        DataCenter.getInstance().getUserMode {
            val allowed = DataCenter.getInstance().isAllowed(it)
            if (allowed) {
                val service = ComponentManager.getInstance().getMainService()
                service.runTask {
                    // The activity can be destroyed before the task runs, so the task exits
                    // without creating or attaching anything.
                    if (activity.isDestroyed) {
                        return@runTask
                    }
                    // The first call creates the view with this activity's context; later calls
                    // reuse it and call reloadIfNeeded.
                    if (webView == null) {
                        webView = DramaOverallWebView(activity)
                    } else {
                        webView?.reloadIfNeeded()
                    }
                    scheduleAttach(activity)
                    if (!isShowing) {
                        isShowing = true
                        AppHelper.getApplication()?.registerActivityLifecycleCallbacks(
                            activityLifecycle
                        )
                    }
                }
            }
        }
    }

    override fun hide() {
        webView?.let { ViewHelper.removeFromParent(it) }
        // Destroys the inner web view, so the next show builds a new wrapper.
        webView?.getWebView()?.destroy()
        webView = null
        currentPageName = ""
        // Restores the 200 ms delay for the first message of the next cycle.
        canShow = true
        isShowing = false
        AppHelper.getApplication()?.unregisterActivityLifecycleCallbacks(activityLifecycle)
    }

    override fun setCurrentActivity(activity: Activity) {
        // Read by attachToActivity to decide whether an attach also counts as a page change.
        activitySimpleName = activity::class.simpleName
    }

    override fun hasVisited(activity: Activity): Boolean {
        return activityNames.contains(activity.localClassName)
    }

    override fun dispatchEvent(activity: Activity, data: org.json.JSONObject?) {
        // Events for any activity other than the recorded page are dropped.
        if (!isCurrentPage(activity)) {
            return
        }
        webView?.getWebView()?.run {
            try {
                // A null data sends a fixed string; otherwise the JSON text is placed between two
                // fixed parts.
                val url = if (data == null) StringDecoder.decode(byteArrayOf(), byteArrayOf())
                else StringDecoder.decode(byteArrayOf(), byteArrayOf()) + data + StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                loadUrl(url)
                SensorsDataAutoTrackHelper.loadUrl2(this, url)
                buildEventLog(url)
            } catch (e: JSONException) {
                null
            }
        }
    }

    override fun tryRefresh(): Boolean {
        // Returns false when there is no view, when back handling is disabled, or when the inner
        // web view is missing.
        val wrapper = webView?.takeIf { it.backPressEnabled } ?: return false
        val view = wrapper.getWebView() ?: return false
        // A cast or script failure is caught and reported as false; true only means the script was
        // handed to runJavascript.
        return try {
            WebViewUtils.runJavascript(
                view as BaseWebView, StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun postPlayEvent(message: String) {
        // Each of the two messages maps to a DramaEvent code, 0 or 1, and is posted only while the
        // recorded page name contains DramaPlayActivity's simple name.
        if (message == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            DramaPlayActivity::class.simpleName?.let { name ->
                if (currentPageName.contains(name)) {
                    val event = DramaEvent(0)
                    EventBus.getDefault().post(event)
                }
            }
        } else if (message == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            DramaPlayActivity::class.simpleName?.let { name ->
                if (currentPageName.contains(name)) {
                    val event2 = DramaEvent(1)
                    EventBus.getDefault().post(event2)
                }
            }
        }
    }

    private fun logEvent(event: String) {

    }

    /**
     * The params default to an empty object when callers pass only an event type.
     */
    private fun buildEventLog(eventType: String, params: JSONObject = JSONObject()) {
        val eventLog = eventType + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + JsonUtils.formatJson(
                    params.toJSONString())
    }

    /**
     * The iteration walks a snapshot of the CopyOnWriteArrayList, and clear() runs only after
     * every action has returned.
     */
    private fun runPendingActions() {
        if (pendingActions.isNotEmpty()) {
            for (action in pendingActions) {
                action()
            }
            pendingActions.clear()
        }
    }
}
