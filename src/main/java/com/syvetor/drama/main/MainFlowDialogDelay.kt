/*
 * Shows the red pocket dialog, then after a delay of 200 posted through MainThreadRunner asks the
 * presenter to show the red pocket if ready.
 */
package com.syvetor.drama.main

import unnamed.MainThreadRunner

class MainFlowDialogDelay(private val presenter: DramaMainPresenter) : Function0<Unit> {
    override fun invoke() {
        presenter.newUserView?.showNewUserRedPocketDialog(true)
        MainThreadRunner.postDelayed({
            presenter.showRedPocketIfReadyFor()
        }, 200)
    }
}
