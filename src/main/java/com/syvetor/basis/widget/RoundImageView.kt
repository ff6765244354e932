/*
 * Clips the image's drawing to a rounded rectangle the size of the view, with an 8dp radius
 * converted to pixels.
 */
package com.syvetor.basis.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An ImageView with rounded corners of [cornerRadius] px (8dp). */
class RoundImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * On a display of density 3.0 this is 24 px.
     */
    private val cornerRadius: Float = 8 * resources.displayMetrics.density

    private val clipPath = Path()
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        if (cornerRadius > 0 && width > 0 && height > 0) {
            clipPath.reset()
            rect.set(0f, 0f, width.toFloat(), height.toFloat())
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
            // Save and restore limit the clip to this one draw, so later drawing on the same
            // canvas is not clipped.
            canvas.save()
            canvas.clipPath(clipPath)
            super.onDraw(canvas)
            canvas.restore()
        } else {
            super.onDraw(canvas)
        }
    }
}
