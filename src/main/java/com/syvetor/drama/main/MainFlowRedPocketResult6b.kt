/*
 * Shows the red pocket dialog, then 200 ms later asks the presenter to show the red pocket if it
 * is ready.
 */
package com.syvetor.drama.main

import unnamed.MainThreadRunner

class MainFlowRedPocketResult6b(private val presenter: DramaMainPresenter) : () -> Unit {
    override fun invoke() {
        presenter.newUserView?.showNewUserRedPocketDialog(true)
        MainThreadRunner.runDelayed(Runnable { presenter.showRedPocketIfReadyFor() }, 200L)
    }
}
