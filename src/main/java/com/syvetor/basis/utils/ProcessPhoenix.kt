package com.syvetor.basis.utils

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Restarts the app: the launcher activity starts again in a fresh task and the calling activity
 * closes. (The process itself is not killed: on this JVM host that would end the whole host.)
 */
object ProcessPhoenix {

    @JvmStatic
    fun restart(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
        (context as? Activity)?.finish()
    }
}
