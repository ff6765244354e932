/*
 * Reports a red packet float event to DramaTracker with the activity's drama context, a decoded
 * label and the amount. A null amount sends nothing.
 */
package com.syvetor.drama.play

import unnamed.DramaTracker
import unnamed.StringDecoder

class ApplyRadarRedpackBeanLambda5(private val activity: DramaPlayActivity) : Function1<String?, Unit> {
    override fun invoke(amount: String?) {
        if (amount != null) {
            DramaTracker.trackRedpacketFloat(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                amount
            )
        }
    }
}
