package unnamed

import androidx.annotation.DimenRes
import com.blankj.utilcode.util.Utils

/** Dimension resources of the app: [getDimensionPixelSize] in whole pixels, [getDimension] exact. */
object DimenUtil {

    @JvmStatic
    fun getDimensionPixelSize(@DimenRes id: Int): Int = Utils.getApp().resources.getDimensionPixelSize(id)

    @JvmStatic
    fun getDimension(@DimenRes id: Int): Float = Utils.getApp().resources.getDimension(id)
}
