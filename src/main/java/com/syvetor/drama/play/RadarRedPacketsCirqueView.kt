/*
 * An image view that stretches one drawable over its bounds and spins it while a repeating period
 * runs. start runs two infinite linear animators: a period animator of the given seconds, whose
 * repeats call the caller's callback, and a rotation animator that turns the view. The other
 * methods adjust, pause, resume or cancel these animators, and destory sets a flag that silences
 * later repeat callbacks.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.syvetor.drama.R

class RadarRedPacketsCirqueView @JvmOverloads constructor(context: Context,attrs: AttributeSet?= null,
    defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
    private var sweepAngle = 0f
    private var onlyRotation:ValueAnimator?=null
    private var animator:ValueAnimator?=null
    private var isDestory = false;

    init {
        scaleType = ImageView.ScaleType.FIT_XY
        setImageResource(R.drawable.radar_red_packets_cirque_view_ani)
    }


    private fun startScanMode(second:Int){
        // Cancelling any earlier rotation keeps two animators from writing rotation at once.
        onlyRotation?.cancel()
        this.rotation = 0f
        visibility = View.VISIBLE
        val animator = ValueAnimator.ofFloat(0f, 360f)
        animator.addUpdateListener { value ->
            sweepAngle = 360f * value.animatedFraction
            this.rotation = sweepAngle
        }
        animator.interpolator = LinearInterpolator()
        // one full turn of the scan takes a sixth of the period
        val totalFrame = 6.toLong()
        // For second = 3 this gives 3000 / 6 = 500 ms per turn; the Long division drops
        // remainders, so second = 1 gives 166 ms.
        val duration = (second * 1000) / totalFrame
        val repeatCount = ValueAnimator.INFINITE
        animator.repeatCount = repeatCount
        animator.duration = duration
        animator.start()
        this.onlyRotation = animator
    }

    /**
     * The period animator is stored in animator, so addCircle and subCircle change the period, not
     * the spin.
     */
    fun start(second:Int,totalCircle:Int,onRepeat: ()->Unit){
        val animator = ValueAnimator.ofFloat(0f, 360f)
        animator.interpolator = LinearInterpolator()
        animator.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                if(isDestory){
                    return
                }

            }

            override fun onAnimationRepeat(animation: Animator) {
                super.onAnimationRepeat(animation)
                // Once destory has set the flag, repeats no longer reach onRepeat.
                if(isDestory){
                    return
                }
                onRepeat.invoke()
            }
        })
        animator.repeatCount = ValueAnimator.INFINITE
        visibility = View.VISIBLE
        animator.duration = second * 1000L
        animator.start()
        this.animator = animator
        // The spin begins right after the period animator, so both start together.
        startScanMode(second)
    }

    fun addCircle(){
        animator?.let {
            // start restarts the period animator from its first pass with the new count.
            it.repeatCount = it.repeatCount+1
            it.start()
        }
    }

    fun subCircle(){
        animator?.let {
            var sub = it.repeatCount - 1
            // Clamping keeps the count from going negative; at zero the current pass is the last.
            if(sub<0){
                sub = 0
            }
            it.repeatCount = sub
        }
    }

    fun destory(){
        onlyRotation?.cancel()
        animator?.cancel()
        isDestory=true
    }

    /**
     * Both animators pause together, so resume continues them in step.
     */
    fun pause(){
        onlyRotation?.pause()
        animator?.pause()
    }

    fun resume(){
        onlyRotation?.resume()
        animator?.resume()
    }
}
