/*
 * When isLogin is true, this queues a task that shows the first red pocket loading view, records
 * the start time, requests the new-user inner screen ad and starts the presenter's timer. Two of
 * its handlers also receive the activity, which they pass to the loads they start.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import unnamed.StringDecoder

class MainFlowNewUserCallback6(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) : (Boolean, Int) -> Unit {
    override fun invoke(isLogin: Boolean, loginCallback: Int) {
        if (isLogin) {
            ComponentManager.getInstance().mainService.runTask {
                presenter.newUserView?.showNewUserRedPocketLoadingView()
                presenter.startTimeMillis = System.currentTimeMillis()
                presenter.loadAndShowNewUserInnerScreenAdFor(
                    activity,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    MainFlowRedPocketResult6a(presenter, activity),
                    MainFlowRedPocketResult6b(presenter)
                )
                presenter.startNewUserInnerScreenAdTimerFor(MainFlowRedPocketResult6c(presenter, activity))
            }

        }
    }
}
