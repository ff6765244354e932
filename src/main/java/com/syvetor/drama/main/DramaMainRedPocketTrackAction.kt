/*
 * Logs a drama close event, then swaps the red pocket loading view for the dialog.
 */
package com.syvetor.drama.main

import unnamed.DramaEventTracker

class DramaMainRedPocketTrackAction(
    private val presenter: DramaMainPresenter
) : () -> Unit {
    override fun invoke() {
        DramaEventTracker.trackDramaClose()
        presenter.newUserView?.dismissNewUserRedPocketLoadingView()
        presenter.newUserView?.showNewUserRedPocketDialog(true)
    }

}
