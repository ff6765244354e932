/*
 * Shows the new-user tip and leaves every loading view alone.
 */
package com.syvetor.drama.main

class MainFlowRedPocketResult5b(private val presenter: DramaMainPresenter) : () -> Unit {
    override fun invoke() {
        presenter.newUserView?.showNewUserTip(true)
    }
}
