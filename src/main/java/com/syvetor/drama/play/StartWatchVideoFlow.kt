/*
 * Starts the red-envelope video flow by showing an animated loading state and asking the presenter
 * to play the ad for the bean's reward type. HideLoadingAction and WatchVideoResultCallback wrap
 * the activity so the presenter can report back to it.
 */
package com.syvetor.drama.play

import unnamed.ProgressRedpackBean

class StartWatchVideoFlow(private val activity: DramaPlayActivity,
                          private val progressRedpackBean: ProgressRedpackBean
) : (/* callback */ (String?) -> Unit) -> Unit {
    override fun invoke(callback: (String?) -> Unit) {
        activity.showLoadingWithAni()
        activity.presenter.watchRedEnvelopeAd(
            progressRedpackBean.rewardType,
            -2,
            HideLoadingAction(activity),
            WatchVideoResultCallback(
                activity,
                callback
            )
        )
    }
}
