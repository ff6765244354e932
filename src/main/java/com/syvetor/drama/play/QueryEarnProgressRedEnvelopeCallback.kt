/*
 * Takes a possibly null DramaListResult and passes at most one red-pack bean to the presenter's
 * host.
 */
package com.syvetor.drama.play

import unnamed.DramaListResult

/**
 * @ClassName QueryEarnProgressRedEnvelopeCallback
 */
class QueryEarnProgressRedEnvelopeCallback(
    private val presenter: DramaPlayPresenter
) : Function1<DramaListResult?, Unit> {
    override fun invoke(it: DramaListResult?) {
        if (it != null) {
            // progressRedpack wins. radarRedpack is applied only when progressRedpack is null, and
            // a null result applies neither.
            if (it.progressRedpack != null) {
                // When host is null, the safe call skips the update silently.
                presenter.host?.applyProgressRedpackBean(it.progressRedpack)
            } else if (it.radarRedpack != null) {
                presenter.host?.applyRadarRedpackBean(it.radarRedpack)
            }
        }
    }
}
