/*
 * Records two tracking events for a progress red-packet click, a module refresh and then a popup
 * event. Both use the activity's drama item, module name, module order and search keywords.
 */
package com.syvetor.drama.play

import unnamed.ProgressRedpackBean
import unnamed.DramaTracker
import unnamed.StringDecoder

class ProgressRedpackClickCallback(private val activity: DramaPlayActivity) : (ProgressRedpackBean?) -> Unit {
    override fun invoke(progressRedpackBean: ProgressRedpackBean?) {
        // A null bean skips both tracking calls, and nothing else happens either way.
        if (progressRedpackBean != null) {
            DramaTracker.trackModuleRefresh(activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords)
            DramaTracker.trackPopupOnly(activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
