/*
 * Handles a successful award. It reports the red-packet price to DramaEventTracker and runs
 * withdraw-threshold checks chosen by operate mode, using the balance captured before the award.
 * It then attaches the drama to the bean and notifies the host with the episode index.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.OperateModeUtil
import unnamed.DramaEventTracker
import unnamed.DramaInfo
import unnamed.ReceiveAwardBean

/**
 * @ClassName ReceiveAwardResultCallback
 */
class ReceiveAwardResultCallback(
    private val presenter: DramaPlayPresenter,
    private val beforeAwardBalance: Double,
    private val dramaItem: DramaInfo,
    private val episodeIndex: Int
) : Function1<ReceiveAwardBean, Unit> {
    override fun invoke(receiveAwardBean: ReceiveAwardBean) {
        DramaEventTracker.trackRedpacketPrice(receiveAwardBean.redpacketPrice)

        // Mode six or seven runs both threshold checks, and lottery mode runs only
        // checkWithdrawThreshold. Any other mode runs neither. Tracking always happens first,
        // whatever the mode.
        if (OperateModeUtil.getInstance().isRealOperateModeSix() ||
            OperateModeUtil.getInstance().isRealOperateModeSeven()
        ) {
            presenter.checkWithdrawThreshold(beforeAwardBalance)
            presenter.checkAllWithdrawThreshold(beforeAwardBalance)
        } else if (OperateModeUtil.getInstance().isOperateModeLottery()) {
            presenter.checkWithdrawThreshold(beforeAwardBalance)
        }

        // The bean is filled in before the host call, so the host receives it with dramaInfo
        // already set.
        receiveAwardBean.dramaInfo = dramaItem
        // When host is null, the success notification is skipped.
        presenter.host?.receiveAward1Success(episodeIndex, receiveAwardBean)
    }
}
