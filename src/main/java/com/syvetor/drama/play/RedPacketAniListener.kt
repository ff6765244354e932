/*
 * Animator listener that acts only when the animation starts. It hands the callback the position
 * array and two fresh actions: one slides the big pocket between the given coordinates, and the
 * other shows the packet and clears the container.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import unnamed.TriFunction

/**
 * 动画开始时，把位置和平移/展示两个动作交给回调
 */
class RedPacketAniListener(
    private val callback: TriFunction<IntArray, () -> Unit, () -> Unit, Unit>,
    private val intArray: IntArray,
    private val radarView: RadarRedPacketsView,
    private val endX: Float,
    private val startX: Float,
    private val endY: Float,
    private val startY: Float,
    private val showRadarRedPacket: () -> Unit
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator?) {
        super.onAnimationStart(animation)
        // Neither action runs here. The callback decides when each one runs: the slide action is
        // passed second and the show-and-clear action third.
        callback.invoke(
            intArray,
            RedPacketAniStartAction(radarView, endX, startX, endY, startY, showRadarRedPacket),
            RedPacketAniEndAction(showRadarRedPacket, radarView)
        )
    }
}
