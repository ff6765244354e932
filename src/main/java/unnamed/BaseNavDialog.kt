/*
 * Abstract base for AnimationDialog2 dialogs whose applyNavBarColor override colors only the
 * navigation bar with R.color.color_000000, and does nothing when window is null.
 */
package unnamed

import android.content.Context
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.AnimationDialog2
import com.syvetor.drama.R

abstract class BaseNavDialog(context: Context, themeId: Int) : AnimationDialog2(context, themeId) {

    /**
     * 单独为 NavigationBar 设置背景色
     */
    override fun applyNavBarColor() {
        window?.apply {
            // 关键：只设置 NavigationBar 的颜色，不会影响到状态栏
            BarUtils.setNavBarColor(this, ContextCompat.getColor(this.context, R.color.color_000000))
        }
    }
}
