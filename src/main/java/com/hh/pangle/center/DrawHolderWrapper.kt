package com.hh.pangle.center

import unnamed.DrawCallback
import unnamed.DrawWidgetFactory

/**
 * Draw 组件的控制：转发给 DrawHolder
 */
class DrawHolderWrapper(private val holder: DrawWidgetFactory.DrawHolder) : DrawCallback.DrawWidgetRequestResult {

    override fun onNextPage() {
        holder.onNextPage()
    }

    override fun onPrevPage() {
        holder.onPrevPage()
    }

    override fun pause() {
        holder.pause()
    }

    override fun resume() {
        holder.resume()
    }
}
