/*
 * Runs after an unlock. It records the episode at current in the fragment's hasUnLockList, clears
 * the lock on the episode at sortIndex, tracks a module show and reports
 * onUnlockFinished(current).
 */
package com.syvetor.drama.play.csj

import kotlin.jvm.internal.Lambda
import unnamed.DramaInfo
import unnamed.DramaTracker

class CSJDramaPlayFragmentOnDPVideoPlayLambda1(private val fragment: CSJDramaPlayFragment, private val dramaItem: DramaInfo, private val current: Int) : Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(p0: Int) {
        fragment.hasUnLockList.add(dramaItem.getEpisodeByIndex(current))
        // The lock cleared belongs to the episode at sortIndex, which may differ from current. A
        // null sortIndex skips it.
        dramaItem.sortIndex?.apply {
            dramaItem.getEpisodeByIndex(toInt())?.locked = false
        }
        DramaTracker.trackModuleShow(dramaItem, fragment.moduleName, fragment.moduleOrder, fragment.searchKeywords)
        fragment.dramaPlayCallBack?.onUnlockFinished(current)
    }
}
