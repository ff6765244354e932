/*
 * Wires the new-user red pocket success dialog for the strong-network case and shows it once the
 * main service reports ready. Each invocation attaches a dismiss handler and a reward listener
 * bound to the given first drama, then defers display through afterMainReady. The reward button
 * either sends a withdraw event to the shared web view or opens playback of the first drama,
 * chosen by isCanWithdraw, which is fixed at construction.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.web.DramaCommonWebView
import org.greenrobot.eventbus.EventBus
import unnamed.BalanceRefreshEvent2
import unnamed.DramaEventTracker
import unnamed.DramaInfo
import unnamed.MainThreadRunner
import unnamed.StringDecoder

/**
 * 强网下领取成功弹窗：设置弹窗回调，并在主页就绪后展示
 */
class StrongNetRedPocketShowHandler(private val fragment: DramaMainFragment, private val isCanWithdraw: Boolean):
    (DramaInfo, String) -> Unit {
    override fun invoke(firstDrama: DramaInfo, typeName: String) {
        // Listeners are set before show() runs inside afterMainReady, so they are in place once
        // the dialog is visible.
        fragment.newUserRedPocketSuccessDialog.setOnDismissListener(StrongNetRedPocketDismissHandler(firstDrama))
        fragment.newUserRedPocketSuccessDialog.setOnRewardListener { _, _ ->
            if (isCanWithdraw) {
                // 可以提现
                DramaCommonWebView.getInstance().sendEvent(1, 1, firstDrama.idText)
            } else {
                // 不可提现时，跳转播放第一条剧集
                val activity = fragment.context
                // Context is null when the fragment is detached, and playback is then skipped.
                if (activity != null) {
                    DramaPlayActivity.start(
                        firstDrama.idText,
                        typeName + StringDecoder.decode("B6ABCF64DE73D2DE9FC3AD18754AF76C", "E9E818A1194A0434E534FB2CA753D051"),
                        1, "", activity
                    )
                }
            }
            // The click is tracked only for the withdraw guide test group, reported through a
            // callback.
            UserUtil.isWithdrawGuideTestGroup { isWithdrawGuideTestGroup ->
                if (isWithdrawGuideTestGroup) {
                    DramaEventTracker.trackPopupButtonClick(
                        StringDecoder.decode("E6BFEA1FB8FE6AC1AA184D1CD9374BFB", "D2D037631CB6E97CD2D6A20B6502E06F"),
                        StringDecoder.decode("E6BFEA1FB8FE6AC1AA184D1CD9374BFB", "D2D037631CB6E97CD2D6A20B6502E06F"),
                        firstDrama
                    )
                }
            }
        }
        ComponentManager.getProvider().getMainService().afterMainReady {
            UserUtil.isWithdrawGuideTestGroup { isWithdrawGuideTestGroup ->
                if (isWithdrawGuideTestGroup) {
                    DramaEventTracker.trackPopupShow(
                        StringDecoder.decode("AF5DAA8F3509A60CFCC73D3043738FDB", "63FEE8AE51300659"),
                        firstDrama
                    )
                }
            }
            fragment.newUserRedPocketSuccessDialog.show()
            // The balance refresh event is posted 300 ms after the dialog is shown.
            MainThreadRunner.postDelayed({
                EventBus.getDefault()
                    .post(BalanceRefreshEvent2())
            }, 300L)
        }
    }
}
