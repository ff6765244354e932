/*
 * Reopens the presenter's new-user red pocket dialog, and does nothing while newUserView is null.
 */
package com.syvetor.drama.main

class DramaMainRedPocketDialogAction(
    private val presenter: DramaMainPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.newUserView?.showNewUserRedPocketDialog(true)
    }
}
