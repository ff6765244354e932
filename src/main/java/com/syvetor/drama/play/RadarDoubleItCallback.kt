/*
 * Runs the view's optional double-it hook, then passes the array and stored balance to
 * callShowDoubleItSuccess.
 */
package com.syvetor.drama.play

class RadarDoubleItCallback(
        private val radarView: RadarRedPacketsView, private val addBalance: String
) : (IntArray?) -> Unit {
    override fun invoke(p1: IntArray?) {
            radarView.doubleItCallback?.invoke()
            radarView.callShowDoubleItSuccess(p1, addBalance)
    }
}
