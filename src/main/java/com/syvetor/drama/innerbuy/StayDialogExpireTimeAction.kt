/*
 * Passes expireTime to fragment.stayDialog.setExpireTime, doing nothing while stayDialog is null.
 */
package com.syvetor.drama.innerbuy

class StayDialogExpireTimeAction(val fragment: DramaInnerBuyFragmentB) : Function1<String, Unit> {
    override fun invoke(expireTime: String) {
        fragment.stayDialog?.setExpireTime(expireTime)
    }
}
