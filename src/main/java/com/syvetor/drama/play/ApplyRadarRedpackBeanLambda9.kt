/*
 * Reports a popup display to DramaTracker with the activity's drama item, module name, module
 * order, search keywords and one decoded label. It takes no input.
 */
package com.syvetor.drama.play

import unnamed.DramaTracker
import unnamed.StringDecoder

class ApplyRadarRedpackBeanLambda9(private val activity: DramaPlayActivity) : Function0<Unit> {
    override fun invoke() {
        DramaTracker.trackPopupOnly(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
