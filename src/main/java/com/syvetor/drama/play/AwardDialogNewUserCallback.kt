package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.AnimationDialog3
import unnamed.DramaEvent
import unnamed.IntArrayCallback
import unnamed.MovieTicketBalanceBean

/**
 * The award's success dialog, once the new-user red pocket state is known: it shows the award's
 * balance bean (the player pauses while it is up, DramaEvent(0)); its close and go button run the award
 * dialog's close handler ([AwardDialogCloseCallback]: the close resumes the player, the go button marks the
 * withdraw page for the next ticket), in place of the ticket step's callbacks left on the shared dialog.
 */
class AwardDialogNewUserCallback(private val movieTicketBalanceBean: MovieTicketBalanceBean, private val successMovieTicketDramaDialog: AnimationDialog3, private val activity: DramaPlayActivity) :
    IntArrayCallback<Boolean, Int, Unit> {
    override fun invoke(isShow: Boolean, withdrawGuideTest: Int) {
        successMovieTicketDramaDialog.config = movieTicketBalanceBean
        val closeCallback = AwardDialogCloseCallback(activity)
        successMovieTicketDramaDialog.startCallback = IntArrayCallback { _, _ -> closeCallback(false) }
        successMovieTicketDramaDialog.endCallback = IntArrayCallback { _, _ -> closeCallback(true) }
        EventBus.getDefault().post(DramaEvent(0))
        successMovieTicketDramaDialog.show()
    }
}
