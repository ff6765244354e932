/*
 * Chooses the activity's success dialog from an operate mode and hands it to callBack; modes other
 * than normal and lottery are delegated to DataCenter with a SuccessDialogLoadCallback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import unnamed.AnimationDialog3

/**
 * 根据弹窗类型判断要使用哪个成功弹窗，并通过回调返回
 */
class SuccessDialogTypeCallback(
    private val activity: DramaPlayActivity,
    private val callBack: (AnimationDialog3) -> Unit,
    private val fromReceiveAward1Success: Boolean
) : (Int) -> Unit {
    override fun invoke(operateMode: Int) {
        when (operateMode) {
            // Normal mode always overwrites the stored dialog: isSourceCode1102 or
            // isSourceCode1104 gives dialog 6, and any other code gives dialog 1.
            OperateModeUtil.MODE_NORMAL -> {
                val sourceCode: Int = DataCenter.getInstance().getSourceCode()
                if (UserUtil.isSourceCode1102(sourceCode) || UserUtil.isSourceCode1104(sourceCode)) {
                    activity.successMovieTicketDramaDialog =
                        activity.successMovieTicketDramaDialog6
                    callBack(activity.successMovieTicketDramaDialog!!)
                } else {
                    activity.successMovieTicketDramaDialog =
                        activity.successMovieTicketDramaDialog1
                    callBack(activity.successMovieTicketDramaDialog!!)
                }
            }

            OperateModeUtil.MODE_LOTTERY -> {
                val sourceCode: Int = DataCenter.getInstance().getSourceCode()
                // In lottery mode, isSourceCode2001 forces dialog 3. Any other code keeps an
                // already stored dialog and falls back to dialog 3 only when none is stored.
                // Example: with dialog 1 stored and a code failing isSourceCode2001, dialog 1 is
                // returned.
                if (UserUtil.isSourceCode2001(sourceCode)) {
                    activity.successMovieTicketDramaDialog =
                        activity.successMovieTicketDramaDialog3
                    callBack(activity.successMovieTicketDramaDialog!!)
                } else {
                    if (activity.successMovieTicketDramaDialog == null) {
                        activity.successMovieTicketDramaDialog =
                            activity.successMovieTicketDramaDialog3
                    }
                    callBack(activity.successMovieTicketDramaDialog!!)
                }
            }

            else -> {
                // Any other mode defers to the withdraw-version check, passing
                // fromReceiveAward1Success and callBack through unchanged.
                DataCenter.getInstance().isLotteryAndLevelWithdrawVersion(
                    SuccessDialogLoadCallback(activity, fromReceiveAward1Success, callBack)
                )
            }
        }
    }
}
