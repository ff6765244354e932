/*
 * Handles a non-null amount by logging a module refresh and then a popup display to DramaTracker.
 * Both events use the activity's drama item, module name, module order and search keywords. The
 * amount is only checked for null and never sent.
 */
package com.syvetor.drama.play

import unnamed.DramaTracker
import unnamed.StringDecoder

class ApplyRadarRedpackBeanLambda6(private val activity: DramaPlayActivity) : Function1<String?, Unit> {
    override fun invoke(amount: String?) {
        if (amount != null) {
            DramaTracker.trackModuleRefresh(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords
            )
            // This runs after the refresh event, so the two events are always reported in that
            // order.
            DramaTracker.trackPopupOnly(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
    }
}
