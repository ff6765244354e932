/*
 * Callback that takes no arguments: it ends the fragment's play callback, then tracks a module
 * action for this drama.
 */
package com.syvetor.drama.play.csj

import unnamed.DramaInfo
import unnamed.DramaTracker

class CSJDramaPlayFragmentDramaDetailAction2(
    private val fragment: CSJDramaPlayFragment,
    private val dramaItem: DramaInfo,
) : Function0<Unit>{

    override fun invoke() {
        // Skipped when no callback is set; the tracking below still runs.
        fragment.dramaPlayCallBack?.onFinished()
        DramaTracker.trackModuleAction(
            dramaItem,
            fragment.moduleName,
            fragment.moduleOrder,
            fragment.searchKeywords
        )
    }

}
