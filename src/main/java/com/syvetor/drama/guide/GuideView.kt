/*
 * Draws a translucent black mask over its whole area and erases a rounded hole where the holder's
 * target view sits. show makes the view visible and measures the hole on a later message-loop
 * turn. Each touch release then reports whether it landed outside the hole. If no holder is set
 * before show, the hole stays empty and the whole area is masked.
 */
package com.syvetor.drama.guide

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import unnamed.DramaHolderBUIDone

/**
 * The new-user guide overlay: a dark mask over the screen with a clear hole over the guided item.
 * A tap is reported with clickMask = true on the mask, false on the hole.
 */
class GuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun interface OnMaskClickListener {
        fun onMaskClick(clickMask: Boolean)
    }

    private val maskPaint = Paint().apply { color = Color.parseColor("#B3000000") }
    private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val hole = RectF()
    private var radius = 0f
    private var holder: DramaHolderBUIDone? = null
    private var listener: OnMaskClickListener? = null

    init {
        // CLEAR erases pixels in the layer being drawn, and a software layer of the view's own
        // keeps that erasure to this mask, so the content below shows through.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        visibility = GONE
    }

    fun setDramaHolder(holder: DramaHolderBUIDone?) {
        this.holder = holder
    }

    fun setOnMaskClickListener(listener: OnMaskClickListener?) {
        this.listener = listener
    }

    fun show() {
        visibility = VISIBLE
        post { updateHole() }
    }

    private fun updateHole() {
        val target = holder?.targetView
        if (target == null || target.width == 0) {
            hole.setEmpty()
        } else {
            val targetPos = IntArray(2)
            val selfPos = IntArray(2)
            target.getLocationOnScreen(targetPos)
            getLocationOnScreen(selfPos)
            // The screen positions of both views give the hole in this view's coordinates: a
            // target at (100, 500) and an overlay at (0, 80) give left 100 and top 420.
            val left = (targetPos[0] - selfPos[0]).toFloat()
            val top = (targetPos[1] - selfPos[1]).toFloat()
            hole.set(left, top, left + target.width, top + target.height)
            radius = (holder?.radius ?: 0).toFloat()
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
        if (!hole.isEmpty) canvas.drawRoundRect(hole, radius, radius, holePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            listener?.onMaskClick(!hole.contains(event.x, event.y))
        }
        // Every touch is consumed, including taps inside the hole, so nothing beneath receives
        // them.
        return true
    }
}
