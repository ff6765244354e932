/*
 * Shows an animated loading state, asks the presenter for a fallback ad, and passes the result to
 * the given callback once the presenter answers.
 */
package com.syvetor.drama.play

import unnamed.AdDisplayController
import unnamed.StringDecoder

class ApplyRadarRedpackBeanLambda3(private val activity: DramaPlayActivity) : Function1<(AdDisplayController?) -> Unit, Unit> {
    override fun invoke(radarRedReadyShowAdFunCallBack: (AdDisplayController?) -> Unit) {
        activity.showLoadingWithAni()
        activity.presenter.showFallbackAd { ad ->
            if (ad == null) {
                // With no ad, a self-hiding loading message replaces the animation. The callback
                // still runs with null, so the caller hears back in both cases.
                activity.showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                radarRedReadyShowAdFunCallBack(null)
            } else {
                // Loading is hidden before the callback runs, so the callback can show the ad
                // without the loading view over it.
                activity.hideLoading()
                radarRedReadyShowAdFunCallBack(ad)
            }
        }
    }
}
