/*
 * Supplies a new Handler bound to the main thread's looper on every call.
 */
package com.syvetor.drama.play.csj

import android.os.Handler
import android.os.Looper

object VideoStatusHandlerFactory : Function0<Handler> {

    override fun invoke(): Handler {
        //与主线程绑定
        return Handler(Looper.getMainLooper())
    }

}
