/*
 * Finds the activity's balance view and returns it as a BalanceViewCallback; the cast throws if
 * that view does not implement it.
 */
package com.syvetor.drama.play

import android.view.View
import com.syvetor.drama.R
import unnamed.BalanceViewCallback

internal class DramaBalanceViewProvider(private val activity: DramaPlayActivity) : () -> BalanceViewCallback {
    override fun invoke(): BalanceViewCallback = activity.findViewById<View>(R.id.drama_balance_view) as BalanceViewCallback
}
