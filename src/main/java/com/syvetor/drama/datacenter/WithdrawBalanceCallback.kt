/*
 * Builds the withdraw balance display string for a balance and hands it to callback. A non-empty
 * convertBalance goes with the balance to the center's buildEncryptedPrice, and an empty one gets
 * a decoded fallback.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import unnamed.StringDecoder
import unnamed.UserProfile

// Called with balance info to build the withdraw balance display string
class WithdrawBalanceCallback(
    private val convertBalance: String,
    private val callback: (String) -> Unit,
    private val center: DataCenter,
) : (UserProfile.BalanceInfo) -> Unit {
    override fun invoke(balanceInfo: UserProfile.BalanceInfo) {
        if (!TextUtils.isEmpty(convertBalance)) {
            callback.invoke(center.buildEncryptedPrice(balanceInfo, convertBalance))
        } else {
            callback.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
