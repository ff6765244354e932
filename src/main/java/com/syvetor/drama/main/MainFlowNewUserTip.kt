/*
 * Shows the new user tip on the presenter's view only for a true flag; false does nothing.
 */
package com.syvetor.drama.main

class MainFlowNewUserTip(private val presenter: DramaMainPresenter) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        if (it) {
            presenter.newUserView?.showNewUserTip(true)
        }
    }
}
