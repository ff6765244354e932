/*
 * Handles the result of the plain watch-video unlock. Success resets the UserStatStore counter and
 * hides loading. Failure shows a self-hiding loading message at once, with no delay and no counter
 * change.
 */
package com.syvetor.drama.play

import unnamed.IIi1Ill
import unnamed.UserStatStore

class WatchVideoUnlockCallback(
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
            activity.showLoadingAutoHide(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
        }
    }
}
