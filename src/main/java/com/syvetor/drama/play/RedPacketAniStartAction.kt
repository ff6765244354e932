/*
 * Stops whatever animation is running, swaps the lottie view and centre light out for the big
 * pocket view, and slides that view from (endX, endY) to (startX, startY) over 500 ms. The new
 * AnimatorSet is stored on the radar view, and its end listener receives the show-packet callback.
 */
package com.syvetor.drama.play

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import unnamed.StringDecoder

/**
 * 取消旧动画，显示大红包并驱动其 X/Y 平移
 */
class RedPacketAniStartAction(
    private val radarView: RadarRedPacketsView,
    private val endX: Float,
    private val startX: Float,
    private val endY: Float,
    private val startY: Float,
    private val showRadarRedPacket: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The background is reset only while the cycle animator exists and is running. If it is
        // null or already stopped, the container keeps its current colour.
        if (RadarRedPacketsView.getCycleAnimator(radarView)?.isRunning == true)
            RadarRedPacketsView.getAniContainerStatic(radarView).setBackgroundColor(
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        // A null cycle animator makes this call a no-op.
        RadarRedPacketsView.getCycleAnimator(radarView)?.cancel()
        RadarRedPacketsView.getLottieView(radarView)?.visibility = View.INVISIBLE
        RadarRedPacketsView.getCenterLight(radarView)?.visibility = View.INVISIBLE
        // INVISIBLE rather than GONE keeps the hidden views' layout space, so the surrounding
        // layout does not shift when the big pocket appears.
        RadarRedPacketsView.getBigPocketView(radarView)?.visibility = View.VISIBLE
        RadarRedPacketsView.getAnimator(radarView)?.cancel()

        // start() is called inside apply, so the set is already running by the time it is stored
        // on the radar view.
        RadarRedPacketsView.setBalanceAnimator(radarView, AnimatorSet().apply {
            // Both axes share the 500 ms duration and the AccelerateInterpolator, so X and Y
            // advance by the same fraction and the path stays straight. For example, from (200,
            // 100) to (0, 0), half the time gives a fraction of 0.25, which puts the pocket at
            // (150, 75).
            playTogether(
                ValueAnimator.ofFloat(endX, startX).apply {
                    interpolator = AccelerateInterpolator()
                    duration = 500
                    // The cast to Float holds because the animator was built with ofFloat.
                    addUpdateListener {
                        RadarRedPacketsView.getBigPocketView(radarView)?.translationX =
                            it.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(endY, startY).apply {
                    interpolator = AccelerateInterpolator()
                    duration = 500
                    addUpdateListener {
                        RadarRedPacketsView.getBigPocketView(radarView)?.translationY =
                            it.animatedValue as Float
                    }
                })
            // The listener is attached to the set, so it fires after both axis animators finish.
            addListener(RedPacketAniEndListener(radarView, showRadarRedPacket))
            start()
        })
    }
}
