/*
 * Runs the watch flow for a radar redpack ad. It shows loading, then asks the presenter to watch
 * the red envelope ad for the bean's redpack id and the given finish moment. A null amount shows a
 * message for one second, and a non-null amount goes to the start-watch callback.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaEvent
import unnamed.RadarConfig
import unnamed.StringDecoder

class ApplyRadarRedpackBeanLambda4(private val activity: DramaPlayActivity, private val radarRedpackBean: RadarConfig) : Function2<Int, (String) -> Unit, Unit> {
    override fun invoke(finishMoment: Int, startWatchVideoFunctionIt: (String) -> Unit) {
        activity.showLoadingWithAni()
        // The first lambda only hides loading. The second receives the amount, which may be null.
        activity.presenter.watchRedEnvelopeAd(
            radarRedpackBean.redpackId.toInt(),
            finishMoment,
            {
                activity.hideLoading()
            },
            { amount ->
                if (amount == null) {
                    activity.showLoading(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    // Keep the message up for one second, then hide it
                    activity.loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
                    // Pending callbacks are cleared first, so repeated failures restart the
                    // one-second timer and do not stack several hide calls.
                    activity.loadingV2DialogNoADHandler
                        .postDelayed({ activity.hideLoading() }, 1000L)
                } else {
                    activity.hideLoading()
                    startWatchVideoFunctionIt(amount)
                }
                // This is posted after either branch, so subscribers learn the attempt finished
                // whether or not an amount came back.
                EventBus.getDefault().post(DramaEvent(0))
            }
        )
    }
}
