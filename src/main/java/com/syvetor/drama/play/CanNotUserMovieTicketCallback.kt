/*
 * Acts as a one-argument function that decides how an episode gets unlocked when a movie ticket
 * cannot be used. invoke switches on the incoming integer code, and the two private helpers read
 * the withdraw-guide test group from DataCenter on each call and test it with UserUtil predicates.
 * Every branch ends in one of four outcomes: guide unlock 5, guide unlock 6, the activity's unlock
 * dialog, or a loading animation followed by a primary ad request.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.functions.Function1
import unnamed.DramaInfo

/**
 * 无法使用观影券时的回调
 *
 * 根据来源选择解锁方式：
 * - 来源5：分组2001走引导解锁5，否则展示加载并请求主广告
 * - 来源1、4：根据用户分组走引导解锁5、引导解锁6或解锁弹窗
 * - 其他来源：展示解锁弹窗
 */
class CanNotUserMovieTicketCallback(
    private val dramaActivity: DramaPlayActivity,
    private val unLockEpisode: DramaInfo.Episode
) : Function1<Int, Unit> {

    override fun invoke(p1: Int) {
        when (p1) {
            5 -> {
                // Group 2001 skips the ad and goes straight to guide unlock 5; the group is read
                // from DataCenter here, not stored in this callback.
                if (UserUtil.isSourceCode2001(DataCenter.getInstance().getWithdrawGuideTest())) {
                    unLockDramaGuideTest5(dramaActivity, unLockEpisode)
                } else {
                    // Loading is shown before the ad request, and PrimaryAdCallback gets the same
                    // activity and episode to continue the unlock; the cast needs the presenter to
                    // be a DramaPlayPresenter or it throws ClassCastException.
                    dramaActivity.showLoadingWithAni()
                    (dramaActivity.presenter as DramaPlayPresenter).showPrimaryAd(
                        PrimaryAdCallback(dramaActivity, unLockEpisode)
                    )
                }
            }

            1 -> {
                handleSource1Logic()
            }

            4 -> {
                handleSource4Logic()
            }

            else -> {
                // Any other code, for example 0 or 2, falls through to the unlock dialog.
                dramaActivity.unlockDramaDialogShow(unLockEpisode)
            }
        }
    }

    /**
     * 处理来源1的逻辑
     * 根据用户分组展示不同的解锁弹窗
     */
    private fun handleSource1Logic() {
        val withdrawGuideTest = DataCenter.getInstance().getWithdrawGuideTest()
        when {
            // The first matching branch wins, so a group accepted by predicates in both lists
            // would take guide unlock 5.
            UserUtil.isSourceCode1102(withdrawGuideTest) ||
            UserUtil.isSourceCode1104(withdrawGuideTest) -> {
                unLockDramaGuideTest5(dramaActivity, unLockEpisode)
            }
            UserUtil.isSourceCode1103(withdrawGuideTest) ||
            UserUtil.isSourceCode1107(withdrawGuideTest) ||
            UserUtil.isSourceCode1106(withdrawGuideTest) ||
            UserUtil.isSourceCode1108(withdrawGuideTest) -> {
                unLockDramaGuideTest6(dramaActivity, unLockEpisode)
            }
            else -> {
                // A group that none of the predicates above accepts gets the dialog.
                dramaActivity.unlockDramaDialogShow(unLockEpisode)
            }
        }
    }

    /**
     * 处理来源4的逻辑
     * 根据用户分组选择解锁方式
     */
    private fun handleSource4Logic() {
        val withdrawGuideTest = DataCenter.getInstance().getWithdrawGuideTest()
        when {
            // Checked before the second list, so order decides the outcome if a group matches
            // both.
            UserUtil.isSourceCode5(withdrawGuideTest) ||
            UserUtil.isSourceCode7(withdrawGuideTest) ||
            UserUtil.isSourceCode9(withdrawGuideTest) ||
            UserUtil.isSourceCode11(withdrawGuideTest) ||
            UserUtil.isSourceCode12(withdrawGuideTest) ||
            UserUtil.isSourceCode13(withdrawGuideTest) -> {
                unLockDramaGuideTest5(dramaActivity, unLockEpisode)
            }
            UserUtil.isSourceCode6(withdrawGuideTest) ||
            UserUtil.isSourceCode8(withdrawGuideTest) ||
            UserUtil.isSourceCode10(withdrawGuideTest) ||
            UserUtil.isSourceCode14(withdrawGuideTest) ||
            UserUtil.isSourceCode15(withdrawGuideTest) -> {
                unLockDramaGuideTest6(dramaActivity, unLockEpisode)
            }
            else -> {
                dramaActivity.unlockDramaDialogShow(unLockEpisode)
            }
        }
    }
}
