/*
 * Builds an ARouter postcard for the path, attaches extras when given, and starts navigation at
 * once.
 */
package unnamed

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter 跳转
 */
object RouterUtil {
    @JvmStatic
    fun navigate(path: String, extras: Bundle?) {
        val postcard = ARouter.getInstance().build(path)
        if (extras != null) {
            postcard.with(extras)
        }
        postcard.navigation()
    }
}
