/*
 * Reacts to a movie-ticket popup answer without reading it. A click is always tracked, then either
 * the balance-guide animation runs or the ticket is requested from the presenter. The branches
 * match the declined side of MovieTicketFallbackCallback, except that here the click is recorded
 * in both.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaEvent
import unnamed.DramaInfo
import unnamed.DramaTracker
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder

class MovieTicketRefreshCallback(
    private val activity: DramaPlayActivity,
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val episode: DramaInfo.Episode
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        DramaTracker.trackPopupClick(
            activity.dramaItem, activity.moduleName,
            activity.moduleOrder, activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // When the guide is shown, the bean is stored as lastLockMovieTicketBalanceBean and no
        // ticket request is made.
        if (activity.withdrawGuideTest8ShowGuide()) {
            movieTicketBalanceBean.showGuide = true
            movieTicketBalanceBean.episode = episode
            activity.lastLockMovieTicketBalanceBean = movieTicketBalanceBean
            activity.dramaBalanceView.showBalanceAnimation(
                null,
                null,
                null,
                movieTicketBalanceBean)
        } else {
            // Only source type 1 posts DramaEvent(1), and it does so before the request.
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
