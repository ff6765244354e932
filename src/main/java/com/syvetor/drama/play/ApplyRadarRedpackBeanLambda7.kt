/*
 * Reports a popup click to DramaTracker with the activity's drama context and two decoded labels.
 * The amount is neither checked nor sent, so a null amount is tracked too.
 */
package com.syvetor.drama.play

import unnamed.DramaTracker
import unnamed.StringDecoder

class ApplyRadarRedpackBeanLambda7(private val activity: DramaPlayActivity) : Function1<String?, Unit> {
    override fun invoke(amount: String?) {
        DramaTracker.trackPopupClick(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
