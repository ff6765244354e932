/*
 * Reports a module-enter tracking event once this holder's item has been fully shown in a
 * RecyclerView. onBind, onResume and onScrollStop all lead to trackModuleShow, which posts a
 * visibility check to the item view. That check first tests the linear layout manager's visible
 * position range and then the view's local visible rect. The callOnBindTrackModuleShow flag lets
 * the event fire at most once per holder instance. The caller must set recyclerView, moduleName
 * and moduleOrder before tracking can succeed.
 */
package com.syvetor.drama.base

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder

import unnamed.DramaInfo
import unnamed.DramaTracker
import unnamed.StringDecoder

open class DramaBaseViewHolder(itemView: View) : BaseViewHolder(itemView) {

    val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    var dramaItem: DramaInfo? = null
    var recyclerView: RecyclerView? = null
    var moduleName: String? = null
    var moduleOrder = 0

    /**
     * Cleared after the first successful report; onBind never sets it back, so the same holder
     * bound to another item reports nothing more.
     */
    private var callOnBindTrackModuleShow = true

    /**
     * The item is stored before tracking because the posted check does nothing while dramaItem is
     * null.
     */
    open fun onBind(dramaItem: DramaInfo, index: Int) {
        this.dramaItem = dramaItem
        trackModuleShow()
    }

    open fun onResume() {
        trackModuleShow()
    }

    /**
     * 列表滑动暂停后调用
     */
    fun onScrollStop() {
        trackModuleShow()
    }

    /**
     * Only the bottom edge is compared: a 300px-tall item whose visible rect ends at bottom 300
     * passes, one clipped at 250 fails. A measured height of 0 (not yet laid out) always fails.
     */
    fun checkViewFullVisible(): Boolean {
        if (!checkViewInListVisible()) {
            return false
        }
        val rect = Rect()
        val localVisible = itemView.getLocalVisibleRect(rect)
        val localVisibleText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + localVisible
        if (localVisible) {
            rect.height()
            val bottomText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rect.bottom
            val measuredHeight = itemView.measuredHeight
            val measuredHeightText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + measuredHeight
            if (measuredHeight > 0 && rect.bottom >= measuredHeight) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                return true
            }
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return false
    }

    /**
     * 查看该viewHolder是否在recyclerview列表中展示
     * True，其中一在列表中，完全展示还是部分展示由checkViewFullVisible判断
     * False，完全滑出去，没在列表中展示
     */
    fun checkViewInListVisible(): Boolean {
        // Without a RecyclerView reference the holder never counts as visible, so no event is
        // tracked.
        recyclerView ?: return false
        val layoutManager = recyclerView?.layoutManager
        // Only LinearLayoutManager and its subclasses are handled; any other layout manager yields
        // false.
        if (layoutManager is LinearLayoutManager) {
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            val layoutPosition = layoutPosition
            val firstVisibleText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + firstVisiblePosition
            val lastVisibleText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastVisiblePosition
            val layoutPositionText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + layoutPosition

            // -1 is RecyclerView's NO_POSITION, meaning the holder currently has no laid-out place
            // in the list.
            if (layoutPosition == -1) {
                return false
            }
            return if (lastVisiblePosition > layoutPosition) { // 位于最后可见项之前的item都视为可见
                return true
            } else if (layoutPosition in firstVisiblePosition..lastVisiblePosition) {
                true
            } else {
                false
            }
        }

        return false
    }

    fun trackModuleShow() {

        // Posting defers the check until after the pending layout pass, so the measured height and
        // visible rect reflect the bound content.
        itemView.post {
            if (!callOnBindTrackModuleShow) return@post
            //判断此模块是否完整展示
            if (dramaItem != null && checkViewFullVisible()) {
                if (checkViewFullVisible()) {
                    DramaTracker.trackModuleEnter(dramaItem!!, moduleName, moduleOrder)
                }
                callOnBindTrackModuleShow = false
            }
        }

    }
}
