package unnamed

import android.content.Context
import com.android.encode.encode24.AESUtils
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean
import com.talratra.guang.base.utils.MiitHelper

/**
 * The device ids DeviceInfoBuilder puts in each request (ComponentManager.getDeviceComponent()/getInfoComponent()):
 * the OAID read once through MiitHelper (the MSA SDK), the Android id, and the device id encrypted with the
 * app's AESUtils.
 */
class DeviceIdComponent {

    @Volatile
    private var mdidInfo: MdidInfoBean? = null

    @Volatile
    private var asked = false

    /** The OAID the MSA SDK gave (asked once); null while it has none. */
    fun getMdidInfo(): MdidInfoBean? {
        if (mdidInfo == null && !asked) {
            val context: Context = AppHelper.getApplication() ?: return null
            asked = true
            MiitHelper(object : MiitHelper.IdCallback {
                override fun onIdSuccess(oaid: String) {
                    mdidInfo = MdidInfoBean(oaid, null)
                }

                override fun onIdFailure(errorCode: Int) {}
            }).requestIds(context)
        }
        return mdidInfo
    }

    fun encodeDeviceId(deviceId: String?): String = AESUtils.encrypt(deviceId ?: "") ?: ""

    /** The device's Android id. */
    fun getDeviceId(): String = AppHelper.getApplication()?.let { DeviceInfo2.getAndroidId(it) } ?: ""

    /** The OAID, or "" while the SDK has none. */
    fun getInfoValue(): String = getMdidInfo()?.oaid ?: ""
}
