/*
 * Shows a non-cancelable end-of-drama dialog with two buttons. Each button stores one of the
 * caller-supplied runnables as the pending action and dismisses the dialog. The overridden
 * callDismiss runs that pending action after the base dismissal.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import unnamed.StringDecoder

/**
 * Dialog shown when a drama has finished playing; runs the chosen action after it is dismissed.
 */
class DramaOverDramaDialog(var activity: Activity) : NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {

    private var title: TextView? = null
    var openRunnable: Runnable? = null
    var closeRunnable: Runnable? = null
    /**
     * Set by the most recent button tap. It stays null if the dialog is dismissed without a tap,
     * so callDismiss then runs nothing.
     */
    private var runnable: Runnable? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_over_drama_dialog
    }

    override fun init() {
        super.init()
        // Back presses and outside touches cannot close the dialog, so within this class it is
        // dismissed only through the two buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        title = findViewById(R.id.tv_title)
        title?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        findViewById<View?>(R.id.iv_open)?.setOnClickListener {
            // openRunnable is read at tap time, so a value assigned after init still takes effect.
            runnable = openRunnable
            dismiss()
        }

        findViewById<View?>(R.id.iv_close)?.setOnClickListener {
            runnable = closeRunnable
            dismiss()
        }
    }

    override fun callDismiss() {
        super.callDismiss()
        // Runs only after the base dismissal has completed.
        runnable?.run()
    }
}
