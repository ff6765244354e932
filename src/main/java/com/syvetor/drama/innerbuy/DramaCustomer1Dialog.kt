/*
 * Shows a full-screen overlay with two panels, each hosting a fragment obtained through ARouter.
 * showOne stores the activity and close callback, and show depends on that activity to place its
 * fragment and set the navigation bar colour. show resets both panels and slides the first one up
 * into view. Tapping the first panel's button switches to the second panel and starts a
 * three-second countdown on a main-thread handler. Once the countdown reaches zero, the second
 * button hides the overlay and runs the callback. hide slides whichever panel is visible
 * off-screen and then sets the navigation bar back to black.
 */
package com.syvetor.drama.innerbuy

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath

import unnamed.DimenUtil
import unnamed.PageEventTracker
import unnamed.StringDecoder
import unnamed.UserProfile

@SuppressLint("")
class DramaCustomer1Dialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) :
    FrameLayout(context, attrs) {

    /**
     * Set by show and passed, together with info, to every PageEventTracker call.
     */
    private var overrideSlotId: String? = null
    /**
     * Set only by showOne. While it is null, show skips placing the second fragment and skips the
     * navigation bar colour change.
     */
    private var activity: FragmentActivity? = null

    private val viewOne: View by lazy {
        findViewById<View>(R.id.view_one)
    }
    private val viewOneTitle: TextView by lazy {
        findViewById<TextView>(R.id.view_one_title)
    }
    private val viewTwoTitle: TextView by lazy {
        findViewById<TextView>(R.id.view_two_title)
    }
    private val viewOneButton: TextView by lazy {
        findViewById<TextView>(R.id.view_one_button)
    }
    private val oneVClose: View by lazy {
        findViewById<View>(R.id.one_v_close)
    }
    private val viewTwo: View by lazy {
        findViewById<View>(R.id.view_two)
    }
    private val viewTwoButton: TextView by lazy {
        findViewById<TextView>(R.id.view_two_button)
    }
    private val twoVClose: View by lazy {
        findViewById<View>(R.id.two_v_close)
    }

    // Seconds left before the second view's button can be used
    private var countdown = 3
    /**
     * Posts to the main looper, so countdown ticks run on the UI thread and can update the button
     * directly.
     */
    private val countdownHandler: Handler by lazy {
        createCountdownHandler()
    }

    /**
     * Run only from the second button after the countdown ends, not from hide or the close
     * buttons.
     */
    private var closeCallback: Runnable? = null

    /**
     * Supplies the commodity id for the second panel's fragment and is reported with each tracked
     * event.
     */
    private var info: UserProfile.MemberInfo.MemberGoods? = null

    init {
        View.inflate(context, R.layout.gz_dialog_drama_customer_1, this)
        // A clickable FrameLayout consumes touches, so taps on the overlay do not reach the views
        // underneath it.
        isClickable = true
        oneVClose.setOnClickListener(this::onOneCloseClick)

        viewOneButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        viewOneButton.setOnClickListener(this::onOneButtonClick)

        viewTwoButton.setOnClickListener(this::onViewTwoButtonClick)
        twoVClose.setOnClickListener(this::onTwoCloseClick)

        val appName = AppUtils.getAppName()
        viewOneTitle.text =
            appName + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + appName +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
        viewTwoTitle.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        viewTwoButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The overlay stays hidden until show is called.
        visibility = INVISIBLE
    }

    private fun createCountdownHandler(): Handler {
        return Handler(Looper.getMainLooper())
    }

    private fun onOneCloseClick(v: View) {
        hide()
    }

    private fun onTwoCloseClick(v: View) {
        hide()
    }

    /**
     * Resets the countdown to 3 and dims the second button to half opacity, which is how it looks
     * disabled until the countdown finishes.
     */
    private fun onOneButtonClick(v: View) {
        viewOne.visibility = INVISIBLE
        viewTwo.visibility = VISIBLE
        PageEventTracker.trackPageView(info, overrideSlotId)
        countdown = 3
        viewTwoButton.alpha = 0.5f
        updateCountdown()
    }

    private fun onCountdownTick() {
        countdown -= 1
        updateCountdown()
    }

    /**
     * Traced from 3: the label shows 3 and a tick is posted for 1000 ms later, then 2, then 1. At
     * 0 no further tick is posted and the button returns to full opacity, so the whole wait is
     * about three seconds.
     */
    private fun updateCountdown() {
        if (countdown == 0) {
            viewTwoButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            viewTwoButton.alpha = 1f
        } else {
            viewTwoButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countdown +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Clears any pending tick first, so a second tap on the first button restarts a single
            // countdown instead of running two at once.
            countdownHandler.removeCallbacksAndMessages(null)
            countdownHandler.postDelayed({
                onCountdownTick()
            }, 1000)
        }
    }

    private fun onViewTwoButtonClick(v: View) {
        // Taps are ignored until the countdown reaches 0. The overlay is then hidden at once,
        // without the slide animation or the navigation bar reset that hide performs.
        if (countdown == 0) {
            visibility = INVISIBLE
            closeCallback?.run()
            PageEventTracker.trackPageExit(info, overrideSlotId)
        }
    }

    fun showOne(activity: FragmentActivity, closeCallback: Runnable) {
        this.closeCallback = closeCallback
        this.activity = activity
        // commitAllowingStateLoss lets the transaction go ahead even after the activity has saved
        // its state.
        val customerFragment =
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaRouterPath.getUserPageUrl())
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false).navigation() as Fragment
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.view_one_webView, customerFragment).commitAllowingStateLoss()
    }

    fun show(
        info: UserProfile.MemberInfo.MemberGoods?,
        overrideSlotId: String,
    ) {
        this.info = info
        this.overrideSlotId = overrideSlotId
        // With null info no new fragment is placed, so the second panel keeps whatever fragment it
        // already held.
        if (info != null) {
            val customerFragment =
                ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        DramaRouterPath.buildPath(info.commodityId)
                    )
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                    .navigation() as Fragment
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.view_two_webView, customerFragment)?.commitAllowingStateLoss()
        }
        visibility = VISIBLE
        // The first panel starts one gz_dp_400 dimension below its resting place and slides up to
        // 0 over 300 ms. The second panel's offset is reset because hide may have left it pushed
        // down by its own height.
        viewOne.translationY = DimenUtil.getDimension(R.dimen.gz_dp_400)
        viewOne.visibility = VISIBLE
        viewTwo.translationY = 0f
        viewTwo.visibility = INVISIBLE
        activity?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_ffffff))
        }
        // Cancelling and clearing the listener stops a running hide animation's end callback from
        // making the overlay invisible again right after it is reshown.
        viewOne.animate().cancel()
        viewOne.animate().setListener(null)
        viewOne.animate().translationY(0f).setDuration(300).start()


        PageEventTracker.trackPageEntry(info, overrideSlotId)
    }

    /**
     * Returns true only when a hide animation was started. It returns false when the overlay is
     * not visible or neither panel is visible. The second panel is checked before the first.
     */
    fun hide(): Boolean {
        if (visibility == VISIBLE) {
            if (viewTwo.visibility == VISIBLE) {
                viewTwo.animate().cancel()
                viewTwo.animate().setListener(null)
                viewTwo.animate().translationY(viewTwo.height.toFloat()).setDuration(300)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            super.onAnimationEnd(animation)
                            // The overlay becomes invisible only when the slide ends, so the panel
                            // stays visible while it moves.
                            visibility = INVISIBLE
                            activity?.let {
                                BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_000000))
                            }
                        }
                    }).start()
                return true
            } else if (viewOne.visibility == VISIBLE) {
                viewOne.animate().cancel()
                viewOne.animate().setListener(null)
                viewOne.animate().translationY(DimenUtil.getDimension(R.dimen.gz_dp_400)).setDuration(300)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            super.onAnimationEnd(animation)
                            visibility = INVISIBLE
                            activity?.let {
                                BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_000000))
                            }
                        }
                    }).start()
                return true
            }
        }
        return false
    }
}
