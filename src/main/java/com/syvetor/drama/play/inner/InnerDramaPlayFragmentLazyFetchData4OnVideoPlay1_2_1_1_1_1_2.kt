/*
 * Returns a String callback with an empty body, passed last to requestEpisodeUrl.
 */
package com.syvetor.drama.play.inner

import kotlin.jvm.internal.Lambda

/**
 * lazyFetchData4
 */

fun OnVideoPlay1_2_1_1_1_1_2InnerDramaPlayFragmentLazyFetchData(): Function1<String, Unit> =
    object : Lambda<Unit>(1), Function1<String, Unit> {
        override fun invoke(p1: String) {

        }
    }
