/*
 * Sends one popup-click tracking event built from the activity's drama item, module fields and
 * search keywords, plus two decoded labels. The bean argument is never read, so a null input is
 * tracked too.
 */
package com.syvetor.drama.play

import unnamed.ProgressRedpackBean
import unnamed.DramaTracker
import unnamed.StringDecoder

class ProgressRedpackTrackCallback(private val activity: DramaPlayActivity) : (ProgressRedpackBean?) -> Unit {
    override fun invoke(progressRedpackBean: ProgressRedpackBean?) {
        DramaTracker.trackPopupClick(activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
