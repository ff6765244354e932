/*
 * Maps a (result, value) callback onto a single yes/no answer for the wrapped callback, which may
 * be null.
 */
package com.syvetor.drama.main

import com.syvetor.drama.util.UserUtil
import unnamed.IntArrayCallback

class NewUserTipCallback(val callback: ((Boolean) -> Unit)?) : IntArrayCallback<Boolean, Int, Unit> {

    override fun invoke(result: Boolean, value: Int) {
        // A value of 2 answers false without asking UserUtil, and result is never read on either
        // path.
        if (value == 2) {
            callback?.invoke(false)
            return
        }
        // Hand the new-user check result straight through to the caller
        UserUtil.isNewUser { isNewUser ->
            if (isNewUser) {
                callback?.invoke(true)
            } else {
                callback?.invoke(false)
            }
        }
    }
}
