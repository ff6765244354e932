/*
 * Routes the outcome of an award claim by its Int source code. Double-reward codes open the
 * double-it success dialog, strong-network codes open the strong-net success dialog, and
 * weak-network codes open the weak-net success view. In each of these three groups, a failed claim
 * shows the new user tip instead. A code outside all groups, such as 1004, ignores the success
 * flag entirely.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil
import unnamed.ReceiveAwardBean
import unnamed.StringDecoder

/**
 * 领取奖励回调
 */
class ReceiveAwardLambda(
    private val success: Boolean,
    private val fragment: DramaMainFragment,
    private val receiveAwardBean: ReceiveAwardBean
) : ((Int) -> Unit) {
    override fun invoke(p1: Int) {
        when {
            //双倍奖励
            UserUtil.isSourceCode1001(p1) ||
                    UserUtil.isSourceCode1002(p1) ||
                    UserUtil.isSourceCode1107(p1) ||
                    UserUtil.isSourceCode1105(p1) ||
                    UserUtil.isSourceCode1003(p1) ||
                    UserUtil.isSourceCode1005(p1) -> {
                // The when takes the first matching branch, so a code that fell in several groups
                // would only reach this earliest one.
                if (success) {
                    fragment.showDoubleItSuccessRedEnvelopeViewDialog(receiveAwardBean)
                } else {
                    fragment.showNewUserTip(true)
                }
            }

            //强网
            UserUtil.isSourceCode5(p1) ||
                    UserUtil.isSourceCode6(p1) ||
                    UserUtil.isSourceCode8(p1) -> {
                if (success) {
                    fragment.showStrongNetEarnNewUserRedPocketSuccessDialog(receiveAwardBean, true)
                } else {
                    fragment.showNewUserTip(true)
                }
            }

            //弱网
            UserUtil.isSourceCode1101(p1) ||
                    UserUtil.isSourceCode1102(p1) ||
                    UserUtil.isSourceCode1103(p1) ||
                    UserUtil.isSourceCode1104(p1) -> {
                if (success) {
                    fragment.showWeakNetEarnNewUserRedPocketSuccessView(receiveAwardBean)
                } else {
                    fragment.showNewUserTip(true)
                }
            }

            else -> {
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
                // The float window is updated for the page before the strong-net dialog opens,
                // here with false instead of the true used by the strong-network branch.
                fragment.pageChangeForFloatWindow()
                fragment.showStrongNetEarnNewUserRedPocketSuccessDialog(receiveAwardBean, false)
            }
        }


    }

}
