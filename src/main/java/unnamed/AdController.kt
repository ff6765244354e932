package unnamed

import android.app.Activity
import org.json.JSONObject

/** The floating web page over the app's activities: shown, moved between pages, and talked to. */
interface AdController {
    fun canShow(activity: Activity): Boolean
    fun show(activity: Activity)
    fun hide()
    fun reload()
    fun onPageShown(activity: Activity)
    fun onPageChange(activity: Activity, pageName: String)
    fun sendMessage(eventData: String)
    fun sendEvent(type: Int, code: Int, message: String)
    fun setCurrentActivity(activity: Activity)
    fun hasVisited(activity: Activity): Boolean
    fun dispatchEvent(activity: Activity, data: JSONObject?)
    fun tryRefresh(): Boolean
    fun postPlayEvent(message: String)
}
