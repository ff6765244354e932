/*
 * Reports a popup click to DramaTracker, tagged with the hosting DramaPlayActivity's drama item,
 * module name, module order and search keywords plus two decoded labels.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda
import unnamed.DramaTracker
import unnamed.ProgressRedpackBean
import unnamed.StringDecoder

class ApplyProgressRedpackBeanLambda6(private val activity: DramaPlayActivity) : Lambda<Unit>(1),
    (ProgressRedpackBean?) -> Unit {
    override fun invoke(p1: ProgressRedpackBean?) {
        // The activity's fields are read when the lambda runs rather than when it is built, so the
        // latest values are reported.
        DramaTracker.trackPopupClick(
            activity.dramaItem,
            activity.moduleName, activity.moduleOrder, activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
