/*
 * On a successful new-user request, this shows the presenter's red pocket dialog through the main
 * service's runTask. A failure changes nothing, and the code value is never read.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager
import unnamed.IntArrayCallback

class DramaMainNewUserCallback(
    private val presenter: DramaMainPresenter
) : IntArrayCallback<Boolean, Int, Unit> {
    override fun invoke(responseOK: Boolean, code: Int) {
        if (responseOK) {
            ComponentManager.getInstance().getMainService().runTask {
                presenter.newUserView?.showNewUserRedPocketDialog(true)
            }
        }
    }
}
