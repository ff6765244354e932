/*
 * Builds a DPSdk draw widget and wraps it in a DrawHolder. The caller sets refresh and progress
 * style; the guide, follow, channel name and close controls are hidden. The widget's page-change
 * listener writes each new position into the holder, and the holder's next and previous calls move
 * one page from that recorded position.
 */
package unnamed

import androidx.fragment.app.Fragment

import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPWidget

class DrawWidgetFactory {

    /**
     * 创建 Draw 组件承载容器
     */
    fun createDrawHolder(enableRefresh: Boolean = true, progressBarStyle: Int = 2, hostActivity: DrawCallback): DrawHolder {
        val holder = DrawHolder()
        val widget = DPSdk.factory().createDraw(
            DPWidgetDrawParams.obtain().enableRefresh(enableRefresh).progressBarStyle(progressBarStyle).drawContentType(1)
                .drawChannelType(1).showGuide(false).hideFollow(true).hideChannelName(true).hideClose(true, null)
                .listener(object : IDPDrawListener() {
                    override fun onDPPageChange(position: Int) {
                        holder.currentPage = position
                    }
                })
                .adListener(object : IDPAdListener() {})
        )
        holder.drawWidget = widget
        holder.fragment = widget?.fragment
        return holder
    }

    /**
     * 持有 Draw 组件引用，用于调用翻页 API
     */
    class DrawHolder : DrawCallback.DrawWidgetRequestResult {
        var fragment: Fragment? = null
        var drawWidget: IDPWidget? = null
        /**
         * Stays -1 until the widget reports its first page, so onNextPage before then asks for
         * page 0.
         */
        var currentPage: Int = -1

        override fun onNextPage() {
            // Any exception thrown by setCurrentPage is caught and ignored here and in onPrevPage.
            try {
                drawWidget?.setCurrentPage(currentPage + 1)
            } catch (e: Exception) {
            }
        }
        override fun onPrevPage() {
            try {
                drawWidget?.setCurrentPage(currentPage - 1)
            } catch (e: Exception) {
            }
        }
        override fun pause() {
        }
        override fun resume() {
        }
    }
}
