/*
 * Decides when a list item is fully on screen and then passes dramaItem, moduleName and
 * moduleOrder to i1IIll1.illIIl, once per holder. onBind, onResume and onScrollStop all lead to
 * trackModuleShow, which runs its check on the item view's post queue. The owner must set
 * recyclerView first, or every check returns false.
 */
package com.syvetor.drama.base

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import unnamed.i1IIll1
import unnamed.i1Illl
import unnamed.lll11li

/**
 * BaseViewHolder：RecyclerView 中 item view 基类
 */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val TAG: String = lll11li.li1llI1ll(byteArrayOf(), byteArrayOf())

    /**
     * Cleared after the first report and never set back here, so each holder reports at most once.
     */
    private var callOnBindTrackModuleShow: Boolean = true

    public var moduleOrder = 0

    public var moduleName: String? = null

    public var recyclerView: RecyclerView? = null

    /**
     * Set by onBind; while it is null, trackModuleShow reports nothing.
     */
    public var dramaItem: i1Illl? = null

    /**
     * 判断 item view 在竖直方向上是否完全可见
     */
    fun checkViewFullVisible(): Boolean {
        //判断view所在的list 是否可见
        if (!checkViewInListVisible()) return false
        //判断view 是否在屏幕可见区域
        val rect = Rect()
        var localVisibleRect = this.itemView.getLocalVisibleRect(rect)
        val visibleRectLog = lll11li.li1llI1ll(byteArrayOf(), byteArrayOf()) + localVisibleRect
        // getLocalVisibleRect returns false when no part of the view is on screen. The rect is in
        // the view's own coordinates.
        if (localVisibleRect) {
            rect.height()
            //bottom
            val bottomLog = lll11li.li1llI1ll(byteArrayOf(), byteArrayOf()) + rect.bottom
            val measuredHeight = itemView.measuredHeight
            val heightLog = lll11li.li1llI1ll(byteArrayOf(), byteArrayOf()) + measuredHeight
            // Example: with a height of 200, rect.bottom 200 passes, but a bottom clipped to 150
            // fails. A height of zero, as before measuring, always fails.
            if (measuredHeight > 0 && rect.bottom >= measuredHeight) {
                lll11li.li1llI1ll(byteArrayOf(), byteArrayOf())
                return true
            }
        }
        lll11li.li1llI1ll(byteArrayOf(), byteArrayOf())
        return false
    }

    /**
     * 判断 当前所在的可见区域是否在屏幕可见区域内
     */
    fun checkViewInListVisible(): Boolean {
        if (recyclerView == null) return false
        val layoutManager = recyclerView?.layoutManager
        // Any other kind of layout manager falls through to false.
        if (layoutManager is LinearLayoutManager) {
            var linearLayoutManager = layoutManager
            var firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
            var lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
            var toBderHolderPosition = layoutPosition
            val firstLog = lll11li.li1llI1ll(byteArrayOf(), byteArrayOf()) + firstVisibleItemPosition
            val lastLog = lll11li.li1llI1ll(byteArrayOf(), byteArrayOf()) + lastVisibleItemPosition
            val positionLog = lll11li.li1llI1ll(byteArrayOf(), byteArrayOf()) + toBderHolderPosition
            // -1 is RecyclerView.NO_POSITION, meaning the holder has no laid-out position.
            if (toBderHolderPosition == -1) {
                return false
            }
            // Example: with first 3 and last 7, positions 1 and 5 pass and 8 fails, so items
            // already scrolled above the list also count.
            if (lastVisibleItemPosition > toBderHolderPosition) {
                //屏幕已经滑过去了
                return true
            } else if (toBderHolderPosition in firstVisibleItemPosition..lastVisibleItemPosition) {
                return true
            } else {
                return false
            }
        }
        return false
    }

    /**
     * 绑定数据回调方法，继承后重写
     * @param dramaItem i1Illl
     * @param position Int
     */
    open fun onBind(dramaItem: i1Illl, position: Int) {
        this.dramaItem = dramaItem
        trackModuleShow()
    }

    /**
     * fragment 可见时触发
     */
    open fun onResume() {
        trackModuleShow()
    }

    /**
     * recyclerview 滑动停止时触发
     */
    fun onScrollStop() {
        trackModuleShow()
    }

    /**
     * 调用 moduleShow 埋点
     */
    fun trackModuleShow() {
        // Posting delays the check until after layout, so the measured height and visible rect are
        // current.
        itemView.post { //覆屏完整才上报
            if (callOnBindTrackModuleShow && dramaItem != null) {
                if (checkViewFullVisible()) {
                    if (checkViewFullVisible()) {
                        i1IIll1.illIIl(
                            dramaItem,
                            moduleName, moduleOrder
                        )
                    }
                    // Cleared only after a full-visibility pass, so a partly shown view keeps the
                    // report pending for the next call.
                    callOnBindTrackModuleShow = false
                }
            }

        }
    }

}
