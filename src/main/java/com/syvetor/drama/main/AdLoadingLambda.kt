/*
 * Ignores the Boolean, marks ads as locked on the fragment's presenter, then dismisses the
 * ad-loading animator view.
 */
package com.syvetor.drama.main

class AdLoadingLambda(private val fragment: DramaMainFragment) : ((Boolean) -> Unit) {
    override fun invoke(p1: Boolean) {
        (fragment.presenter as DramaMainPresenter).setAdLocked()
        fragment.dismissAdLoadingAnimatorView()
    }

}
