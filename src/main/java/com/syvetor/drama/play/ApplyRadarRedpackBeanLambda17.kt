/*
 * Sends a popup eCPM event to DramaTracker each time it is invoked. The event carries the
 * activity's drama item, module name, module order and search keywords, read fresh on every call,
 * plus the received value. The cache-hit flag only chooses which branch makes the call.
 */
package com.syvetor.drama.play

import unnamed.DramaTracker
import unnamed.StringDecoder

class ApplyRadarRedpackBeanLambda17(private val activity: DramaPlayActivity) : Function2<String, Boolean, Unit> {
    override fun invoke(ecpmValue: String, isCacheHit: Boolean) {
        // Both label arguments in this branch come from StringDecoder.
        if (isCacheHit) {
            DramaTracker.trackPopupEcpm(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                ecpmValue
            )
        } else {
            // Same tracker call for the cache-miss case.
            DramaTracker.trackPopupEcpm(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                ecpmValue
            )
        }
    }
}
