/*
 * Zero-argument callback that hides the given view with GONE.
 */
package com.syvetor.drama.main

import android.view.View

/**
 * 隐藏标签遮罩
 */
class HideTabMaskLambda(private val view: View) : (() -> Unit) {
    override fun invoke() {
        view.visibility = View.GONE
    }

}
