/*
 * Each invoke returns a new Handler running posts on the main thread.
 */
package com.syvetor.drama.innerbuy

import android.os.Handler
import android.os.Looper

object LoadingV2DialogNoADHandlerProvider : Function0<Handler> {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
