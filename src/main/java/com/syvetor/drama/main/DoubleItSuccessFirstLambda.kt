/*
 * Given the refreshed balance, shows the double-it red envelope view and plays its add animation
 * toward the stored red pocket position. It schedules two delayed steps on the main thread: at
 * 1000 ms it shows the new user tip, and at 3000 ms it hides the view again.
 */
package com.syvetor.drama.main

import android.view.View
import unnamed.DecimalUtils
import unnamed.MainThreadRunner
import unnamed.ProgressRedpackBean
import unnamed.UserProfile

class DoubleItSuccessFirstLambda(private val fragment: DramaMainFragment, private val redPackBean: ProgressRedpackBean, private val ivRedPocketPosition: IntArray) : ((UserProfile.BalanceInfo) -> Unit) {
    override fun invoke(balanceInfo: UserProfile.BalanceInfo) {
        fragment.doubleItRedEnvelopeView?.visibility = View.VISIBLE
        // The first amount comes from DecimalUtils.subtractStrings applied to showBalance and the
        // price. The second amount is the price itself, and 1.0f is the last argument.
        fragment.doubleItRedEnvelopeView?.playAddAnimation(DecimalUtils.subtractStrings(balanceInfo.showBalance, redPackBean.price.toString()).toString(), redPackBean.price.toString(), ivRedPocketPosition, 1.0f)
        MainThreadRunner.postDelayed({
            fragment.showNewUserTip(true)
        }, 1000)
        MainThreadRunner.postDelayed({
            // INVISIBLE rather than GONE keeps the view's layout space, so nothing around it
            // shifts when it disappears.
            fragment.doubleItRedEnvelopeView?.visibility = View.INVISIBLE
        }, 3000)
    }

}
