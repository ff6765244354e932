package com.syvetor.drama.view

import android.content.Context
import android.widget.TextView
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import unnamed.MainThreadRunner

/**
 * A toast-like message over the new-user tip (the ad page's second-ad hint): shown [showToast]'s delay after the
 * call, closed again after its duration.
 */
class DramaToastDialogView(context: Context) : AnimationDialog(context) {

    private var text: String = ""

    override fun getLayoutResource(): Int = R.layout.gz_drama_toast_dialog

    override fun init() {
        setCanceledOnTouchOutside(true)
    }

    override fun onStart() {
        super.onStart()
        findViewById<TextView>(R.id.tv_content)?.text = text
    }

    fun showToast(text: String, delayMillis: Long, durationMillis: Long) {
        this.text = text
        MainThreadRunner.postDelayed({
            show()
            MainThreadRunner.postDelayed({ dismiss() }, durationMillis)
        }, delayMillis)
    }
}
