package unnamed

import android.content.Context
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** Whether the apps the purchase page pays through are installed on the device. */
object AppInstallUtil {

    /** WeChat, as its own SDK sees it (WeChat pay needs the app). */
    @JvmStatic
    fun isWechatInstalled(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        return WXAPIFactory.createWXAPI(context.applicationContext, null, false).isWXAppInstalled
    }
}
