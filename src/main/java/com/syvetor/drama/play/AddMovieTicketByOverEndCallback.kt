/*
 * Runs when the balance dialog ends. It plays the balance animation on the activity's balance view
 * between the two given screen locations. One second later it routes to another page through
 * ARouter and closes the play activity.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import unnamed.IIi1Ill
import unnamed.IntArrayCallback
import unnamed.MainThreadRunner
import unnamed.MovieTicketBalanceBean

class AddMovieTicketByOverEndCallback(
    val activity: DramaPlayActivity,
    val movieTicketBalanceBean: MovieTicketBalanceBean
) : IntArrayCallback<IntArray?, IntArray?, Unit> {
    override fun invoke(startLocation: IntArray?, endLocation: IntArray?) {
        // Either location may be null; both are passed to playAnimation unchanged.
        activity.dramaBalanceView.playAnimation(
            activity.flAni,
            startLocation,
            endLocation,
            movieTicketBalanceBean
        )

        // Leave the player after the balance animation has had a second to run
        MainThreadRunner.postDelayed({
            ARouter.getInstance().build(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                .withString(
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                    IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                )
                .navigation()
            // finish runs in the same delayed block right after navigation is requested, so the
            // player stays open until the new route has been started.
            activity.finish()
        }, 1_000L)
    }
}
