/*
 * Stores a success dialog on the activity, choosing it from a success flag, a withdraw version and
 * the DataCenter source code, then passes that dialog to callBack.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.AnimationDialog3
import unnamed.IntArrayCallback

/**
 * 判断要使用哪个成功弹窗，并通过回调返回
 */
class SuccessDialogLoadCallback(
    private val activity: DramaPlayActivity,
    private val fromReceiveAward1Success: Boolean,
    private val callBack: (AnimationDialog3) -> Unit
) : IntArrayCallback<Boolean, Int, Unit> {
    override fun invoke(isSuccess: Boolean, withdrawVersion: Int) {
        // A dialog chosen earlier is kept and returned unchanged, whatever the arguments.
        if (activity.successMovieTicketDramaDialog == null) {
            if (isSuccess) {
                // Priority: with fromReceiveAward1Success, isSourceCode14 or isSourceCode15 gives
                // dialog 5. Next, isSourceCode5, 7, 9, 11, 12 or 13 gives dialog 5, then
                // withdrawVersion 2 gives dialog 2. Example: fromReceiveAward1Success false, a
                // code passing only isSourceCode14 and withdrawVersion 2 yields dialog 2.
                val sourceCode: Int = DataCenter.getInstance().getSourceCode()
                if (fromReceiveAward1Success) {
                    if (UserUtil.isSourceCode14(sourceCode) || UserUtil.isSourceCode15(sourceCode)) {
                        activity.successMovieTicketDramaDialog =
                            activity.successMovieTicketDramaDialog5
                        callBack(activity.successMovieTicketDramaDialog!!)
                        return
                    }
                }
                if (UserUtil.isSourceCode5(sourceCode) || UserUtil.isSourceCode7(sourceCode) || UserUtil.isSourceCode9(
                        sourceCode
                    ) || UserUtil.isSourceCode11(sourceCode) || UserUtil.isSourceCode12(sourceCode) || UserUtil.isSourceCode13(
                        sourceCode
                    )
                ) {
                    activity.successMovieTicketDramaDialog =
                        activity.successMovieTicketDramaDialog5
                    callBack(activity.successMovieTicketDramaDialog!!)
                    return
                }
                if (withdrawVersion == 2) {
                    activity.successMovieTicketDramaDialog =
                        activity.successMovieTicketDramaDialog2
                    callBack(activity.successMovieTicketDramaDialog!!)
                    return
                }
            }
            // Reached when isSuccess is false or no rule above matched. The early returns keep
            // callBack to exactly one call per invocation.
            activity.successMovieTicketDramaDialog =
                activity.successMovieTicketDramaDialog1
        }
        callBack(activity.successMovieTicketDramaDialog!!)
    }
}
