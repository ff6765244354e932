/*
 * Routes the close of the strong-network success dialog: source codes accepted by
 * UserUtil.isSourceCode8 lead to the guide check, others show the new-user tip.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil

/**
 * 强网下领取成功弹窗关闭后，引导或展示新用户提示
 */
class StrongNetCloseOrGoCallback(private val fragment: DramaMainFragment): (Int) -> Unit {
    override fun invoke(isOtherSource: Int) {
        if (UserUtil.isSourceCode8(isOtherSource)) {
            fragment.checkShowGuide()
        } else {
            // Passes true to showNewUserTip for every non-matching source.
            fragment.showNewUserTip(true)
        }
    }
}
