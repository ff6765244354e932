/*
 * Handles the boolean it is called with, and each branch first dismisses the first loading view.
 * On true it shows the presenter's new-user loading for the guest title. On false it shows the red
 * pocket dialog and starts the presenter's compare load for the guest title. Both branches end
 * with the same two single loads through the compare load center, using the activity.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.DramaLabels
import unnamed.StringDecoder

class MainFlowRedPocketResult6a(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            presenter.newUserView?.dismissNewUserRedPocketLoadingView()
            // The success path goes to the presenter's new-user loading rather than the red pocket
            // dialog.
            presenter.showNewUserLoadingFor(activity, DramaLabels.guestTitle)
            // decoded values are not used
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.getInstance().loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
            ACompareLoadCenter.getInstance().loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
        } else {
            presenter.newUserView?.dismissNewUserRedPocketLoadingView()
            presenter.newUserView?.showNewUserRedPocketDialog(true)
            // This failure path matches the timer handler, including the true flag.
            presenter.startCompareLoadFor(activity, DramaLabels.guestTitle, true)
            // decoded values are not used
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.getInstance().loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
            ACompareLoadCenter.getInstance().loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
        }
    }
}
