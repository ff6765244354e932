/*
 * A FrameLayout that inflates its own layout and plays two looping effects together: an image
 * sliding diagonally across the view and a Lottie animation. Both animations are created and set
 * up on the first start and reused after that, so start and stop can be called repeatedly.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.syvetor.drama.R
import com.syvetor.drama.util.UserUtil

import kotlin.jvm.JvmOverloads

import unnamed.StringDecoder

class LightAnimatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var animation: Animation? = null
    private var lottieView: LottieAnimationView? = null
    private var inflatedView : View? = null
    /**
     * inflate with this as root attaches the views and returns this layout, so the lookup searches
     * this view's own children.
     */
    private val lightIv: ImageView? by lazy {
        inflatedView?.findViewById<ImageView>(R.id.light_iv)
    }

    init {
        inflatedView = LayoutInflater.from(context).inflate(R.layout.gz_drama_light_animator_view, this)
    }

    /**
     * Stops both effects but keeps the objects, so the next start reuses them.
     */
    fun stopLightAnimation() {
        lightIv?.clearAnimation()
        lottieView?.cancelAnimation()
    }

    fun startLightAnimation() {
        // The image moves from one own-size step up and left to one step down and right, crossing
        // the view diagonally every 3 s without end.
        if (animation == null) {
            // X、Y 方向均从 -1 倍自身尺寸平移到 1 倍自身尺寸
            animation = TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                -1.0f,
                Animation.RELATIVE_TO_SELF,
                1.0f, Animation.RELATIVE_TO_SELF,
                -1.0f, Animation.RELATIVE_TO_SELF, 1.0f
            )
            animation!!.duration = 3000L
            animation!!.repeatCount = TranslateAnimation.INFINITE
            animation!!.repeatMode = TranslateAnimation.RESTART
        }
        lightIv?.startAnimation(animation)

        // The Lottie view is looked up and set up only once, and its animation source depends on
        // whether guideStatus equals 1.
        if (lottieView == null) {
            lottieView = inflatedView?.findViewById(R.id.lottie_animation_view)
            lottieView?.apply {

                if (UserUtil.guideStatus == 1) {
                    setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                } else {
                    setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                repeatCount = LottieDrawable.INFINITE
                repeatMode = LottieDrawable.RESTART
            }
        }
        // Runs on every start call, including after the first setup.
        lottieView?.playAnimation()
    }
}
