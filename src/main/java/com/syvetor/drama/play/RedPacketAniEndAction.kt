/*
 * Runs when the red-packet animation ends. It shows the radar red packet through the supplied
 * callback, then sets the animation container's background to a decoded colour and removes all of
 * the container's child views.
 */
package com.syvetor.drama.play

import android.graphics.Color
import unnamed.StringDecoder

/**
 * 展示红包，重置并清空动画容器
 */
class RedPacketAniEndAction(
    private val showRadarRedPacket: () -> Unit,
    private val radarView: RadarRedPacketsView
) : () -> Unit {
    override fun invoke() {
        showRadarRedPacket.invoke()
        RadarRedPacketsView.getAniContainerStatic(radarView).setBackgroundColor(
            Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        )
        RadarRedPacketsView.getAniContainerStatic(radarView).removeAllViews()
    }
}
