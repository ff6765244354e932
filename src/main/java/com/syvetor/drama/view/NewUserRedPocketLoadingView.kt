/*
 * A FrameLayout overlay that shows a loading state. It inflates its layout into itself, fills the
 * description text, and swallows clicks so they do not reach the views behind it. The Lottie
 * animation runs only when a caller invokes playLoadingAnimation.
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

/**
 * 描述: 新人红包加载页
 */
class NewUserRedPocketLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {
    companion object {
        @JvmField
        val label = StringDecoder.decode(byteArrayOf(
        ), byteArrayOf())
    }

    var onResultListener: ((Boolean) -> Unit)? = null

    /**
     * Assigned in init. The lazy lookups below depend on it, so reaching them before inflation
     * would throw.
     */
    private lateinit var rootView: View
    /**
     * Lazy, so the ID lookup runs once and the result is cached. The value is null if the layout
     * lacks this ID.
     */
    private val lottieView: LottieAnimationView? by lazy { rootView.findViewById(R.id.lottie_animation_view) }
    private val descText: TextView? by lazy { rootView.findViewById(R.id.tv_desc) }

    /**
     * Recomputed on each access. A direct Activity context is cast; otherwise ActivityUtils tries
     * to resolve one from the context.
     */
    private val activity: Activity?
        get() {
            val activity = if (context is Activity) context as Activity else null
            return activity ?: ActivityUtils.getActivityByContext(context)
        }

    init {
        // With attachToRoot true, inflate returns this FrameLayout itself, so rootView and this
        // are the same view.
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_red_pocket_loading, this, true)

        descText?.text = StringDecoder.decode(byteArrayOf(
        ), byteArrayOf())

        // Consume clicks so they don't reach the views underneath
        rootView.setOnClickListener {

        }
    }

    /**
     * Does nothing if the layout has no Lottie view.
     */
    fun playLoadingAnimation() {
        lottieView?.playAnimation()
    }
}
