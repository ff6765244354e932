/*
 * Decides how a new-user red pocket is awarded after the status check returns. A data code that
 * UserUtil classes as 1106 leads to a statistics request, which
 * ViewDrama1FinishUserStatisticsCallback then checks. Otherwise DurationLoader judges eligibility
 * for the activity's current drama item. Eligible code 15 goes through a viewed-episode check, and
 * any other eligible code is paid directly once a value loads. An ineligible code clears the flag
 * and receives the award without a value.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.DurationLoader
import unnamed.IntArrayCallback

internal class ViewDrama1StatusCallback(private val activity: DramaPlayActivity,
                               private val position: Int) : IntArrayCallback<Boolean, Int, Unit> {
    override fun invoke(success: Boolean, data: Int) {
        // A failed status check drops the result: no award is given and the flag does not change.
        if (success) {
            if (UserUtil.isSourceCode1106(data)) {
                // 请求用户统计数据，达到条件后领取奖励
                DataCenter.getInstance().requestUserStatisticalData(
                    ViewDrama1FinishUserStatisticsCallback(position, activity)
                )
            } else {
                // If the activity has no drama item, nothing happens; inside apply, this refers to
                // that item.
                activity.dramaItem?.apply {
                    val isEligible =
                        DurationLoader.getInstance().isUserAllowed(data)
                    if (isEligible) {
                        if (UserUtil.isSourceCode15(data)) {
                            // 请求用户统计数据，达到条件后领取奖励
                            DataCenter.getInstance().requestUserStatisticalData(
                                ViewDrama1ItemCallback(position, activity, this)
                            )
                        } else {
                            DurationLoader
                                .getInstance()
                                .whenLoaded(
                                    ViewDrama1PayoutDirectCallback(
                                        activity,
                                        this,
                                        position
                                    )
                                )
                        }
                    } else {
                        // 不满足条件时按默认值处理
                        UserUtil.newUserRedPocket = false
                        // This two-argument receiveAward call passes no loaded value, unlike the
                        // payout callbacks.
                        val presenter = activity.presenter as DramaPlayPresenter
                        presenter.receiveAward(this, position)
                    }
                }
            }
        }
    }
}
