/*
 * The host supplies the Draw widget's views. createView makes a container under the given parent,
 * and bindView receives the materials, position, show count and a show listener for it. The other
 * methods hear start, updates, completion, events and release.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * Draw 视频组件的宿主回调
 */
interface DrawCallback {

    fun createView(parent: ViewGroup): View

    fun bindView(
        containerView: View,
        materials: List<String?>,
        position: Int,
        adShowCount: Int,
        listener: DrawShowListener,
        extras: Map<String?, Any?>
    )

    fun onEvent(id: Int, extras: Map<String?, Any?>?)

    fun onRelease()

    fun onStart(extras: Map<String?, Any?>)

    fun onComplete(extras: Map<String?, Any?>)

    fun onUpdate(extras: Map<String?, Any?>?)

    /** 素材展示的回调 */
    interface DrawShowListener

    /** 创建好的 Draw 组件：翻页、暂停、恢复 */
    interface DrawWidgetRequestResult {
        fun onNextPage()

        fun onPrevPage()

        fun pause()

        fun resume()
    }
}
