package com.syvetor.drama.web

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.windows.FloatWindow2
import org.json.JSONObject
import unnamed.AdController

/**
 * The floating web page ("web ball") shown over the app's pages: one for the app, kept in a
 * FloatWindow2. The main screen starts and stops it; pages and the JS bridge talk to it.
 */
class DramaCommonWebView private constructor() {

    private val controller: AdController = FloatWindow2()

    fun init(activity: Activity) {
        controller.setCurrentActivity(activity)
    }

    fun show(activity: Activity) {
        controller.show(activity)
    }

    fun hide() {
        controller.hide()
    }

    /** Shows the page's own start state on [activity]. */
    fun open(activity: Activity) {
        controller.onPageShown(activity)
    }

    /** Tells the page that [activity] now shows [pageName]. */
    fun openWebPage(activity: Activity, pageName: String) {
        controller.onPageChange(activity, pageName)
    }

    /** Hands [data] to the page shown on [activity]. */
    fun launch(activity: Activity, data: JSONObject?) {
        controller.dispatchEvent(activity, data)
    }

    fun sendMessage(eventData: String) {
        controller.sendMessage(eventData)
    }

    fun sendEvent(type: Int, code: Int, message: String) {
        controller.sendEvent(type, code, message)
    }

    /** @return true when the page took the back key. */
    fun onBackPressed(): Boolean = controller.tryRefresh() ?: false

    fun refresh() {
        controller.reload()
    }

    /** Drops the page and what it holds; the next show loads it anew. */
    fun clearCache() {
        controller.hide()
    }

    /** The page reports the floating window's state (e.g. the video under it pauses or plays on). */
    fun updateState(state: String) {
        controller.postPlayEvent(state)
    }

    /** Closes the open activities named [simpleName]. */
    fun removeActivity(simpleName: String) {
        ActivityUtils.getActivityList()
            .filter { it.javaClass.simpleName == simpleName }
            .forEach { it.finish() }
    }

    companion object {
        private val sharedInstance by lazy { DramaCommonWebView() }

        @JvmStatic
        fun getInstance(): DramaCommonWebView = sharedInstance
    }
}
