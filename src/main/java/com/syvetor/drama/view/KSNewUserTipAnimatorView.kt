/*
 * Draws a rounded-rectangle outline just inside the view's edges, colored by a bitmap shader, and
 * makes a dash pattern run around it without end. On the first layout, onLayout builds the path,
 * works out its length and dash intervals, and then starts a ValueAnimator. On each frame the
 * animator swaps a new DashPathEffect into the shared paint and invalidates, and onDraw strokes
 * the path with that paint. The path and lengths are computed only once, so later size changes
 * keep the first geometry, and detaching cancels the animator.
 */
package com.syvetor.drama.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import com.blankj.utilcode.util.SizeUtils
import com.syvetor.drama.R

import kotlin.jvm.JvmOverloads

import unnamed.DimenUtil
import unnamed.StringDecoder

class KSNewUserTipAnimatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Shared by onDraw and the animator listener, which replaces its pathEffect on every frame.
     */
    private var paint = Paint()
    private var path: Path? = null
    private var dashIntervals: FloatArray? = null
    private var arcRadius = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_20)
    private var animator: ValueAnimator? = null
    val strokeWidth = SizeUtils.dp2px(6f).toFloat()
    val tip = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Zero means the length and dash intervals are not computed yet, and onLayout checks it to run
     * setup once.
     */
    private var pathLength = 0f
    init {
        with(paint) {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = this@KSNewUserTipAnimatorView.strokeWidth
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.new_user_tip_color_bg)
            // The bitmap supplies the stroke's colors, and CLAMP stretches its edge pixels over
            // any part of the path beyond the bitmap.
            shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
    }

    /** How far below the view's top the dashed frame's top edge is drawn (half the stroke, see [buildPath]). */
    fun getTopOffset(): Float = strokeWidth / 2f

    /**
     * Traces counterclockwise on screen: down the left edge, then the bottom-left arc, the bottom
     * edge, the bottom-right arc, up the right edge, the top-right arc, the top edge and the
     * top-left arc. Every coordinate is inset by half the stroke so the whole stroke stays inside
     * the view. Does nothing while path is null.
     */
    private fun buildPath(height: Int, width: Int) {
        path?.apply {
            val destStr = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + left +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + top +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + right +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bottom

            // With a stroke of 18 and a radius of 60, the path starts at (9, 69), just below the
            // top-left corner arc.
            moveTo(strokeWidth / 2f, arcRadius + strokeWidth / 2f)
            lineTo(strokeWidth / 2f, height - arcRadius - strokeWidth / 2f)
           // Each arc's bounds are a 2r square in a corner, and a -90 sweep turns a quarter circle
           // counterclockwise, here from 180° (left) to 90° (bottom).
           arcTo(RectF(strokeWidth/2f, height - strokeWidth/2f - arcRadius*2f, strokeWidth/2f + arcRadius*2f, height - strokeWidth/2f), 180f,-90f)
            lineTo(width - arcRadius - strokeWidth / 2f, height - strokeWidth / 2f)
            arcTo(
                RectF(
                width - strokeWidth / 2f - arcRadius * 2f,
                height - strokeWidth / 2f - arcRadius * 2f,
                width - strokeWidth / 2f,
                height - strokeWidth / 2f
            ), 90f, -90f)
            // 右上角圆角
            lineTo(width - strokeWidth / 2f, strokeWidth / 2f + arcRadius)
            arcTo(
                RectF(
                width - strokeWidth / 2f - arcRadius * 2f,
                strokeWidth / 2f,
                width - strokeWidth / 2f,
                strokeWidth / 2f + arcRadius * 2f
            ), 0f, -90f)
            // 顶部到左上角的直线
            lineTo(arcRadius + strokeWidth / 2f, strokeWidth / 2f)
            arcTo(RectF(strokeWidth / 2f, strokeWidth/2f, strokeWidth / 2f + arcRadius * 2f, strokeWidth / 2f + arcRadius*2f), 270f, -90f)
        }
    }

    // 通过 ValueAnimator 持续改变 DashPathEffect 的 phase，让虚线沿路径滚动
    private fun startAnimation() {
        if (animator == null) {
            // The phase goes from 0 to pathLength in 3 s at a linear rate and restarts, so the
            // pattern moves one full loop per cycle.
            animator = ValueAnimator.ofFloat(0F, pathLength).let {
                it.apply {
                    duration = 3000
                    interpolator = LinearInterpolator()
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.RESTART
                    addUpdateListener { animation ->
                        val intervals = dashIntervals
                        if (intervals != null) {
                            // A new effect is needed each frame because a DashPathEffect's phase
                            // is set only in its constructor.
                            paint.pathEffect = DashPathEffect(intervals, animation.animatedValue as Float)
                            invalidate()
                        }
                    }
                }
            }
        }
        animator?.start()
    }

    private fun stopAnimation() {
        // The animator instance is kept after cancel.
        animator?.cancel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // The path stays null until the first onLayout.
        if (path != null) {
            canvas?.drawPath(path!!, paint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (path == null) {
            path = Path()
            buildPath(bottom - top, right - left)
        }
        // Straight parts are each side minus the stroke and two radii, and the four quarter arcs
        // add up to one circle. For a 300×200 view with stroke 18 and radius 60, width is 162,
        // height is 62, the arcs total about 377, and pathLength is about 825.
        if (pathLength == 0f) {
            val height = bottom - top - strokeWidth - arcRadius * 2
            val width = right - left - strokeWidth - arcRadius * 2
            val arcLength = 2 * Math.PI * arcRadius
            pathLength = (width * 2 + height * 2 + arcLength).toFloat()
            // The four intervals alternate on and off. Together they hold the arc once, twice the
            // height and twice the width, so their sum equals pathLength and the pattern ends
            // exactly where it began when the phase wraps.
            val intervalArcLength = arcLength / 4f
            // 线段与间隔交替，长度按路径各边比例分配
            dashIntervals = floatArrayOf(
                (intervalArcLength + 3 * height/4f + 3 * width/4f).toFloat(),
                (intervalArcLength + width/4f + height/2f).toFloat(),
                (intervalArcLength + height/2f + width/3f).toFloat(),
                (intervalArcLength + 2 * width/3f + height/4f).toFloat()
            )
            startAnimation()
        }
    }
}
