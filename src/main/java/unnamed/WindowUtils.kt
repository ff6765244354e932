/*
 * Lets a window's content extend into the display cutout on the short edges. Before Android P, or
 * without a window, nothing changes.
 */
package unnamed

import android.app.Activity
import android.os.Build
import android.view.WindowManager

/**
 * 全屏页面（播放、开屏广告）在 setContentView 前的窗口设置：内容延伸到刘海区域
 */
object WindowUtils {
    @JvmStatic
    fun applyAll(activity: Activity) {
        val window = activity.window ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val params = window.attributes
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            // The attributes are assigned back so that the window takes up the changed params.
            window.attributes = params
        }
    }
}
