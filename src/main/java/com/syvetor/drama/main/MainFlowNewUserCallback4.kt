/*
 * When isLogin is true, this queues a task on the main service that shows the new-user red pocket
 * dialog; a false result does nothing.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager

class MainFlowNewUserCallback4(private val presenter: DramaMainPresenter) : (Boolean, Int) -> Unit {
    override fun invoke(isLogin: Boolean, loginCallback: Int) {
        if (isLogin) {
            ComponentManager.getInstance().mainService.runTask {
                presenter.newUserView?.showNewUserRedPocketDialog(true)
            }

        }
    }
}
