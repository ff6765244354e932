/*
 * Handles a button on the weak-network success view: it tracks the click, flags the new-user tip,
 * opens the withdraw page, then stops the view's animation and dismisses the view.
 */
package com.syvetor.drama.main

import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.view.NewUserRedPocketSuccessView
import unnamed.DramaEventTracker
import unnamed.StringDecoder

/**
 * 弱网场景下领取成功视图的按钮回调
 */
class WeakNetRedPocketPrimaryAction(private val fragment: DramaMainFragment, private val view: NewUserRedPocketSuccessView):
    Function0<Unit> {
    override fun invoke() {
        DramaEventTracker.trackPopupButtonClick(
            StringDecoder.decode("D6035A24D5C7B0F8173B43A392C50BA0", "98467FFCE97DD3F8"),
            StringDecoder.decode("C8C40EF1C31E84C45AAA5F808D7DAFED", "F6720C5F462F310F607D74A90A3A9FEF"),
            null
        )
        // The flag is set before the jump, so it is already true when the withdraw page opens.
        fragment.needShowNewUserTip = true
        DramaRouterPath.jumpToWithDraw(fragment.activity, true)
        view.stopAnimation()
        fragment.dismissWeakNetEarnNewUserRedPocketSuccessView()
    }
}
