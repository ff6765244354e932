/*
 * Handles a successful award claim. It clears UserUtil.newUserRedPocket and tracks the red packet
 * price on the component task runner. Then it either lets the new-user view show the award or, in
 * quiet mode, posts a BalanceRefreshEvent2 on the EventBus after 300 ms.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.BalanceRefreshEvent2
import unnamed.DramaEventTracker
import unnamed.MainThreadRunner
import unnamed.ReceiveAwardBean

class ReceiveAwardCallback(private val quiet: Boolean,private val presenter:DramaMainPresenter):(ReceiveAwardBean)->Unit {

    companion object {

        private fun trackPrice(it: ReceiveAwardBean) {
            DramaEventTracker.trackRedpacketPrice(it.redpacketPrice)
        }

        /**
         * 刷新余额2
         */
        private fun postBalanceRefresh() {
            EventBus.getDefault().post(BalanceRefreshEvent2())
        }
    }

    override fun invoke(it: ReceiveAwardBean) {
        // Cleared on every success, before tracking or any view update.
        UserUtil.newUserRedPocket = false
        ComponentManager.instance.taskRunner.runTask({trackPrice(it)})
        if (!quiet) {
            presenter.newUserView?.receiveAward(true, it)
        } else {
            MainThreadRunner.postDelayed({ postBalanceRefresh() }, 300)
        }
    }
}
