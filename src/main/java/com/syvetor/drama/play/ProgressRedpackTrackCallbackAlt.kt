/*
 * Sends the same popup-click tracking call as ProgressRedpackTrackCallback, with two decoded
 * labels. The bean argument is not read, so a null bean still triggers tracking.
 */
package com.syvetor.drama.play

import unnamed.ProgressRedpackBean
import unnamed.DramaTracker
import unnamed.StringDecoder

class ProgressRedpackTrackCallbackAlt(private val activity: DramaPlayActivity) : (ProgressRedpackBean?) -> Unit {
    override fun invoke(p1: ProgressRedpackBean?) {
        DramaTracker.trackPopupClick(activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
