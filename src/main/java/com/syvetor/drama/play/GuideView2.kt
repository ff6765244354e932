/*
 * Covers its area with a translucent black mask and erases a pill-shaped hole around the holder's
 * target view, widened by the holder's padding. startGuide makes the view visible and measures the
 * hole after a post. With no holder, no target or a zero-width target, the whole area stays
 * masked.
 */
package com.syvetor.drama.play

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import unnamed.GuideHolder

/**
 * 余额引导：半透明遮罩，在余额区域（加上四周边距）露出一个圆角洞口
 */
class GuideView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val maskPaint = Paint().apply { color = Color.argb(0xB3, 0, 0, 0) }
    private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val hole = RectF()
    private var holder: GuideHolder? = null

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setGuideHolder(holder: GuideHolder?) {
        this.holder = holder
    }

    fun startGuide() {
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
            // Padding is read as left, top, right, bottom, and a null array or missing entries
            // count as 0. For example, a 200×60 target at (40, 100) with padding 10, 8, 10, 8
            // gives a hole from (30, 92) to (250, 168).
            val pad = holder?.padding ?: IntArray(4)
            val left = (targetPos[0] - selfPos[0]).toFloat()
            val top = (targetPos[1] - selfPos[1]).toFloat()
            hole.set(
                left - pad.getOrElse(0) { 0 }, top - pad.getOrElse(1) { 0 },
                left + target.width + pad.getOrElse(2) { 0 }, top + target.height + pad.getOrElse(3) { 0 }
            )
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
        if (!hole.isEmpty) {
            // Half the height rounds the ends fully, so a 76 px tall hole gets radius 38.
            val radius = hole.height() / 2
            canvas.drawRoundRect(hole, radius, radius, holePaint)
        }
    }
}
