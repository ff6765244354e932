/*
 * Made through create. build then writes the refresh flag and the style into the fragment's
 * arguments and returns the same fragment.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * 给已创建的内容 SDK 页面设置参数（是否刷新、样式），写入它的 arguments
 */
class DrawWidgetBuilder private constructor(
    private val fragment: Fragment,
    private val needRefresh: Boolean,
    private val style: Int
) {

    fun build(): Fragment {
        // The existing bundle is reused so keys already in it survive. A new bundle is made only
        // when there is none.
        val args = fragment.arguments ?: Bundle()
        args.putBoolean(KEY_NEED_REFRESH, needRefresh)
        args.putInt(KEY_STYLE, style)
        // Setting arguments after the state is saved throws. In that case the values reach the
        // fragment only if they were written into its existing bundle.
        if (!fragment.isStateSaved) {
            fragment.arguments = args
        }
        return fragment
    }

    companion object {
        const val KEY_NEED_REFRESH = "need_refresh"
        const val KEY_STYLE = "style"

        @JvmStatic
        fun create(fragment: Fragment, needRefresh: Boolean, style: Int): DrawWidgetBuilder {
            return DrawWidgetBuilder(fragment, needRefresh, style)
        }
    }
}
