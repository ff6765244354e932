/*
 * Returns an Int callback that ignores its argument, marks the current episode unlocked, records a
 * module show and asks dramaPlayCallBack to play gzZpDrama.current.
 */
package com.syvetor.drama.play.inner

import kotlin.jvm.internal.Lambda
import unnamed.DramaInfo
import unnamed.DramaTracker
import unnamed.UserProfile

/**
 * lazyFetchData4
 */

fun OnVideoPlay1_1_1InnerDramaPlayFragmentLazyFetchData(
    fragment: InnerDramaPlayFragment,
    dramaItem: DramaInfo,
    gzZpDrama : UserProfile.AppConfig.TopDrama
): Function1<Int, Unit> =
    object : Lambda<Unit>(1), Function1<Int, Unit> {
        override fun invoke(p1: Int) {
            fragment.hasUnLockList.add(dramaItem.getEpisodeByIndex(gzZpDrama.current))
            if (null != dramaItem.sortIndex) {
                // Unlocks the episode at sortIndex only when sortIndex is set and that episode
                // exists.
                dramaItem.getEpisodeByIndex(dramaItem.sortIndex.toInt())?.let { episode ->
                    episode.locked = false
                }
            }

            // Tracks with the fragment's own dramaItem, not the dramaItem passed in.
            DramaTracker.trackModuleShow(
                fragment.dramaItem,
                fragment.moduleName,
                fragment.moduleOrder,
                fragment.searchKeywords
            )

            fragment.dramaPlayCallBack?.onEpisodePlay(gzZpDrama.current)
        }
    }
