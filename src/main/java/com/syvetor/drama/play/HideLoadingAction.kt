/*
 * Adapts the activity's hideLoading call into a no-argument callback.
 */
package com.syvetor.drama.play

class HideLoadingAction(private val activity: DramaPlayActivity) : () -> Unit {
    override fun invoke() {
        activity.hideLoading()
    }
}
