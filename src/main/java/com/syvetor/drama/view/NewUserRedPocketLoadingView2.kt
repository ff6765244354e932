/*
 * A full-size overlay that inflates its loading layout into itself, swallows taps meant for views
 * beneath, fills its description text and runs a Lottie animation on request; the lazy child
 * lookups rely on init assigning rootView first.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.R

import unnamed.StringDecoder

class NewUserRedPocketLoadingView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    companion object {
        @JvmField
        val tag = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
    }

    private lateinit var rootView: View
    var callback: (Boolean.() -> Unit)? = null

    /**
     * Looked up on first access, which must come after init assigns rootView or the lateinit read
     * throws.
     */
    private val tvDesc: TextView? by lazy { rootView.findViewById(R.id.tv_desc) }
    private val lottieAnimationView: LottieAnimationView? by lazy { rootView.findViewById(R.id.lottie_animation_view) }

    init {
        // With attachToRoot true, inflate returns this FrameLayout, so rootView is the view
        // itself.
        rootView = LayoutInflater.from(context)
            .inflate(R.layout.gz_drama_new_user_red_pocket_loading2, this, true)
        // Consumes clicks so they don't reach the views underneath
        rootView.setOnClickListener {}
        tvDesc?.text = StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        )
    }

    private val activity: Activity?
        get() {
            // Uses the context directly when it is an Activity, otherwise asks ActivityUtils to
            // find one behind it; the result can still be null.
            val activity = if (context is Activity) context as Activity else null
            return activity ?: ActivityUtils.getActivityByContext(context)
        }


    fun playAnimation() {
        // Does nothing if the layout has no view with that id.
        lottieAnimationView?.playAnimation()

    }
}
