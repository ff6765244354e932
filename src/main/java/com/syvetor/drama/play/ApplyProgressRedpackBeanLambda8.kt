/*
 * Sends a popup click to DramaTracker with the activity's drama item, module name and order,
 * search keywords and two decoded labels.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda
import unnamed.DramaTracker
import unnamed.StringDecoder

class ApplyProgressRedpackBeanLambda8(private val activity: DramaPlayActivity) :
    Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // The activity's fields are read at invocation, so changes made after construction are
        // reflected.
        DramaTracker.trackPopupClick(activity.dramaItem,
            activity.moduleName, activity.moduleOrder, activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(),
                byteArrayOf()),
            StringDecoder.decode(byteArrayOf(),
                byteArrayOf()))
    }
}
