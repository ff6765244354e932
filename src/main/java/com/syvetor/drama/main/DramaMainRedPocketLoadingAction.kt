/*
 * Handles a boolean outcome by closing the red pocket loading view on both branches. A false value
 * also reopens the dialog.
 */
package com.syvetor.drama.main

class DramaMainRedPocketLoadingAction(
    private val presenter: DramaMainPresenter
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) {
            presenter.newUserView?.dismissNewUserRedPocketLoadingView()
        } else {
            presenter.newUserView?.dismissNewUserRedPocketLoadingView()
            presenter.newUserView?.showNewUserRedPocketDialog(true)
        }
    }

}
