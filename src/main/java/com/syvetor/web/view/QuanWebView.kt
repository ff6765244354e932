/*
 * Stacks an optional centered title over a frame in which the web view sits inside a
 * pull-to-refresh layout, with a spinner centered on top. The WebViewClient tracks each page load.
 * A start clears the failure flag and the stored result, and a main-frame error sets the flag. A
 * finish stops the refresh and spinner, sets the title, and hands the outcome to the page-state
 * and load-result callbacks, and on success to the script-load callback. Bridges are exposed to
 * the page and kept in a list, so destroy can tell each one before the web view goes.
 */
package com.syvetor.web.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.syvetor.drama.web.DisableTouchAreaBean
import com.syvetor.drama.web.DramaWebInterface
import unnamed.DisableTouchAreaReceiver
import unnamed.InjectJSContainer
import unnamed.QuanWebListener
import unnamed.ResultCallback
import unnamed.WebInterface

/**
 * A web page with an optional title line, loading spinner and pull-to-refresh. The app's JS bridge
 * ([DramaWebInterface]) is registered on its web view; what the page asks of its host goes to the
 * [QuanWebListener].
 */
class QuanWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), InjectJSContainer, DisableTouchAreaReceiver {

    /** Told when the page's scripts have loaded. */
    interface AddFragmentCallback {
        fun onJsLoad()
    }

    /**
     * Starts hidden even though showTitle starts true, so onPageFinished fills in its text while
     * it stays gone until setShowTitle(true) is called.
     */
    private val titleView = TextView(context).apply {
        gravity = Gravity.CENTER
        visibility = View.GONE
    }
    private val refreshLayout = SwipeRefreshLayout(context)
    private val webView = BaseWebView(context)
    private val loadingView = ProgressBar(context).apply { visibility = View.GONE }

    private val webInterfaces = mutableListOf<WebInterface>()
    private var webListener: QuanWebListener? = null
    private var pageStateCallback: ResultCallback<Boolean>? = null
    private var loadResultCallback: ResultCallback<Boolean>? = null
    private var addFragmentCallback: AddFragmentCallback? = null

    private var showLoading = true
    private var showTitle = true
    private var loadFailed = false
    // The finished page's result (null while a page loads): told at once to a page state callback set after it
    private var pageResult: Boolean? = null
    /**
     * The last url given to loadWebUrl; a repeat of it is skipped unless forced or unless the last
     * load failed.
     */
    private var currentUrl: String? = null

    init {
        orientation = VERTICAL
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val body = FrameLayout(context)
        refreshLayout.addView(webView)
        body.addView(refreshLayout)
        body.addView(loadingView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(body, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        refreshLayout.isEnabled = false
        refreshLayout.setOnRefreshListener {
            // The reload runs onPageStarted and onPageFinished again, and that finish clears the
            // refreshing indicator.
            webView.reload()
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                // Cleared so the last page's failure does not carry over; with pageResult null, a
                // page state callback set during this load waits for its result.
                loadFailed = false
                pageResult = null
                if (showLoading) loadingView.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String?) {
                refreshLayout.isRefreshing = false
                loadingView.visibility = View.GONE
                if (showTitle) titleView.text = view.title
                // The outcome is !loadFailed: a main-frame error during the load gives false to
                // both callbacks and skips onJsLoad.
                onPageResult(!loadFailed)
                if (!loadFailed) addFragmentCallback?.onJsLoad()
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Errors of subresources such as images or scripts leave the page counted as
                // loaded.
                if (request.isForMainFrame) loadFailed = true
            }
        }
        addWebInterface(DramaWebInterface())
    }

    /**
     * Stores the result first so setPageStateCallback can replay it later, then tells both
     * callbacks.
     */
    private fun onPageResult(success: Boolean) {
        pageResult = success
        pageStateCallback?.onResult(success)
        loadResultCallback?.onResult(success)
    }

    private fun addWebInterface(webInterface: WebInterface) {
        webInterfaces.add(webInterface)
        webView.addJavascriptObject(webInterface, null)
        webInterface.onCreate(webView, this)
    }

    fun enablePullToRefresh(enable: Boolean) {
        refreshLayout.isEnabled = enable
    }

    /** Registers [webInterface] too (when given) and sends the page's requests to [listener]. */
    fun setWebListener(webInterface: WebInterface?, listener: QuanWebListener?) {
        // Each call with a non-null interface registers one more, while a listener passed later
        // replaces the earlier one.
        webInterface?.let { addWebInterface(it) }
        webListener = listener
    }

    fun setShowLoading(show: Boolean) {
        showLoading = show
        // Hides a spinner that is already showing; turning it back on shows nothing until the next
        // page start.
        if (!show) loadingView.visibility = View.GONE
    }

    fun setShowTitle(show: Boolean) {
        showTitle = show
        titleView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Loads [url]; the same url again only when [force]. */
    fun loadWebUrl(url: String, force: Boolean) {
        // For example, loadWebUrl(u, false) called twice returns early the second time when the
        // first load did not fail; after a failure, or with force, u loads again.
        if (!force && url == currentUrl && !loadFailed) return
        currentUrl = url
        loadFailed = false
        webView.loadUrl(url)
    }

    fun setPageStateCallback(callback: ResultCallback<Boolean>?) {
        pageStateCallback = callback
        // A page that already finished gives its stored result to the new callback at once; while
        // a page loads, the callback waits for onPageFinished.
        pageResult?.let { callback?.onResult(it) }
    }

    fun setLoadResultCallback(callback: ResultCallback<Boolean>?) {
        loadResultCallback = callback
    }

    fun setAddFragmentCallback(callback: AddFragmentCallback?) {
        addFragmentCallback = callback
    }

    fun getWebView(): BaseWebView = webView

    fun isLoadFailed(): Boolean = loadFailed

    override fun setDisableTouchAreas(areas: List<DisableTouchAreaBean>) {
        webListener?.onDisableTouchAreas(areas)
    }

    fun destroy() {
        // Each bridge hears onDestroy before the web view is destroyed, and the list is cleared so
        // a second destroy tells none of them again.
        webInterfaces.forEach { it.onDestroy(webView) }
        webInterfaces.clear()
        webView.destroy()
    }
}
