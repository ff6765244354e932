/*
 * Handles the boolean it is called with: the second loading view is dismissed in either case, and
 * the new-user tip is shown only when it is false.
 */
package com.syvetor.drama.main

class MainFlowRedPocketResult5a(private val presenter: DramaMainPresenter) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            presenter.newUserView?.dismissNewUserRedPocketLoadingView2()
        } else {
            presenter.newUserView?.dismissNewUserRedPocketLoadingView2()
            presenter.newUserView?.showNewUserTip(true)
        }
    }
}
