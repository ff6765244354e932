package com.syvetor.drama.play

import unnamed.DramaInfo

/**
 * After the member purchase page closes (InnerBuyDestroyEvent) and the member cache is refreshed:
 * the locked episode is checked again (a member or a ticket unlocks it, else the unlock dialog shows).
 */
internal class CanNotUserMovieTicketInnerBuyDoneCallback(
    private val activity: DramaPlayActivity,
    private val unlockEpisode: DramaInfo.Episode?
) : (Boolean) -> Unit {
    override fun invoke(isMember: Boolean) {
        unlockEpisode?.let { activity.checkUseMovieTicket(it) }
    }
}
