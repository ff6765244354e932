/*
 * Runs the view's optional go-listener hook, then passes the array and stored balance to
 * callShowDoubleItSuccess.
 */
package com.syvetor.drama.play

class RadarGoListenerCallback(private val radarView: RadarRedPacketsView,  private val addBalance: String) :
        (IntArray?) -> Unit {
  override fun invoke(p1: IntArray?) {
          radarView.goListenerPanel?.invoke()
          radarView.callShowDoubleItSuccess(p1, addBalance)
  }
}
