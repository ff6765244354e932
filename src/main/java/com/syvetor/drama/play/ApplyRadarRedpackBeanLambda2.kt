/*
 * Calls queryEarnProgressRedEnvelope on the activity's presenter, with no arguments and no result.
 */
package com.syvetor.drama.play

class ApplyRadarRedpackBeanLambda2(private val activity: DramaPlayActivity) : Function0<Unit> {
    override fun invoke() {
        activity.presenter.queryEarnProgressRedEnvelope()
    }
}
