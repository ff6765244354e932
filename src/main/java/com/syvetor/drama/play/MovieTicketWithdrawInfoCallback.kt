/*
 * Acts on the withdraw info result for an episode's movie ticket, branching on whether any info
 * came back and on the balance bean's tag. Without info, it starts a guide ad, starts the balance
 * animation with a guide marker, or animates and asks the presenter to use the ticket. With info,
 * it arms the up-level dialog's close and I-see handlers and refreshes the dialog with that info.
 * It then either opens the check-in page or animates and reschedules the dialog.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import com.syvetor.drama.a.style.CPOnSPage
import unnamed.DramaEvent
import unnamed.DramaInfo
import unnamed.DramaLabels
import unnamed.MainThreadRunner
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder
import unnamed.UserProfile

class MovieTicketWithdrawInfoCallback(private val movieTicketBalanceBean: MovieTicketBalanceBean,
                                      private val activity: DramaPlayActivity,
                                      private val episode: DramaInfo.Episode?,
                                      private val ivMoveTickectLocation: IntArray,
                                      private val ivRedPocketLocation: IntArray) : (UserProfile.WithdrawInfo?) -> Unit {
    override fun invoke(withdrawInfo: UserProfile.WithdrawInfo?) {
        if (withdrawInfo == null) {
            // The tag is compared with a decoded marker string; a match shows loading and an ad,
            // with the episode stored on the activity first.
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == movieTicketBalanceBean.tag) {
                activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                activity.isWithdrawGuideTest3CurrentEpisode = episode
                activity.presenter.showAdDefaultDelay(activity,
                    MovieTicketGuideAdCallback(
                        activity,
                        episode,
                        movieTicketBalanceBean
                    )
                )

            } else if (activity.withdrawGuideTest8ShowGuide()) {
                // The bean is flagged, given its episode and stored on the activity before the
                // animation starts.
                movieTicketBalanceBean.showGuide = true
                movieTicketBalanceBean.episode = episode

                activity.lastLockMovieTicketBalanceBean = movieTicketBalanceBean
                activity.dramaBalanceView.startAnimation(activity.flAni, ivMoveTickectLocation, ivRedPocketLocation, movieTicketBalanceBean)
            } else {
                activity.dramaBalanceView.startAnimation(activity.flAni, ivMoveTickectLocation, ivRedPocketLocation, movieTicketBalanceBean)

                // DramaEvent(1) is posted only for source type 1, before the ticket request.
                if(activity.dramaSourceType == 1){
                    EventBus.getDefault().post(DramaEvent(1))
                }

                activity.presenter.requestUserMovieTicket(episode, movieTicketBalanceBean)
            }
        } else {
            activity.upLevelDramaDialog.closeRunnable = MovieTicketCloseCallback(
                activity,
                movieTicketBalanceBean,
                episode
            )
            activity.upLevelDramaDialog.iSeeRunnable = MovieTicketISeeCallback(
                activity,
                episode,
                movieTicketBalanceBean
            )
            activity.upLevelDramaDialog.refreshWithdrawInfo(withdrawInfo)
            // Cancelling any pending up-level dialog here keeps it from appearing in the check-in
            // branch.
            MainThreadRunner.cancel(activity.upLevelDramaDialogRunnable)
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == movieTicketBalanceBean.tag) {
                CPOnSPage.launch(activity, DramaLabels.getHomeTitle(), MovieTicketCheckInCallback(activity))
            } else {
                activity.dramaBalanceView.startAnimation(activity.flAni, ivMoveTickectLocation, ivRedPocketLocation, movieTicketBalanceBean)

                // Cancelling before posting keeps repeated results from queuing the dialog twice;
                // it shows 800 ms later.
                MainThreadRunner.cancel(activity.upLevelDramaDialogRunnable)
                MainThreadRunner.postDelayed(activity.upLevelDramaDialogRunnable, 800)
            }
        }
    }
}
