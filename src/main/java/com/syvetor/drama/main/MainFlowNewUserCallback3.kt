/*
 * Acts on a login result: only when isLogin is true does it queue a task that shows the red pocket
 * loading view, requests the new-user inner screen ad with two handlers, and then starts the
 * presenter's timer with a third handler.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import unnamed.StringDecoder

class MainFlowNewUserCallback3(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) : (Boolean, Int) -> Unit {
    override fun invoke(isLogin: Boolean, loginCallback: Int) {
        if (isLogin) {
            ComponentManager.getInstance().mainService.runTask {
                presenter.newUserView?.showNewUserRedPocketLoadingView()
                // This is stamped before the ad request, so the presenter holds the time at which
                // this load began.
                presenter.startTimeMillis = System.currentTimeMillis()
                presenter.loadAndShowNewUserInnerScreenAdFor(
                    activity,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    MainFlowRedPocketResult3a(presenter),
                    MainFlowRedPocketResult3b(presenter)
                )
                presenter.startNewUserInnerScreenAdTimerFor(MainFlowRedPocketResult3c(presenter))
            }

        }
    }
}
