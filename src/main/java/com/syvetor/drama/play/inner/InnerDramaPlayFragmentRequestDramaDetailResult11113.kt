/*
 * Returns a no-argument callback that reports a module load for dramaItem to DramaTracker, reading
 * the fragment's module name, order and search keywords at call time.
 */
package com.syvetor.drama.play.inner

import kotlin.jvm.internal.Lambda
import unnamed.DramaInfo
import unnamed.DramaTracker

fun InnerDramaPlayFragmentRequestDramaDetailResult3(dramaItem: DramaInfo, fragment: InnerDramaPlayFragment): () -> Unit =
    object : Lambda<Unit>(0), () -> Unit {
        override fun invoke() {
            DramaTracker.trackModuleLoad(
                dramaItem,
                fragment.moduleName,
                fragment.moduleOrder,
                fragment.searchKeywords
            )
        }
    }
