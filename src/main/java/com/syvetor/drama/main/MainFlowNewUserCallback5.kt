/*
 * When isLogin is true, this queues a task that shows the second red pocket loading view, records
 * the start time, requests the new-user inner screen ad with two handlers, and starts the
 * presenter's timer with a third; false does nothing.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import unnamed.StringDecoder

class MainFlowNewUserCallback5(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) : (Boolean, Int) -> Unit {
    override fun invoke(isLogin: Boolean, loginCallback: Int) {
        if (isLogin) {
            ComponentManager.getInstance().mainService.runTask {
                presenter.newUserView?.showNewUserRedPocketLoadingView2()
                presenter.startTimeMillis = System.currentTimeMillis()
                presenter.loadAndShowNewUserInnerScreenAdFor(
                    activity,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    MainFlowRedPocketResult5a(presenter),
                    MainFlowRedPocketResult5b(presenter)
                )
                // The timer's handler also dismisses the second loading view and shows the
                // new-user tip.
                presenter.startNewUserInnerScreenAdTimerFor(MainFlowRedPocketResult5c(presenter))
            }

        }
    }
}
