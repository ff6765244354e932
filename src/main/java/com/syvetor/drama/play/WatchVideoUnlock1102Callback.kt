/*
 * Handles the result of the 1102 watch-video unlock. Success resets the UserStatStore counter and
 * hides loading. Failure leaves the counter unchanged and, after a delay, shows a loading message
 * that hides itself.
 */
package com.syvetor.drama.play

import unnamed.IIi1Ill
import unnamed.MainThreadRunner
import unnamed.UserStatStore

class WatchVideoUnlock1102Callback(
    private val activity: DramaPlayActivity
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
            UserStatStore.resetCounter()
            activity.hideLoading()
        } else {
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
            // Waits 300 ms on the main thread before showing the message.
            MainThreadRunner.postDelayed({
                showLoadingAfterDelay(activity)
            }, 300)

        }
    }

    private fun showLoadingAfterDelay(activity: DramaPlayActivity) {
        activity.showLoadingAutoHide(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
    }
}
