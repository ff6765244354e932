/*
 * Runs the supplied callback when the animation ends; every other listener event keeps the
 * adapter's empty default.
 */
package com.syvetor.drama.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class FirstAnimatorEndListener(private val callback: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        callback.invoke()
    }

}
