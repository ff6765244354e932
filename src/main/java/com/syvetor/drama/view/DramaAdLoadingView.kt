/*
 * Shows a loading overlay with a spinning image and a filling progress bar, then tries to load and
 * show a reward ad and reports through callback whether an ad was shown. Attaching to a window
 * starts both animators and, two seconds later, finds the host Activity and runs the ad flow. That
 * flow checks the withdraw-guide test value from DataCenter, fetches the fast ad config, builds a
 * two-entry price request for ACompareLoadCenter and listens for its results. Showing the ad or
 * detaching cancels the animators, and adShown lets only the first show or show-failed event
 * report.
 */
package com.syvetor.drama.view

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.R
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import unnamed.AdListener2
import unnamed.AuthError
import unnamed.ListValueParser
import unnamed.MainThreadRunner
import unnamed.StringDecoder

/**
 * JvmOverloads lets the overlay be inflated from XML or built in code with only a Context.
 */
class DramaAdLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Length in milliseconds of one 0-to-100 progress run; it is read only when the progress
     * animator is first built.
     */
    private var duration: Long = 4000
    /**
     * Gets true when an ad was shown or the 1105 path skips loading, and false on a missing
     * Activity, an unmatched test value, empty ad ids, a load failure or a show failure.
     */
    var callback: ((showAd: Boolean) -> Unit)? = null
    /**
     * Inflated with attachToRoot true, so the returned view is this overlay and the lazy lookups
     * below search its children.
     */
    private val rootContainer: View = LayoutInflater.from(context)
        .inflate(R.layout.gz_drama_ad_loading, this, true)
    private val lightIv: ImageView? by lazy {
        rootContainer.findViewById(R.id.light_iv)
    }

    private val progressBar: ProgressBar? by lazy {
        rootContainer.findViewById(R.id.progress_bar)
    }

    private val descTv: TextView? by lazy {
        rootContainer.findViewById(R.id.desc_tv)
    }

    /**
     * Each animator is built once on first start and then reused, so a detach and re-attach
     * restarts it from the beginning.
     */
    private var progressAnimator: ValueAnimator? = null
    private var rotateAnimator: ValueAnimator? = null
    /**
     * Last angle set by the rotation listener, in degrees from 0 up to 360.
     */
    private var rotationAngle = 0f
    /**
     * Set by the first show or show-failed event and never cleared, so later show events on this
     * view do not invoke callback again.
     */
    private var adShown = false

    init {
        // swallow clicks so they don't reach the views underneath
        rootContainer.setOnClickListener {  }
        descTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }




    /**
     * Runs 2000 ms after attach; every path ends in a callback invocation or in a load request
     * whose listener invokes it.
     */
    private fun loadAndShowNewUserAd(activity: Activity?) {
        if (activity == null) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            callback?.invoke(false)
            return
        }
        // Only the listed test values get an ad flow; any other value reports false at once.
        DataCenter.instance.getWithdrawGuideTest { withdrawGuideTest: Int ->
            if (UserUtil.isSourceCode1001(withdrawGuideTest) || UserUtil.isSourceCode1002(withdrawGuideTest) || UserUtil.isSourceCode1107(withdrawGuideTest) || UserUtil.isSourceCode1105(withdrawGuideTest) || UserUtil.isSourceCode1003(withdrawGuideTest) || UserUtil.isSourceCode1004(withdrawGuideTest) || UserUtil.isSourceCode1005(withdrawGuideTest) || UserUtil.isSourceCode5(withdrawGuideTest) || UserUtil.isSourceCode6(withdrawGuideTest) || UserUtil.isSourceCode8(withdrawGuideTest)) {
                DataCenter.instance.getFastAdConfig {
                    fastAdConfig ->
                    val adId = if (UserUtil.isSourceCode1002(withdrawGuideTest) || UserUtil.isSourceCode1107(withdrawGuideTest) || UserUtil.isSourceCode1003(withdrawGuideTest)) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                    val newUserAdId = if (UserUtil.isSourceCode1002(withdrawGuideTest) || UserUtil.isSourceCode1107(withdrawGuideTest) || UserUtil.isSourceCode1003(withdrawGuideTest)) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                    // This value prices the second request entry while the first entry is fixed at
                    // 1.0; a parsed 3.5 gives prices of 1.0 and 3.5.
                    val adEcpm = ListValueParser.parseSegment(fastAdConfig?.rewardVideoEcpmDiscount, 0)
                    val newUserAdEcpm = adEcpm
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + newUserAdEcpm
                    // Value 1105 passes the outer check but reports success without loading any
                    // ad.
                    if (UserUtil.isSourceCode1105(withdrawGuideTest)) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        callback?.invoke(true)
                        return@getFastAdConfig
                    }
                    if (adId.isEmpty() || newUserAdId.isEmpty()) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        callback?.invoke(false)
                        return@getFastAdConfig
                    }
                    val request = ACompareLoadCenter.AdRequest()
                    // Keys are ad ids, so if both ids were equal the map would keep one entry with
                    // the second price.
                    request.prices = mutableMapOf(
                        adId to ACompareLoadCenter.AdRequest.AdPrice().apply { price = 1.0 },
                        newUserAdId to ACompareLoadCenter.AdRequest.AdPrice().apply { price = newUserAdEcpm },
                    )
                    request.activity = activity
                    request.listener = object : AdListener2() {
                        // This path reports false without checking adShown, unlike the two show
                        // paths.
                        override fun onAdFailed(msg: String?) {
                            super.onAdFailed(msg)
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg
                            callback?.invoke(false)

                        }

                        override fun onAdShowed() {
                            super.onAdShowed()
                            // Stops the spinner and the bar as soon as the ad is shown.
                            cancelAnimators()
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            if (!adShown) {
                                adShown = true
                                callback?.invoke(true)
                            }
                        }

                        override fun onAdClosed() {
                            super.onAdClosed()
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            // The request leaves the load center on close; the failure paths do
                            // not remove it.
                            ACompareLoadCenter.getInstance().removeRequest(request)
                        }

                        override fun onAdLoaded() {
                            super.onAdLoaded()
                        }

                        override fun onAdShowFailed(error: AuthError?) {
                            super.onAdShowFailed(error)
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + error?.message
                            if (!adShown) {
                                adShown = true
                                callback?.invoke(false)
                            }
                        }
                    }
                    ACompareLoadCenter.getInstance().load(request)
                }
            } else {
                callback?.invoke(false)
            }
        }
    }

    private fun getActivity(): Activity? {
        // A context that is an Activity is used directly; any other context goes through
        // ActivityUtils.getActivityByContext, and a null result ends in the false callback.
        val activity1 = if (context is Activity) {
            context as Activity
        } else {
            null
        }
        return  activity1 ?: ActivityUtils.getActivityByContext(context)
    }


    private fun startRotation() {
        if (rotateAnimator == null) {
            // Animates a fraction from 0 to 1; with LinearInterpolator a fraction of 0.25 becomes
            // 90 degrees.
            rotateAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                addUpdateListener {
                    // 每次在动画刷新时做比对，避免不必要的更新
                    val animatedValue = it.animatedValue as Float
                    rotationAngle = animatedValue * 360f
                    // 检查是否需要更新旋转角度，避免不必要的更新
                    if (lightIv?.rotation != rotationAngle) {
                        lightIv?.rotation = rotationAngle
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lightIv?.rotation + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rotationAngle
                    }
                }
                // Inside apply this sets the animator's own duration, so one full turn takes 2000
                // ms, apart from the field above.
                duration = 2000
                // Repeats until cancelAnimators runs on ad show or on detach.
                repeatCount = ValueAnimator.INFINITE
            }
        }
        rotateAnimator?.start()
    }

    private fun startProgressAnimation() {
        if (progressAnimator == null) {
            // Runs linearly from 0 to 100 over the duration field, so with 4000 ms the bar reads
            // about 25 after one second and stays at 100 without repeating.
            progressAnimator = ValueAnimator.ofInt(0, 100).also {
                it.interpolator = LinearInterpolator()
                it.addUpdateListener {
                    progressBar?.let { bar ->
                        val animatedValue = it.animatedValue as Int
                        // Several frames can yield the same int, so progress is set only when the
                        // value changes.
                        if (animatedValue != bar.progress) {
                            bar.progress = animatedValue
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + progressBar?.progress + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + animatedValue
                        }
                    }
                }
                it.duration = duration
            }
        }
        progressAnimator?.start()
    }

    private fun cancelAnimators() {
        // Cancel leaves the bar and image at their current values, and the next start begins again
        // from 0.
        progressAnimator?.cancel()
        rotateAnimator?.cancel()
    }

    private fun startAnimations() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        startRotation()
        startProgressAnimation()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimations()
        // The delay lets the animations run for two seconds before loading; each attach posts
        // another delayed load.
        MainThreadRunner.runOnUiThreadDelayed({
            loadAndShowNewUserAd(getActivity())
        }, 2000)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimators()
    }
}
