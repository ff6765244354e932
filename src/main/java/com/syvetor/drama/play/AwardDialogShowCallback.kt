/*
 * Configures and shows a movie-ticket success dialog, setting three red ticket flags from
 * UserUtil's source code checks on withdrawGuideTest. The bean is changed before setConfig, so the
 * dialog receives the adjusted guideStatusTwo and withdrawFlag. The three Ref.BooleanRef holders
 * and one SuccessMovieTicketDialogRunnable go to the start callback, the close handler and the
 * operate-mode callback, so a change one of them makes through a holder is visible to the others.
 * After configuration the dialog is announced with DramaEvent(0), tracked and shown, and only then
 * is the operate mode requested.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.AnimationDialog3
import unnamed.DramaEvent
import unnamed.DramaTracker
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder

class AwardDialogShowCallback(
    private val movieTicketBalanceBean: MovieTicketBalanceBean,
    private val withdrawGuideTest: Int,
    private val successMovieTicketDramaDialog: AnimationDialog3,
    private val activity: DramaPlayActivity
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        // This is the default for guideStatusTwo; the source code branches below may reset it to
        // false.
        movieTicketBalanceBean.guideStatusTwo = UserUtil.guideStatus == 2
        // All three holders start false, and only the branches below ever set them true.
        val forceShowRedTicket = Ref.BooleanRef()
        val finalShowRedTicket = Ref.BooleanRef()
        val nativeAdRedTicket = Ref.BooleanRef()
        if (isSuccess) {
            run {
                // Inside the success branch, isSourceCode1, isSourceCode2 or isSourceCode3 marks
                // nativeAdRedTicket. The next block lets isSourceCode2 also set finalShowRedTicket
                // and override the bean.
                if (UserUtil.isSourceCode1(withdrawGuideTest) || UserUtil.isSourceCode2(withdrawGuideTest) || UserUtil.isSourceCode3(
                        withdrawGuideTest
                    )
                ) {
                    nativeAdRedTicket.element = true
                }
            }

            run {
                if (UserUtil.isSourceCode2(withdrawGuideTest)) {
                    finalShowRedTicket.element = true
                    movieTicketBalanceBean.guideStatusTwo = false
                    movieTicketBalanceBean.withdrawFlag = true
                }
            }
        }
        // This check runs whether or not isSuccess is true, so a failed result can still force the
        // red ticket. Example: with isSuccess false and only isSourceCode4 true, the native and
        // final flags stay false, forceShowRedTicket becomes true, guideStatusTwo becomes false
        // and withdrawFlag becomes true.
        if (UserUtil.isSourceCode4(withdrawGuideTest) || UserUtil.isSourceCode9(withdrawGuideTest) || UserUtil.isSourceCode13(
                withdrawGuideTest
            ) || UserUtil.isSourceCode11(withdrawGuideTest) || UserUtil.isSourceCode12(
                withdrawGuideTest
            ) || UserUtil.isSourceCode10(withdrawGuideTest) || UserUtil.isSourceCode14(withdrawGuideTest) || UserUtil.isSourceCode15(
                withdrawGuideTest
            )
        ) {
            forceShowRedTicket.element = true
            movieTicketBalanceBean.guideStatusTwo = false
            movieTicketBalanceBean.withdrawFlag = true
        }
        successMovieTicketDramaDialog.setConfig(
            movieTicketBalanceBean
        )
        // A single runnable instance is shared by the start callback and the close handler below.
        val successMovieTicketDialogRunnable = SuccessMovieTicketDialogRunnable(
            activity,
            movieTicketBalanceBean
        )
        successMovieTicketDramaDialog.setStartCallback(
            AwardDialogStartCallback(
                activity,
                finalShowRedTicket,
                forceShowRedTicket,
                nativeAdRedTicket,
                successMovieTicketDialogRunnable
            )
        )
        successMovieTicketDramaDialog.setCloseCallback(
            AwardDialogCloseHandler(
                activity,
                finalShowRedTicket,
                forceShowRedTicket,
                nativeAdRedTicket,
                successMovieTicketDialogRunnable
            )
        )
        EventBus.getDefault().post(DramaEvent(0))
        DramaTracker.trackPopupOnly(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        successMovieTicketDramaDialog.show()
        // The operate-mode request is issued only after show has been called, and it receives the
        // same flag holders and bean as the dialog callbacks.
        val operateModeUtil: OperateModeUtil = OperateModeUtil.getInstance()
        operateModeUtil.getOperateMode(
            AwardDialogOperateModeCallback(
                activity,
                movieTicketBalanceBean,
                finalShowRedTicket,
                forceShowRedTicket,
                nativeAdRedTicket
            )
        )
    }
}
