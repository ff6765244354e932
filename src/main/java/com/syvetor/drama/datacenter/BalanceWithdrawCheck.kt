package com.syvetor.drama.datacenter

import unnamed.DecimalUtils
import unnamed.UserProfile

// Called with balance info to check if current amount is sufficient to withdraw
class BalanceWithdrawCheck(
    private val withdrawInfo: UserProfile.WithdrawInfo,
    private val couldWithDrawFun: (Boolean) -> Unit,
) : (UserProfile.BalanceInfo) -> Unit {
    override fun invoke(balanceInfo: UserProfile.BalanceInfo) {
        // amount requirement from withdraw info vs showBalance
        val canWithdraw = !DecimalUtils.isGreater(withdrawInfo.amount, balanceInfo.showBalance)
        couldWithDrawFun.invoke(canWithdraw)
    }
}
