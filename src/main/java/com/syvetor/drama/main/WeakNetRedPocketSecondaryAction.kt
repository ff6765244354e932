/*
 * Handles the second button on the weak-network success view with the same steps as
 * WeakNetRedPocketPrimaryAction; only the first tracked event argument differs.
 */
package com.syvetor.drama.main

import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.view.NewUserRedPocketSuccessView
import unnamed.DramaEventTracker
import unnamed.StringDecoder

/**
 * 弱网场景下领取成功视图的另一个按钮回调
 */
class WeakNetRedPocketSecondaryAction(
    private val fragment: DramaMainFragment,
    private val view: NewUserRedPocketSuccessView
): Function0<Unit>{
    override fun invoke() {
        DramaEventTracker.trackPopupButtonClick(
            StringDecoder.decode("3B61E85DE7C9D9812128FF23C1E92D2E", "8C145DCAE855A28D"),
            StringDecoder.decode("C8C40EF1C31E84C45AAA5F808D7DAFED", "F6720C5F462F310F607D74A90A3A9FEF"),
            null
        )
        fragment.needShowNewUserTip = true
        DramaRouterPath.jumpToWithDraw(fragment.activity, true)
        // The animation is stopped before the fragment dismisses the view.
        view.stopAnimation()
        fragment.dismissWeakNetEarnNewUserRedPocketSuccessView()
    }

}
