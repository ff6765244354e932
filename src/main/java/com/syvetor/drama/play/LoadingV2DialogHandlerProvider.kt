/*
 * Each call creates a new Handler on the main looper; none is shared.
 */
package com.syvetor.drama.play

import android.os.Handler
import android.os.Looper

object LoadingV2DialogHandlerProvider : () -> Handler {

    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }

}
