/*
 * Reacts to a boolean red pocket outcome for an activity. Both branches dismiss the loading view
 * and request two ad preloads through the shared ACompareLoadCenter. They differ in which load the
 * presenter starts for the guest title. True starts a plain preload. False also shows the red
 * pocket dialog and starts a compare load, the same steps MainFlowRedPocketFallback takes except
 * its close event.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import unnamed.DramaLabels
import unnamed.StringDecoder

class MainFlowRedPocketResult(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        if (p1) {
            presenter.newUserView?.dismissNewUserRedPocketLoadingView()
            // No dialog is shown on this branch; the user goes straight on to the preload.
            presenter.startPreloadFor(activity, DramaLabels.guestTitle)
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())

            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Each preLoadAd call uses the singleton instance and this activity.
            ACompareLoadCenter.getInstance().preLoadAd(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity
                )
            ACompareLoadCenter.getInstance().preLoadAd(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity
                )
        } else {
            presenter.newUserView?.dismissNewUserRedPocketLoadingView()
            // The dialog appears only on the false branch, after the loading view is dismissed.
            presenter.newUserView?.showNewUserRedPocketDialog(true)
            // The true flag matches the call in MainFlowRedPocketFallback.
            presenter.startCompareLoadFor(activity, DramaLabels.guestTitle, true)
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.getInstance().preLoadAd(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity
                )
            ACompareLoadCenter.getInstance().preLoadAd(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity
                )
        }
    }
}
