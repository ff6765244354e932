package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.AnimationDialog3
import unnamed.DramaEvent
import unnamed.IntArrayCallback
import unnamed.MovieTicketBalanceBean

/**
 * The award's success dialog, once the new-user red pocket state is known: it shows the award's
 * balance bean (the player pauses while it is up, DramaEvent(0)); the close actions a ticket's success step
 * left on the shared dialog are dropped.
 */
class AwardDialogNewUserCallback(private val movieTicketBalanceBean: MovieTicketBalanceBean, private val successMovieTicketDramaDialog: AnimationDialog3, private val activity: DramaPlayActivity) :
    IntArrayCallback<Boolean, Int, Unit> {
    override fun invoke(isShow: Boolean, withdrawGuideTest: Int) {
        successMovieTicketDramaDialog.config = movieTicketBalanceBean
        successMovieTicketDramaDialog.startCallback = null
        successMovieTicketDramaDialog.endCallback = null
        EventBus.getDefault().post(DramaEvent(0))
        successMovieTicketDramaDialog.show()
    }
}
