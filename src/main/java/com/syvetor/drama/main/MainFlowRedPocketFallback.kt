/*
 * Runs the red pocket path that gets no boolean result: logs a drama close event, swaps the
 * loading view for the red pocket dialog, starts a compare load for the guest title, and requests
 * two ad preloads for the activity.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.DramaEventTracker
import unnamed.DramaLabels
import unnamed.StringDecoder

class MainFlowRedPocketFallback(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) : Function0<Unit> {
    override fun invoke() {
        DramaEventTracker.trackDramaClose()
        presenter.newUserView?.dismissNewUserRedPocketLoadingView()
        presenter.newUserView?.showNewUserRedPocketDialog(true)
        // The true flag and these steps match the false branch of MainFlowRedPocketResult, so both
        // paths start the same compare load.
        presenter.startCompareLoadFor(activity, DramaLabels.guestTitle, true)
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ACompareLoadCenter.getInstance()
            .preLoadAd(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
        ACompareLoadCenter.getInstance().preLoadAd(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            activity
        )
    }
}
