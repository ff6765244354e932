/*
 * Callback that records a module load for this drama, using the fragment's module name, order and
 * search keywords as they are when it runs.
 */
package com.syvetor.drama.play.csj

import unnamed.DramaInfo
import unnamed.DramaTracker

class CSJDramaPlayFragmentDramaDetailAction3(
    private val dramaItem: DramaInfo,
    private val fragment: CSJDramaPlayFragment
) : Function0<Unit> {

    override fun invoke() {
        DramaTracker.trackModuleLoad(
            dramaItem,
            fragment.moduleName,
            fragment.moduleOrder,
            fragment.searchKeywords
        )
    }

}
