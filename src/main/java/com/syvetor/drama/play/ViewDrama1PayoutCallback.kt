/*
 * Pays the new-user red pocket once a loaded value arrives. It first clears UserUtil's new-user
 * flag, then has the presenter receive the award for this drama and position with that value.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.DramaInfo

/**
 * 领取新用户的红包回调
 */
internal class ViewDrama1PayoutCallback(private val activity: DramaPlayActivity,
                               private val dramaItem: DramaInfo,
                               private val position: Int) : (Double) -> Unit {
    override fun invoke(value: Double) {
        UserUtil.newUserRedPocket = false
        val presenter = activity.presenter as DramaPlayPresenter
        presenter.receiveAward(dramaItem, position, value)
    }
}
