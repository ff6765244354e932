/*
 * For a false flag, hands a MainFlowBuyPageCheck to UserUtil.isNewUser as its callback; a true
 * flag does nothing.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil

class MainFlowRedPocketCheck(private val presenter: DramaMainPresenter) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        if (!it) {
            UserUtil.isNewUser(MainFlowBuyPageCheck(presenter))
        }
    }
}
