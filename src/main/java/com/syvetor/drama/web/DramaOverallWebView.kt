/*
 * Hosts a QuanWebView that loads one page and lets that page steer this container. The page's
 * listener sets backPressEnabled and supplies the rectangles, in dp, where touches may reach the
 * web view. dispatchTouchEvent checks those rectangles on each ACTION_DOWN and then passes or
 * drops the whole gesture according to touchAllowed. The page is the router's web path, or a debug
 * URL when debug config is on and that URL is non-empty. reloadIfNeeded repeats the same choice
 * only after a failed load.
 */
package com.syvetor.drama.web

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.FrameLayout
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.web.view.QuanWebView
import unnamed.DebugConfig
import unnamed.DensityUtils
import unnamed.QuanWebListener
import unnamed.ResultCallback
import unnamed.StringDecoder

/**
 * 总体剧单展示
 *
 */
class DramaOverallWebView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Assigned at the end of init, after the listener is set and the load has started.
     */
    private var webView: QuanWebView? = null
    var backPressEnabled = false

    init {
        inflate(context, R.layout.gz_drama_overall_web, this)
        val bindingWebView = findViewById<QuanWebView>(R.id.quan_web_view)
        bindingWebView.enablePullToRefresh(false)
        bindingWebView.setWebListener(null, object : QuanWebListener(){
            override fun enableOnBackPressed(enable: Boolean) {
                backPressEnabled = enable
            }

            override fun onDisableTouchAreas(list: List<DisableTouchAreaBean>) {
                // Each new list replaces the previous one and takes effect from the next
                // ACTION_DOWN.
                disableTouchAreas = list
            }
        })
        bindingWebView.setShowLoading(false)
        bindingWebView.setShowTitle(false)
        loadHomeUrl(bindingWebView)
        webView = bindingWebView
    }

    private var disableTouchAreas: List<DisableTouchAreaBean>? = null
    private var touchAllowed = false

    // 按下位置落在任一区域内时才放行触摸事件
    private fun updateTouchAllowed(x: Float, y: Float) {
        // With no list yet, touchAllowed keeps its last value, which starts as false, so touches
        // are refused. An empty list also ends as false.
        val areas = disableTouchAreas ?: return
        touchAllowed = false
        for (area in areas) {
            // Areas are converted from dp to pixels and compared with raw screen coordinates. For
            // example, x=10, w=100 at density 3 gives 30 to 330 px. The comparisons are strict, so
            // the edges are outside.
            val x1 = DensityUtils.dpToPx(area.x)
            val x2 = x1 + DensityUtils.dpToPx(area.w)
            val y1 = DensityUtils.dpToPx(area.y)
            val y2 = y1 + DensityUtils.dpToPx(area.h)
            val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + x1 + "-" + x2 + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + y1 + "-" + y2
            if (x > x1 && x < x2 && y > y1 && y < y2) {
                val msg2 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + x1 + "-" + x2 + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + y1 + "-" + y2
                touchAllowed = true
                break
            }
        }
    }



    private fun loadHomeUrl(webView: QuanWebView?) {
        if (DebugConfig.isEnabled()) {
            // The debug URL wins only when debug config is on and the URL is non-empty; otherwise
            // the router path is used.
            val testUrl = DramaDebug.getFloatWindowUrl()
            if (testUrl.isNotEmpty()) {
                if (webView != null) {
                    webView.loadWebUrl(testUrl, true)
                }
                return
            }
        }
        if (webView != null) {
            webView.loadWebUrl(
                    DramaRouterPath.getWebPagePath(),
                    true
            )
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.rawX
        val y = ev.rawY
        // Only the down event re-evaluates, so move and up events follow the decision made at the
        // start of the gesture.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            updateTouchAllowed(x, y)
        }
        return if (touchAllowed){
            super.dispatchTouchEvent(ev);
        }else{
            // Returning false on the down event also tells the parent this view does not take the
            // rest of the gesture.
            false
        }
    }

    fun setPageStateListener(callback: ResultCallback<Boolean>) {
        webView?.setPageStateCallback(callback)
    }

    fun getWebView(): WebView? {
        return webView?.getWebView()
    }

    /** Whether the page's network images (its ad pictures) are blocked. */
    fun adBlockerEnabled(enabled: Boolean) {
        // True makes the WebView skip network image loads; false lets them load again.
        webView?.getWebView()?.settings?.blockNetworkImage = enabled
    }

    fun reloadIfNeeded() {
        if (webView == null) return
        // Reloads only when the last load reported failure; a loaded page is left as it is.
        if (!webView!!.isLoadFailed()) return
        loadHomeUrl(webView)
    }
}
