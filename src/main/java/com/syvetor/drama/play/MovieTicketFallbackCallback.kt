/*
 * Handles the answer to a movie-ticket prompt. A confirmed answer records a click, flags the
 * activity for the withdraw page and requests the ticket through the presenter. A declined answer
 * has two outcomes. When the activity's withdrawGuideTest8ShowGuide reports true, it starts the
 * balance-guide animation without any request. Otherwise it records a click, posts DramaEvent(1)
 * for source type 1 and requests the ticket.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaEvent
import unnamed.DramaInfo
import unnamed.DramaTracker
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder

class MovieTicketFallbackCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaInfo.Episode,
    private val movieTicketBalanceBean: MovieTicketBalanceBean
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            DramaTracker.trackPopupClick(
                activity.dramaItem, activity.moduleName,
                activity.moduleOrder, activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // Only the confirmed path sets this flag, and it is set before the ticket request
            // starts.
            activity.whenCanUserMovieTicketGotoWithdrawPage = true
            (activity.presenter as DramaPlayPresenter).requestUserMovieTicket(
                episode,
                movieTicketBalanceBean
            )
        } else {
            val withdrawGuideTest8ShowGuide =
                activity.withdrawGuideTest8ShowGuide()
            // In the guide case there is no ticket request and no click tracking. The bean is
            // marked, tied to this episode and stored on the activity before the animation uses
            // it.
            if (withdrawGuideTest8ShowGuide) {
                movieTicketBalanceBean.showGuide = true
                movieTicketBalanceBean.episode = episode
                activity.lastLockMovieTicketBalanceBean = movieTicketBalanceBean
                activity.dramaBalanceView.showBalanceAnimation(
                    null,
                    null,
                    null,
                    movieTicketBalanceBean
                )
            } else {
                DramaTracker.trackPopupClick(
                    activity.dramaItem, activity.moduleName,
                    activity.moduleOrder, activity.searchKeywords,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                // DramaEvent(1) is posted only when dramaSourceType is 1, and always before the
                // ticket request.
                if (activity.dramaSourceType == 1) {
                    EventBus.getDefault().post(DramaEvent(1));
                }
                (activity.presenter as DramaPlayPresenter).requestUserMovieTicket(
                    episode,
                    movieTicketBalanceBean
                )
            }
        }
    }
}
