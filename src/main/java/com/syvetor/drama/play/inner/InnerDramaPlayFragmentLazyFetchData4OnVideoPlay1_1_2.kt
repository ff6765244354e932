/*
 * Returns a String callback that ignores its argument and has dramaPlayCallBack, if set, play the
 * episode at gzZpDrama.current as read on each call.
 */
package com.syvetor.drama.play.inner

import kotlin.jvm.internal.Lambda
import unnamed.UserProfile

/**
 * lazyFetchData4
 */

fun OnVideoPlay1_1_2InnerDramaPlayFragmentLazyFetchData(fragment: InnerDramaPlayFragment, gzZpDrama : UserProfile.AppConfig.TopDrama): Function1<String, Unit> =
    object : Lambda<Unit>(1), Function1<String, Unit> {
        override fun invoke(p1: String) {
            fragment.dramaPlayCallBack?.onEpisodePlay(gzZpDrama.current)
        }
    }
