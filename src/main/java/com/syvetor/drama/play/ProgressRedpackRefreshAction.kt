/*
 * Asks the presenter to query the earn-progress red envelope each time it is invoked.
 */
package com.syvetor.drama.play

class ProgressRedpackRefreshAction(private val activity: DramaPlayActivity) : () -> Unit {
    override fun invoke() {
        activity.presenter.queryEarnProgressRedEnvelope()
    }
}
