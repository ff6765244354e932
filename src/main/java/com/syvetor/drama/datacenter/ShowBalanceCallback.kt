/*
 * Resolves the balance string shown for a balance and passes it to dealShowBalance, using a
 * decoded fallback when convertBalance is empty. Unlike the sibling callbacks, it calls
 * getSelectedTitle on DataCenter itself and passes the center as an argument.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import unnamed.StringDecoder
import unnamed.UserProfile

// Called with balance info; delegates to getSelectedTitle for display
class ShowBalanceCallback(
    private val convertBalance: String,
    private val dealShowBalance: (String) -> Unit,
    private val center: DataCenter,
) : (UserProfile.BalanceInfo) -> Unit {
    override fun invoke(balanceInfo: UserProfile.BalanceInfo) {
        if (!TextUtils.isEmpty(convertBalance)) {
            dealShowBalance.invoke(DataCenter.getSelectedTitle(center, balanceInfo, convertBalance))
        } else {
            dealShowBalance.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
