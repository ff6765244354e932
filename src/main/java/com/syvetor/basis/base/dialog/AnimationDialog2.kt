package com.syvetor.basis.base.dialog

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog

/**
 * A dialog whose content is [getLayoutId], set up in [initView]; [applyNavBarColor] colours the
 * window, [afterShow] runs once it shows, and every dismiss goes through [performDismiss].
 */
abstract class AnimationDialog2(context: Context, themeId: Int) : AppCompatDialog(context, themeId) {

    abstract fun getLayoutId(): Int

    open fun initView() {}

    open fun applyNavBarColor() {}

    open fun afterShow() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        applyNavBarColor()
        initView()
    }

    override fun show() {
        super.show()
        afterShow()
    }

    override fun dismiss() {
        performDismiss()
    }

    /** Closes the dialog; subclasses run their close actions here. */
    open fun performDismiss() {
        super.dismiss()
    }
}
