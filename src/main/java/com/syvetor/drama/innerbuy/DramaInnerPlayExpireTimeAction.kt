/*
 * Sets expireTime on fragment.dramaInnerPlayStayDialog; a null dialog makes this a no-op.
 */
package com.syvetor.drama.innerbuy

class DramaInnerPlayExpireTimeAction(val fragment: DramaInnerBuyFragmentB) : Function1<String, Unit> {
    override fun invoke(expireTime: String) {
        fragment.dramaInnerPlayStayDialog?.expireTime = expireTime
    }
}
