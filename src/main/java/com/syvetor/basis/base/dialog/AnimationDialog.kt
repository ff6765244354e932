package com.syvetor.basis.base.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import androidx.appcompat.app.AppCompatDialog
import com.syvetor.basis.R

/**
 * A dialog whose content is [getLayoutResource], set up in [init]; the theme brings the enter/exit
 * animation, and a subclass may add its own in/out animation of the content ([getInAnimation],
 * [getOutAnimation]). Every dismiss goes through [callDismiss]; [dismissNoAnimation] skips the out animation.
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

    /** Played on the content when the dialog shows; none by default. */
    open fun getInAnimation(): AnimationSet? = null

    /** Played on the content before the dialog closes; none by default. */
    open fun getOutAnimation(): AnimationSet? = null

    private var animatingOut = false

    private fun contentRoot(): View? = findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)

    override fun onStart() {
        super.onStart()
        animatingOut = false
        getInAnimation()?.let { contentRoot()?.startAnimation(it) }
    }

    override fun dismiss() {
        if (animatingOut) return
        val out = getOutAnimation()
        val root = contentRoot()
        if (out == null || root == null || !isShowing) {
            callDismiss()
            return
        }
        animatingOut = true
        out.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                animatingOut = false
                callDismiss()
            }
        })
        root.startAnimation(out)
    }

    /** Closes the dialog at once, without the out animation. */
    fun dismissNoAnimation() {
        animatingOut = false
        callDismiss()
    }

    /** Closes the dialog; subclasses run their close actions here. */
    open fun callDismiss() {
        super.dismiss()
    }
}
