/*
 * Resolves the fanli display string for a balance and passes it to dealShowFanli, choosing between
 * the center's computeDiscountedPrice and a decoded fallback by whether convertFanli has any
 * characters.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import unnamed.StringDecoder
import unnamed.UserProfile

// Called with balance info to resolve the fanli display string
class FanliDisplayCallback(
    private val convertFanli: String,
    private val dealShowFanli: (String) -> Unit,
    private val center: DataCenter,
) : (UserProfile.BalanceInfo) -> Unit {
    override fun invoke(balanceInfo: UserProfile.BalanceInfo) {
        // A zero-length convertFanli never reaches the center.
        if (!TextUtils.isEmpty(convertFanli)) {
            dealShowFanli.invoke(center.computeDiscountedPrice(balanceInfo, convertFanli))
        } else {
            dealShowFanli.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
