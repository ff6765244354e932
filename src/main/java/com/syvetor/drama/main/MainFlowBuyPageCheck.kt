/*
 * Opens the inner buy page on the presenter's view with the given flag. When the test group check
 * passes, only a true flag gets through.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserGroupTestManager

class MainFlowBuyPageCheck(private val presenter: DramaMainPresenter) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        // A true group result drops false flags; otherwise either flag reaches the buy page.
        if (UserGroupTestManager.getInstance().resolveTestGroup()) {
            if (it) {
                redirectWhenRedPocket(it)
            }
        } else {
            redirectWhenRedPocket(it)
        }
    }

    private fun redirectWhenRedPocket(newUser: Boolean) {
        // Nothing happens when the presenter has no view.
        presenter.newUserView?.goToInnerBuyPage(newUser)
    }
}
