/*
 * Forwards a non-null keyword to trackRedpacketFloat, together with the activity's tracking
 * context and a decoded label. A null input is ignored.
 */
package com.syvetor.drama.play

import unnamed.DramaTracker
import unnamed.StringDecoder

class ProgressRedpackKeywordCallback(private val activity: DramaPlayActivity) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        if (p1 != null) {
            DramaTracker.trackRedpacketFloat(activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), p1)
        }
    }
}
