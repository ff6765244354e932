/*
 * Singleton factory whose every invoke returns a new Handler bound to the main looper.
 */
package com.syvetor.drama.play.inner

import android.os.Handler
import android.os.Looper
import kotlin.jvm.internal.Lambda

object InnerDramaPlayFragmentResumePauseHandler : Lambda<Handler>(0), () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
