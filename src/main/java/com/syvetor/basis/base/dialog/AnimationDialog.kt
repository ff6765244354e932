package com.syvetor.basis.base.dialog

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.syvetor.basis.R

/**
 * A dialog whose content is [getLayoutResource], set up in [init]; the theme brings the enter/exit
 * animation. Every dismiss goes through [callDismiss].
 */
abstract class AnimationDialog @JvmOverloads constructor(context: Context, theme: Int = R.style.customDialog) :
    AppCompatDialog(context, theme) {

    abstract fun getLayoutResource(): Int

    open fun init() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResource())
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        init()
    }

    override fun dismiss() {
        callDismiss()
    }

    /** Closes the dialog; subclasses run their close actions here. */
    open fun callDismiss() {
        super.dismiss()
    }
}
