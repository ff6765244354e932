/*
 * Reports a popup ECPM event through DramaTracker.trackPopupEcpmNamed, using the activity's drama
 * item, module details, search keywords, one decoded label and the String argument p1.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda
import unnamed.DramaTracker
import unnamed.StringDecoder

class ApplyRadarRedpackBeanLambda15(private val activity: DramaPlayActivity) :
    Lambda<Unit>(2), (String, Boolean) -> Unit {
    override fun invoke(p1: String, p2: Boolean) {
        // Arity is 2, so the Boolean p2 selects the branch and p1 is forwarded as the final
        // argument.
        if (p2) {
            DramaTracker.trackPopupEcpmNamed(activity.dramaItem,
                activity.moduleName, activity.moduleOrder, activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(),
                    byteArrayOf()), p1)
        } else {
            DramaTracker.trackPopupEcpmNamed(activity.dramaItem,
                activity.moduleName, activity.moduleOrder, activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(),
                    byteArrayOf()), p1)
        }
    }
}
