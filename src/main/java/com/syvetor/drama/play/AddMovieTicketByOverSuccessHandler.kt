/*
 * Handles the result of adding movie tickets once a drama is over. On success it sets up the
 * activity's end-of-drama dialog: closing it posts a play-fragment event with code 1, and opening
 * it routes elsewhere and finishes the activity. On failure with a nonzero ticket count, it marks
 * the shared balance bean as over and opens the success ticket dialog through
 * AddMovieTicketByOverDialogSetup.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus
import unnamed.IIi1Ill
import unnamed.MovieTicketBalanceBean
import unnamed.PlayFragmentEventHandler

class AddMovieTicketByOverSuccessHandler(
    val activity: DramaPlayActivity,
    val movieTicketBalanceBean: MovieTicketBalanceBean
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        if (success) {
            // Both runnables are set before show, so either choice in the dialog has its action
            // ready.
            activity.dramaOverDramaDialog.setCloseRunnable {
                EventBus.getDefault().post(PlayFragmentEventHandler(1))
            }

            activity.dramaOverDramaDialog.setOpenRunnable {
                ARouter.getInstance().build(IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()))
                    .withString(
                        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()),
                        IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
                    )
                    .navigation()

                activity.finish()
            }

            activity.dramaOverDramaDialog.show()
        } else {
            // With zero tickets the failure branch ends here and shows no dialog.
            if (movieTicketBalanceBean.ticketNum == 0) {
                return
            }

            // isOver is set on the shared bean before the dialog is built, so the setup and both
            // of its callbacks see the flag.
            movieTicketBalanceBean.isOver = true
            // The first parameter is left at its default value
            activity.successMovieTicketDramaDialog {
                AddMovieTicketByOverDialogSetup(
                    movieTicketBalanceBean,
                    activity
                ).invoke(it)
            }
        }
    }
}
