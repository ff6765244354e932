/*
 * Chooses the follow-up once a movie ticket count is known for an episode. A count of 4 or 5 first
 * looks up the current maximum withdraw info and hands control to MovieTicketWithdrawInfoCallback.
 * Other counts either start a delayed-ad guide, when a source check passes and the bean's tag
 * equals a decoded label, or run the balance animation and request the user's movie ticket. The
 * activity, bean, episode and both location arrays are passed through unchanged to whichever
 * follow-up runs.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.DramaEvent
import unnamed.DramaInfo
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder

class MovieTicketCountCallback(private val movieTicketBalanceBean: MovieTicketBalanceBean,
                               private val activity: DramaPlayActivity,
                               private val episode: DramaInfo.Episode?,
                               private val ivMoveTickectLocation: IntArray,
                               private val ivRedPocketLocation: IntArray) : (Int) -> Unit {
    /**
     * For example, a count of 4 takes the withdraw-info lookup, while 3 or 6 fall through to the
     * source checks below.
     */
    override fun invoke(movieTicketCount: Int) {
        if ((movieTicketCount == 4) || (movieTicketCount == 5)) {
            // 弹窗前需要查一下弹窗提示
            DataCenter.instance.findCurrentMaxWithdrawInfo(
                movieTicketBalanceBean,
                MovieTicketWithdrawInfoCallback(
                    movieTicketBalanceBean,
                    activity,
                    episode,
                    ivMoveTickectLocation,
                    ivRedPocketLocation
                )
            )
        } else {
            // isSourceNew is read from newUserRedPocketCount and is used only by the two source
            // checks that follow.
            val isSourceNew = DataCenter.instance.newUserRedPocketCount
            if (UserUtil.isSourceCode1102(isSourceNew) || UserUtil.isSourceCode1104(isSourceNew)) {
                if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == movieTicketBalanceBean.tag) {
                    activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    // Records the episode on the activity before the delayed ad is requested.
                    activity.isWithdrawGuideTest3CurrentEpisode = episode
                    activity.presenter.showAdDefaultDelay(
                        activity,
                        MovieTicketFallbackGuideCallback(
                            activity,
                            episode,
                            movieTicketBalanceBean
                        )
                    )

                } else {
                    // Same animate, notify, request sequence as the outer else branch below.
                    activity.dramaBalanceView.startAnimation(
                        activity.flAni,
                        ivMoveTickectLocation,
                        ivRedPocketLocation,
                        movieTicketBalanceBean
                    )

                    // DramaEvent(1) is posted only when dramaSourceType is 1, and before the
                    // ticket request is made.
                    if (activity.dramaSourceType == 1) {
                        EventBus.getDefault().post(DramaEvent(1))
                    }
                    activity.presenter.requestUserMovieTicket(episode, movieTicketBalanceBean)
                }
            } else {
                activity.dramaBalanceView.startAnimation(
                    activity.flAni,
                    ivMoveTickectLocation,
                    ivRedPocketLocation,
                    movieTicketBalanceBean
                )

                if (activity.dramaSourceType == 1) {
                    EventBus.getDefault().post(DramaEvent(1))
                }
                activity.presenter.requestUserMovieTicket(episode, movieTicketBalanceBean)
            }
        }
    }
}
