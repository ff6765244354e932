/*
 * For source code 8, asks the fragment to check whether to show the guide; any other code shows
 * the new user tip instead.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil

class NewUserRedPocketGuideLambda(private val fragment: DramaMainFragment) : ((Int) -> Unit) {
    override fun invoke(p1: Int) {
        when {
            UserUtil.isSourceCode8(p1) -> fragment.checkShowGuide()
            else -> fragment.showNewUserTip(true)
        }
    }

}
