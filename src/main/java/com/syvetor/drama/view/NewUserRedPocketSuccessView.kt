/*
 * A full-screen overlay that shows a balance amount, a looping Lottie animation and an auto-close
 * countdown. Attaching it to a window starts the animation and, on an executor thread, fetches the
 * ad config. When that config has a positive redPacketAutoOpenSec, a one-second ticker updates the
 * countdown text on the main thread and calls confirmListener once the time runs out. The go and
 * close buttons forward to confirmListener and closeListener, and dismiss stops the animation and
 * timer, hides the view and removes it from its parent.
 */
package com.syvetor.drama.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.widget.textview.RegularTextView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import unnamed.DecimalUtils
import unnamed.StringDecoder

class NewUserRedPocketSuccessView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * These lazy lookups search rootView, so none may be read before init assigns it.
     */
    private val animationView by lazy {
        rootView.findViewById<LottieAnimationView>(R.id.lottie_animation_view)
    }

    private val goView by lazy {
        rootView.findViewById<RegularTextView>(R.id.iv_go)
    }
    private val closeView by lazy {
        rootView.findViewById<ImageView>(R.id.iv_close)
    }
    private val balanceNumDescView by lazy {
        rootView.findViewById<TextView>(R.id.tv_balance_num_desc)
    }
    private val balanceUnitRightView by lazy {
        rootView.findViewById<TextView>(R.id.tv_balance_num_unit_right)
    }
    private val balanceUnitLeftView by lazy {
        rootView.findViewById<TextView>(R.id.tv_balance_num_unit_left)
    }
    /**
     * This lookup searches this FrameLayout directly, which is the same tree, because the layout
     * is inflated with attachToRoot set to true.
     */
    private val balanceNumView by lazy {
        findViewById<TextView>(R.id.tv_balance_num)
    }
    var closeListener: (() -> Unit)? = null
    var confirmListener: (() -> Unit)? = null
    private var timerDisposable: Disposable? = null
    private val autoCloseTimeView by lazy {
        findViewById<TextView>(R.id.auto_close_time_tv)
    }

    private lateinit var rootView: View

    init {
        // With attachToRoot true, inflate returns this FrameLayout itself, so rootView refers to
        // this view.
        rootView = LayoutInflater.from(context)
            .inflate(R.layout.gz_drama_new_user_red_pocket_success_dialog_v2, this, true)
        balanceNumDescView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        goView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceUnitRightView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceUnitLeftView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        autoCloseTimeView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Swallows taps on the backdrop so they don't reach views underneath; tapping it does not
        // dismiss the overlay.
        rootView.setOnClickListener {
            //空白点击，无操作
        }
        goView?.setOnClickListener {
            confirmListener?.invoke()
        }
        closeView?.setOnClickListener {
            closeListener?.invoke()
        }
    }

    /**
     * Uses a direct cast when the context is an Activity, otherwise asks ActivityUtils to find
     * one; the result can still be null.
     */
    private fun getActivity(): Activity? {
        var activity: Activity? = null
        if (context is Activity) {
            activity = context as Activity
        }

        if (activity == null) {
            activity = ActivityUtils.getActivityByContext(context)
        }
        return activity
    }

    @SuppressLint("")
    private fun startCloseTimer() {
        // A null config, or a redPacketAutoOpenSec of zero or less, leaves the countdown off.
        DataCenter.getInstance().getFastAdConfig {
            it?.let {
                val targetTime = it.redPacketAutoOpenSec
                if (targetTime > 0) {
                    // Disposes any earlier ticker so that attaching again does not run two
                    // countdowns at once.
                    timerDisposable?.dispose()
                    // interval emits 0 at once and then one value per second. With targetTime 5
                    // the text reads 5, 4, 3, 2, 1, 0, and at tick 5 the ticker is disposed and
                    // confirmListener (not closeListener) fires.
                    timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            autoCloseTimeView?.text =
                                "${DecimalUtils.formatDouble(targetTime - it)}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
                            if (it >= targetTime) {
                                timerDisposable?.dispose()
                                confirmListener?.invoke()
                            }
                        }
                }
            }
        }

    }


    /**
     * Each call reloads the animation and restarts it, looping without end.
     */
    fun startAnimation() {
        animationView?.apply {
            setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            repeatCount = LottieDrawable.INFINITE
            repeatMode = LottieDrawable.RESTART
        }
        animationView?.playAnimation()
    }

    /**
     * Also cancels the countdown, so confirmListener no longer fires automatically after this.
     */
    fun stopAnimation() {
        timerDisposable?.dispose()
        animationView?.cancelAnimation()
    }

    fun setBalanceNum(num: String) {
        balanceNumView?.text = num
    }

    fun dismiss() {
        stopAnimation()
        visibility = GONE
        (parent as? ViewGroup)?.removeView(this)
    }

    /**
     * The timer is set up through the executor, but its ticks are still observed on the main
     * thread.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
        ComponentManager.getInstance().getExecutorProvider().execute {
            startCloseTimer()
        }
    }

    /**
     * Computed once, when the class is first initialized.
     */
    companion object {
        @JvmField
        val encodedText: String = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
    }

}
