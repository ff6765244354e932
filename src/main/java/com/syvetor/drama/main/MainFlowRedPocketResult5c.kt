/*
 * Records a drama close event, then dismisses the second loading view and shows the new-user tip.
 */
package com.syvetor.drama.main

import unnamed.DramaEventTracker

class MainFlowRedPocketResult5c(private val presenter: DramaMainPresenter) : () -> Unit {
    override fun invoke() {
        DramaEventTracker.trackDramaClose()
        presenter.newUserView?.dismissNewUserRedPocketLoadingView2()
        presenter.newUserView?.showNewUserTip(true)
    }
}
