/*
 * Maps a mode type to a yes or no for the ticket entrance and makes exactly one of the activity's
 * two entrance frames visible. A yes also starts the user status request for this episode and
 * balance.
 */
package com.syvetor.drama.play

import android.view.View
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import unnamed.DramaInfo
import unnamed.MovieTicketBalanceBean

/**
 * 根据运营模式和用户来源切换免死金牌入口，可用时请求用户状态并交给[MovieTicketResultCallback]处理
 */
internal class MovieTicketEntranceCallback(
    private val activity: DramaPlayActivity,
    private val episode: DramaInfo.Episode,
    private val movieTicketBalance: MovieTicketBalanceBean
) : (Int) -> Unit {
    override fun invoke(type: Int) {
        var isCanUserMovieTicket = true
        // VIP and lottery modes always allow the entrance, normal mode depends on the source
        // group, and any other mode never allows it.
        if (OperateModeUtil.getInstance().isVipMode(type) || OperateModeUtil.getInstance().isLotteryMode(type)) {
            isCanUserMovieTicket = true
        } else if (OperateModeUtil.getInstance().isNormalMode(type)) {
            // 普通模式下，仅以下来源的用户可用免死金牌功能
            val sourceCode = DataCenter.getInstance().newUserRedPocketCount
            // The group is read from newUserRedPocketCount, and only the isSourceCode 1102, 1103,
            // 1104, 1106, 1107 and 1108 checks keep the entrance.
            if (!UserUtil.isSourceCode1102(sourceCode) && !UserUtil.isSourceCode1103(sourceCode) && !UserUtil.isSourceCode1107(sourceCode) &&
                !UserUtil.isSourceCode1106(sourceCode) &&
                !UserUtil.isSourceCode1108(sourceCode) && !UserUtil.isSourceCode1104(sourceCode)
            ) {
                isCanUserMovieTicket = false
            }
        } else {
            isCanUserMovieTicket = false
        }
        if (isCanUserMovieTicket) {
            activity.flUseMovieTicketLotteryAndLevelWithdrawUser.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the hidden frame's space, so the layout does not
            // shift when the frames swap.
            activity.flUseMovieTicketCommonUser.visibility = View.INVISIBLE
            DataCenter.getInstance().requestUserStatus(MovieTicketResultCallback(activity, episode, movieTicketBalance))
        } else {
            activity.flUseMovieTicketLotteryAndLevelWithdrawUser.visibility = View.INVISIBLE
            activity.flUseMovieTicketCommonUser.visibility = View.VISIBLE
        }
    }
}
