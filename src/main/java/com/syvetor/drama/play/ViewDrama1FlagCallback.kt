/*
 * Ignores its success flag and data. Each time it is called, it asks UserUtil whether to show the
 * new-user red pocket and passes a status callback bound to this activity and position.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import unnamed.IntArrayCallback

internal class ViewDrama1FlagCallback(private val activity: DramaPlayActivity,
                             private val position: Int) : IntArrayCallback<Boolean, Int, Unit> {
    override fun invoke(success: Boolean, data: Int) {
        val callback = ViewDrama1StatusCallback(activity, position)
        UserUtil.needShowNewUserRedPocket(callback)
    }
}
