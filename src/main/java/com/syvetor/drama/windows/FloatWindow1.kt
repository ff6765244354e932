/*
 * Shows a full-screen translucent web view as an attached dialog window over the host activity.
 * show stores the activity, creates the web view once and schedules attachWhenTokenReady on the
 * main thread. That method retries every 100 ms until the activity's decor view has a window
 * token, then adds the view through the window manager. The attached flag stops the view from
 * being added twice. Most other controller methods do nothing, and canShow and isVisible report
 * false.
 */
package com.syvetor.drama.windows

import android.app.Activity
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import com.syvetor.drama.web.DramaOverallWebView
import org.json.JSONObject
import unnamed.AdController
import unnamed.StringDecoder

class FloatWindow1: AdController {
    private var activity: Activity? = null
    private var webView: DramaOverallWebView? = null
    private var windowManager: WindowManager? = null
    /**
     * Becomes true once the first add is attempted; nothing in this class sets it back to false.
     */
    private var attached = false
    private val windowParams: WindowManager.LayoutParams by lazy{
        WindowManager.LayoutParams()
    }
    private val handler:Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    init {
        windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
        windowParams.format = PixelFormat.TRANSLUCENT
        windowParams.windowAnimations = android.R.style.Animation_Toast
        // Dims the content behind, never takes key focus, and lets touches outside the window
        // reach the windows below.
        windowParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND or
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL

    }

    private fun attachWhenTokenReady() {
        val token = activity?.window?.decorView?.windowToken ?: run {
            // 尝试布局后再去attach
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ this.attachWhenTokenReady() }, 100)
            return
        }
        this.windowManager = activity?.getSystemService(StringDecoder.decode(byteArrayOf(), byteArrayOf())) as WindowManager?
        windowParams.token = token
        addViewToWindow()
    }

    private fun addViewToWindow() {
        try{
            if(attached){
                return
            }

            attached = true
            val webView = this.webView
            windowManager?.addView(webView, windowParams)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun canShow(activity: Activity): Boolean {
        return false
    }

    override fun show(activity: Activity) {
        try {
            this.activity = activity
            if(webView == null){
                val webView = DramaOverallWebView(activity)
                this.webView = webView
            }

            // Drops any attach already queued, so repeated show calls lead to a single attempt 100
            // ms later.
            this@FloatWindow1.handler.removeCallbacksAndMessages(null)
            this@FloatWindow1.handler.postDelayed({
                this.attachWhenTokenReady()
            }, 100)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun isVisible(): Boolean {
        return false
    }

    override fun onDataReceived(activity: Activity, data: JSONObject?) {

    }

    override fun onResult(requestCode: Int, resultCode: Int, data: String) {

    }

    override fun onEventName(eventName: String) {

    }

    override fun onStatus(status: String) {

    }

    override fun loadUrl(activity: Activity, url: String) {

    }

    override fun hide() {

    }

    override fun clearState() {

    }

    override fun onActivityPause(activity: Activity){

    }

    override fun onActivityResume(activity: Activity) {

    }
}
