/*
 * Draws a filled circle with a gradient arc that sweeps clockwise from the top while a
 * ValueAnimator runs. onLayout sizes the circle and arc bounds from the view, onDraw paints both
 * from sweepAngle, and startSweepAnimation builds the animator whose updates set sweepAngle and
 * redraw. The other public methods pause, resume, restart or cancel that animator or change its
 * repeat count, and each does nothing until startSweepAnimation has created one. A cancelled flag
 * keeps onRepeat and onEnd from firing after cancelAnimation.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.syvetor.drama.R
import unnamed.DimenUtil
import unnamed.StringDecoder

class DoubleItRedEnvelopeCirqueView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {
    /**
     * Stroke width in pixels, used by arcPaint and to inset arcBounds by half so the stroke stays
     * inside the view.
     */
    private val strokeWidth = DimenUtil.getDimension(R.dimen.gz_dp_3).toFloat()
    private val gradientColors = intArrayOf(
    )
    private val circlePaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

    }

    /**
     * Built lazily on first draw, so the gradient is centred on centerX and centerY as they are
     * then; later layouts do not move it.
     */
    private val arcPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            strokeWidth = this@DoubleItRedEnvelopeCirqueView.strokeWidth
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
            color = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Create sweep gradient
            val sweepGradient = SweepGradient(
                centerX, centerY,
                gradientColors,
                null
            )

            // Apply rotation to make gradient start from top
            val matrix = Matrix()
            // A SweepGradient starts at 3 o'clock; rotating it by -90 degrees about the centre
            // moves its start to 12 o'clock, matching the arc's start angle.
            matrix.setRotate(-90f, centerX, centerY)
            sweepGradient.setLocalMatrix(matrix)

            shader = sweepGradient
        }
    }

    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f
    private var sweepAngle = 0f
    private var arcBounds: RectF? = null

    private var animator: ValueAnimator? = null

    // 开始扫圈动画（durationSeconds 为每圈秒数，repeatCount 为重复次数，小于 0 时只转一圈且时长 300 毫秒）
    fun startSweepAnimation(
        durationSeconds: Int,
        repeatCount: Int,
        onRepeat: () -> Unit,
        onEnd: () -> Unit
    ) {
        // Each call makes a new animator and replaces the field, so later control methods act on
        // the newest one.
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            // Uses the fraction rather than the animated value; for example, fraction 0.25 gives
            // 90 degrees, a quarter circle.
            addUpdateListener { animation ->
                sweepAngle = animation.animatedFraction * 360f
                invalidate()
            }
            interpolator = LinearInterpolator()

            // For example, durationSeconds 5 with repeatCount 2 gives three 5000 ms passes,
            // onRepeat twice, then onEnd.
            var duration =  durationSeconds*1000L

            if (repeatCount < 0) {
                duration = 300
            }else{
                this.repeatCount = repeatCount
            }
            this.duration = duration
            addListener(object:AnimatorListenerAdapter(){
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    // cancel() still delivers onAnimationEnd; nothing here clears the flag, so
                    // after cancelAnimation this returns for later animators on this view too.
                    if (cancelled) {
                        return
                    }
                    onEnd()
                }

                override fun onAnimationRepeat(animator: Animator?) {
                    super.onAnimationRepeat(animator)
                    if (cancelled) {
                        return
                    }
                    onRepeat()
                }
            })
        }
        animator?.start()
    }

    /// 暂停动画（不释放资源）
    fun pauseAnimation() {
        animator?.pause()
    }

    // 追加重复次数（不重置，只在末尾追加）
    fun extendRepeat() {
        // Adds one more pass to the repeat count, for example 2 becomes 3.
        animator?.let { anim ->
            anim.repeatCount = anim.repeatCount + 1
        }
    }

    /// 启动动画
    fun startAnimation() {
        animator?.start()
    }

    /// 恢复动画
    fun resumeAnimation() {
        animator?.resume()
    }

    // 减少重复次数（最少为 0）
    fun reduceRepeat() {
        animator?.let { anim ->
            val cur = anim.repeatCount
            // repeatCount 表示重复次数（0 无重复，-1 无限）
            val newRepeat = cur - 1
            // Clamping stops 0 from becoming -1, which the animator treats as infinite.
            anim.repeatCount = if (newRepeat < 0) 0 else newRepeat
        }
    }

    private var cancelled = false
    /// 取消动画（彻底结束）
    fun cancelAnimation() {
        // Set before cancel() because cancel() delivers onAnimationEnd, which reads this flag.
        cancelled = true
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let { canvas ->
            // 绘制底部圆
            canvas.drawCircle(centerX, centerY, radius, circlePaint)

            // 绘制圆弧进度
            arcBounds?.let {
                // Starts at 12 o'clock; for example, sweepAngle 180 draws the right half of the
                // ring.
                canvas.drawArc(it, -90f, sweepAngle, false, arcPaint)
            }
        }

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        centerX = width / 2f
        centerY = height / 2f
        // The radius comes from the width alone, so in a square view the circle touches every
        // edge.
        radius = width / 2f

        // For example, width 100 with stroke 9 gives bounds from 4.5 to 95.5, so the stroke's
        // outer edge meets the view edge.
        arcBounds = RectF(
            strokeWidth / 2f,
            strokeWidth / 2f,
            width - strokeWidth / 2f,
            height - strokeWidth / 2f
        )

    }
}
