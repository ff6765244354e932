/*
 * Reports a popup ECPM event through DramaTracker.trackPopupEcpm, giving the activity's drama
 * item, module name and order, search keywords, two decoded labels and the second argument p2 as
 * the last value.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda
import unnamed.DramaTracker
import unnamed.StringDecoder

class ApplyRadarRedpackBeanLambda13(private val activity: DramaPlayActivity) :
    Lambda<Unit>(3), (String?, String, Boolean) -> Unit {
    override fun invoke(p1: String?, p2: String, p3: Boolean) {
        // The Boolean p3 picks the branch; either way the call receives the same activity fields
        // read at invocation and p2 last.
        if (p3) {
            DramaTracker.trackPopupEcpm(activity.dramaItem,
                activity.moduleName, activity.moduleOrder, activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(),
                    byteArrayOf()),
                StringDecoder.decode(byteArrayOf(),
                    byteArrayOf()), p2)
        } else {
            DramaTracker.trackPopupEcpm(activity.dramaItem,
                activity.moduleName, activity.moduleOrder, activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(),
                    byteArrayOf()),
                StringDecoder.decode(byteArrayOf(),
                    byteArrayOf()), p2)
        }
    }
}
