package com.syvetor.drama.datacenter

import unnamed.UserProfile

// Called with withdraw info; finds the current balance to verify eligibility
class WithdrawInfoCheck(
    private val couldWithDrawFun: (Boolean) -> Unit,
    private val center: DataCenter,
) : (UserProfile.WithdrawInfo?) -> Unit {
    override fun invoke(withdrawInfo: UserProfile.WithdrawInfo?) {
        if (withdrawInfo == null) {
            couldWithDrawFun.invoke(false)
            return
        }
        center.getBalanceInfo(BalanceWithdrawCheck(withdrawInfo, couldWithDrawFun))
    }
}
