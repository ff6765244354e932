/*
 * Shows a config's text in white on a translucent dark box over the activity, in a transparent
 * window that closes on an outside touch. Each show call builds a new text view. A positive
 * duration posts a dismissal on the main thread after that many milliseconds.
 */
package com.syvetor.web.view.webdialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView

/** A short tip over the page: [Config.content] for [Config.duration] ms (-1: until closed). */
class Dialog2(private val activity: Activity) : Dialog(activity) {

    class Config {
        @JvmField
        var duration: Long = -1

        @JvmField
        var content: String? = null
    }

    fun show(config: Config?) {
        // A null config or a finishing activity shows nothing.
        if (config == null || activity.isFinishing) return
        val text = TextView(activity).apply {
            text = config.content
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(Color.parseColor("#CC000000"))
        }
        setContentView(text)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(true)
        show()
        // Both 0 and -1 keep the tip up; a duration of 3000 dismisses it after 3 s if it is still
        // showing.
        if (config.duration > 0) {
            Handler(Looper.getMainLooper()).postDelayed({ if (isShowing) dismiss() }, config.duration)
        }
    }
}
