/*
 * Handles an award dialog being closed. A button click reports a popup click and sets the
 * activity's whenCanUserMovieTicketGotoWithdrawPage flag. Any other close reports a popup click
 * and posts DramaEvent(1) on the default EventBus.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus
import unnamed.DramaEvent
import unnamed.DramaTracker
import unnamed.StringDecoder

class AwardDialogCloseCallback(
    private val activity: DramaPlayActivity
) : (Boolean) -> Unit {
    override fun invoke(isClickButton: Boolean) {
        // Both branches pass the activity's drama item, module name, module order and search
        // keywords to the tracker, so only the step after tracking differs.
        if (isClickButton) {
            DramaTracker.trackPopupClick(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            activity.whenCanUserMovieTicketGotoWithdrawPage = true
        } else {
            DramaTracker.trackPopupClick(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            EventBus.getDefault().post(DramaEvent(1))
        }
    }
}
