/*
 * Shows a balance bar with an experience count, a money balance, a withdraw button and a user
 * avatar, and animates rewards into it. bindBalance is the main entry: it toggles a finger guide
 * overlay and then runs successMovieTicketAni. That method counts the numbers up through
 * playHintAnimation and sends icon images flying from given screen bounds onto the bar through
 * startIvMoveTickectBalanceAni. refresh reloads values from DataCenter and UserCenter and sets the
 * click listeners, and showWithdrawHint briefly shows the next withdraw amount drawn with digit
 * images. Running hint animator sets are kept per view in runningAnimators so that a new run or a
 * detach can cancel them.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.UserCenter
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.web.DramaCommonWebView
import unnamed.AppConfig3
import unnamed.BalanceViewCallback
import unnamed.DecimalUtils
import unnamed.DimenUtil
import unnamed.EnvironmentDetector
import unnamed.GlideManagerProvider
import unnamed.GuideHolder
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder
import unnamed.ViewUtils

/**
 * Inflates its own layout in init, so every lazy findViewById field below must be first read after
 * construction has begun. BalanceViewCallback is the interface the host drives it through.
 */
class DramaBalanceView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), BalanceViewCallback {

    /**
     * Used as a raw pixel offset: the add-tip starts this far below its resting place and slides
     * up to 0.
     */
    private val dp64 by lazy { 64f }
    /**
     * Holds one hint AnimatorSet per target view (the count row or its add-tip), so a newer run on
     * the same view cancels the older one first. onDetachedFromWindow cancels everything held
     * here.
     */
    private val runningAnimators = HashMap<View, AnimatorSet>()
    private val llTicketNum by lazy { findViewById<ViewGroup>(R.id.ll_ticket_num) }
    private val ivTicketNum by lazy { findViewById<ImageView>(R.id.iv_ticket_num) }
    private val tvTicketNum by lazy { findViewById<TextView>(R.id.tv_ticket_num) }

    private val llBalanceNum by lazy { findViewById<ViewGroup>(R.id.ll_balance_num) }
    private val llBalanceAddTip by lazy { findViewById<View>(R.id.ll_balance_add_tip) }
    private val llExpAddTip by lazy { findViewById<View>(R.id.ll_exp_add_tip) }
    private val ivExpAdd by lazy { findViewById<ImageView>(R.id.iv_exp_add) }
    private val tvExpAdd by lazy { findViewById<TextView>(R.id.tv_exp_add) }
    private val tvBalanceAddUnit by lazy { findViewById<TextView>(R.id.tv_balance_add_unit) }
    private val ivBalanceAdd by lazy { findViewById<ImageView>(R.id.iv_balance_add) }
    private val ivBalanceNum by lazy { findViewById<ImageView>(R.id.iv_balance_num) }

    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvBalanceNumUnit by lazy { findViewById<TextView>(R.id.tv_balance_num_unit) }
    private val tvBalanceAdd by lazy { findViewById<TextView>(R.id.tv_balance_add) }

    private val userHeadIv by lazy { findViewById<ImageView>(R.id.user_head_iv) }
    private val withdrawals by lazy { findViewById<TextView>(R.id.withdrawals) }

    private val tvTicketTitle by lazy { findViewById<TextView>(R.id.tv_ticket_title) }
    private val tvNextWithdrawHintLeft by lazy { findViewById<TextView>(R.id.tv_next_withdraw_hint_left) }
    private val tvNextWithdrawHintRight by lazy { findViewById<TextView>(R.id.tv_next_withdraw_hint_right) }
    private val rlNextWithdrawHint by lazy { findViewById<ViewGroup>(R.id.rl_next_withdraw_hint) }
    private val llNextWithdrawHintMiddle by lazy { findViewById<LinearLayout>(R.id.ll_next_withdraw_hint_middle) }

    private val guideView2 by lazy { findViewById<GuideView2>(R.id.guide_view2) }
    private val vBalanceNum by lazy { findViewById<View>(R.id.v_balance_num) }
    private val fingerGuideView by lazy { findViewById<LottieAnimationView>(R.id.finger_guide_view) }
    private val ivAniLeft by lazy { findViewById<View>(R.id.iv_ani_left) }
    private val ivAniRight by lazy { findViewById<View>(R.id.iv_ani_right) }

    /**
     * Pixel sizes for the withdraw hint digits: dp7 is the width of a decimal point, dp14 the
     * width of a digit, and dp22 the height of both.
     */
    private val dp7 = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_7)
    private val dp14 = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_14)
    private val dp22 = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_22)

    /**
     * Created once on first use and then reused, so removeCallbacks can find and drop a fade-out
     * that is still pending.
     */
    private var hideHintTask: Runnable? = null
    /**
     * Set through setRouteEnabled; when false, the withdraw button's click does nothing.
     */
    private var routeEnabled = true
    /**
     * Set by refresh from the fetched user info; when true, clicks on the avatar are ignored.
     */
    private var hasUserHead = false

    /**
     * Lazy so that llBalanceNum is resolved only after the layout has been inflated;
     * playEnterAnimation hands it to guideView2.
     */
    private val dramaHolderBUIDone2 by lazy {
        GuideHolder(llBalanceNum, intArrayOf(
            DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_8), DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_26),
            DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_8), DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_26)
        ))
    }

    /**
     * The layout must be inflated before any lazy view field is read, because each of them calls
     * findViewById on this view.
     */
    init {
        View.inflate(context, R.layout.gz_drama_balance_2, this)
        OperateModeUtil.getInstance().getOperateMode {
            // Lottery mode uses INVISIBLE rather than GONE, so the ticket row keeps its space.
            // successMovieTicketAni still makes the row visible when experience is added.
            if (it == OperateModeUtil.MODE_LOTTERY) {
                llTicketNum.visibility = View.INVISIBLE
            } else {
                llTicketNum.visibility = View.VISIBLE
            }
        }

        tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        withdrawals.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvTicketTitle.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvNextWithdrawHintLeft.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvNextWithdrawHintRight.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }


    /**
     * These helpers read animatedValue as a Float, so they only work with animators built by
     * ValueAnimator.ofFloat.
     */
    private fun translateYFromAnimator(view: View, animator: ValueAnimator) {
        val offset = animator.animatedValue as Float
        view.translationY = offset
    }

    private fun translateXFromAnimator(view: ImageView, animator: ValueAnimator) {
        val offset = animator.animatedValue as Float
        view.translationX = offset
    }

    private fun translateYFromImageAnimator(view: ImageView, animator: ValueAnimator) {
        val offset = animator.animatedValue as Float
        view.translationY = offset
    }

    private fun applyScaleAnimation(view: ImageView, animator: ValueAnimator) {
        val scale = animator.animatedValue as Float
        view.scaleX = scale
        view.scaleY = scale
    }

    private fun applyScaleAnimationToView(view: View, animator: ValueAnimator) {
        val scale = animator.animatedValue as Float
        view.scaleX = scale
        view.scaleY = scale
    }

    private fun alphaFromAnimator(view: View, animator: ValueAnimator) {
        val alpha = animator.animatedValue as Float
        view.alpha = alpha
    }

    private fun alphaFromViewAnimator(view: View, animator: ValueAnimator) {
        val alpha = animator.animatedValue as Float
        view.alpha = alpha
    }



    /**
     * Pulses the icon and counts the number text from coinOld up by coinChange, and at the same
     * time floats the optional tip view up and fades it out. If count is null or coinOld is empty,
     * only the icon pulse and the tip run. The ticket call from successMovieTicketAni relies on
     * this.
     */
    private fun playHintAnimation(
        target: View,
        icon: View,
        count: TextView?,
        coinOld: String,
        coinChange: String,
        tip: View?,
        addSuffix: String
    ) {
        // Cancels the earlier set for this target first, so two quick rewards don't fight over the
        // same text and scale.
        runningAnimators[target]?.cancel()
        val set = AnimatorSet()
        // Scales 1 to 1.2 and back over 100 ms. With repeatCount 1 it plays twice, starting 500 ms
        // after the count begins.
        val iconAnimator = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
            interpolator = LinearInterpolator()
            repeatCount = 1
            startDelay = 500
            duration = 100
            addUpdateListener {
                applyScaleAnimationToView(icon, it)
            }

        }
        // Progress runs from 0 to 1 over 200 ms. updateCountText turns each fraction into an
        // in-between value, and the end listener writes the exact final sum.
        val countAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 200

            addListener(HintAnimatorListener(coinOld,coinChange,count,addSuffix))
            addUpdateListener {
                updateCountText(coinOld, coinChange, count, addSuffix,it)
            }
        }
        set.playTogether(iconAnimator, countAnimator)
        runningAnimators[target] = set
        set.start()
        // The tip is reset to invisible and pushed dp64 down before it becomes VISIBLE, so it
        // never flashes at its resting spot.
        if (tip != null) {
            tip.alpha = 0f
            tip.visibility = View.VISIBLE
            tip.translationY = dp64
            runningAnimators[tip]?.cancel()
            val tipSet = AnimatorSet()
            // After a 400 ms delay: fade in over 100 ms, slide up from dp64 to 0 over 1000 ms,
            // then fade out over 100 ms. The tip ends transparent but still VISIBLE.
            tipSet.playSequentially(
                ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100
                    addUpdateListener{
                        alphaFromAnimator(tip,it)
                    }
                            },
                ValueAnimator.ofFloat(dp64, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 1000
                    addUpdateListener{
                        translateYFromAnimator(tip,it)
                    }
                            },
                ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100
                    addUpdateListener{
                        alphaFromViewAnimator(tip,it)
                    }
                })
            tipSet.startDelay = 400
            runningAnimators[tip] = tipSet
            tipSet.start()
        }
    }

    /**
     * Writes addAndFormat(s, s1) plus the suffix when the count animation ends, so the last text
     * shown is the full sum and not a sampled frame.
     */
    private class HintAnimatorListener(var s: String,var s1: String,var view: TextView?,var s2: String) :
        AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            view?.text = DecimalUtils.addAndFormat(s, s1) + s2
        }
    }


    /**
     * Shows coinOld plus coinChange times the current fraction, and forces the result to the same
     * character count as coinOld so the number width does not jump. With an empty coinOld it
     * changes nothing.
     */
    private fun updateCountText(
        coinOld: String,
        coinChange: String,
        count: TextView?,
        addSuffix: String,
        anim: ValueAnimator,
    ) {
        if (!TextUtils.isEmpty(coinOld)) {
            var newCoinv = DecimalUtils.addAndFormat(coinOld,DecimalUtils.multiplyBigDecimals(coinChange,anim.animatedValue.toString()).toString())

            //新值比旧值短需要补齐位数
            if (coinOld.length - newCoinv.length > 0) {
                val offset = coinOld.length - newCoinv.length
                for (i in 0 until offset) {
                    newCoinv += "0"
                }
            } else {
                newCoinv = newCoinv.substring(0, coinOld.length)
            }
            count?.text = "$newCoinv$addSuffix"
        }
    }


    /**
     * location is where the experience icons fly from and redLocation is where the red pockets fly
     * from. The targets are the window bounds of ivTicketNum and ivBalanceNum. Labels and icons
     * are always updated, but counting and flying happen only when clickView is non-null.
     */
    private fun successMovieTicketAni(clickView: ViewGroup?, location: IntArray?, redLocation: IntArray?, balance: MovieTicketBalanceBean) {
        val viewUtils = ViewUtils
        // These are read before any text changes. Each one is set to null below when nothing was
        // added of its kind, and that null makes startIvMoveTickectBalanceAni skip that flight.
        var location0: IntArray? = viewUtils.getWindowBounds(ivTicketNum)
        var location1: IntArray? = viewUtils.getWindowBounds(ivBalanceNum)
        tvBalanceNum.text = balance.currentBalance.toString()
        tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceAdd.text = "+${balance.addBalance}"
        tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceAdd.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        ivTicketNum.setImageResource(R.drawable.hh_drama_detail_exp)
        ivExpAdd.setImageResource(R.drawable.hh_drama_detail_exp)
        tvExpAdd.text = "+${balance.addExp}"
        tvTicketNum.text = "${balance.expCount}"
        if (clickView != null) {
            if (balance.addExp > 0L) {
                llTicketNum.visibility = View.VISIBLE
                playHintAnimation(llTicketNum, ivTicketNum, null, "", "${balance.addExp}", llExpAddTip, "")
            } else {
                location0 = null
            }
            if (balance.addBalanceValue > 0.0) {
                // The count starts from currentBalance minus addBalance, so the text climbs to
                // currentBalance. Example: current "10.50" and add "0.50" starts the count at the
                // formatted 10.0 and ends on addAndFormat of the old value and "0.50".
                playHintAnimation(llBalanceNum, ivBalanceNum, tvBalanceNum, DecimalUtils.formatNumber(DecimalUtils.subtractStrings(balance.currentBalance,balance.addBalance).toDouble()), balance.addBalance, llBalanceAddTip, "")
            } else {
                location1 = null
            }
            // Clears whatever earlier runs added to clickView before the new flying images are
            // added to it.
            clickView.removeAllViews()
            // Three calls with delays of 0, 100 and 200 ms give a staggered trail of three images
            // for each kind that is flying.
            startIvMoveTickectBalanceAni(location, redLocation, location0, clickView, clickView, location1, 0)
            startIvMoveTickectBalanceAni(location, redLocation, location0, clickView, clickView, location1, 100)
            startIvMoveTickectBalanceAni(location, redLocation, location0, clickView, clickView, location1, 200)
        }
    }

    /**
     * Adds an image to flAni at the start bounds and moves it onto the end bounds while it shrinks
     * to scale 0. Entries 2 and 3 of each bounds array are used as width and height, and entries 0
     * and 1 as the start and end translations. The experience flight needs both of its arrays
     * non-null, and so does the red pocket flight.
     */
    private fun startIvMoveTickectBalanceAni(ivMoveTickectLocation: IntArray?, redLocation: IntArray?, ivTicketNumPositon: IntArray?, clickView: ViewGroup, flAni: ViewGroup, location1: IntArray?, startDelay: Long) {
        if (ivMoveTickectLocation != null && ivTicketNumPositon != null) {
            // The experience flight is built inside the operate mode callback, so it starts only
            // when that callback runs. The icon is the experience drawable in VIP or lottery mode,
            // and the move-ticket drawable otherwise.
            OperateModeUtil.getInstance().getOperateMode {
                val start1 = ImageView(clickView.context)
                val startLp1 = LayoutParams(ivMoveTickectLocation[2], ivMoveTickectLocation[3])
                start1.scaleType = ImageView.ScaleType.FIT_XY
                if (it != OperateModeUtil.MODE_VIP && it != OperateModeUtil.MODE_LOTTERY) {
                    start1.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                } else {
                    start1.setImageResource(R.drawable.hh_drama_detail_exp)
                }
                flAni.addView(start1, startLp1)

                val startX1 = ivMoveTickectLocation[0].toFloat()
                // Centres the flying image on the target. Example: a start width of 60 and a
                // target at x 300 with width 40 give 300 - (60 - 40) / 2 = 290.
                val endX1 = ivTicketNumPositon[0].toFloat() - (ivMoveTickectLocation[2] - ivTicketNumPositon[2]) / 2f
                val startY1 = ivMoveTickectLocation[1].toFloat()
                val endY1 = ivTicketNumPositon[1].toFloat() - (ivMoveTickectLocation[3] - ivTicketNumPositon[3]) / 2f
                start1.translationX = startX1
                start1.translationY = startY1
                val flyAnimator = AnimatorSet()
                val startXAnimator = ValueAnimator.ofFloat(startX1, endX1).apply {
                    // A tension of 20 makes the horizontal motion shoot far past the target and
                    // settle back within 800 ms, while Y and scale move linearly.
                    interpolator = OvershootInterpolator(20f)
                    duration = 800
                    addUpdateListener{
                        start1.translationX = it.animatedValue as Float
                    }
                }

                val startYAnimator: ValueAnimator = ValueAnimator.ofFloat(startY1, endY1).apply {
                    interpolator = LinearInterpolator()
                    duration = 800
                    addUpdateListener{
                        start1.translationY = it.animatedValue as Float
                    }
                }

                val scaleAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 800
                    addUpdateListener { anim ->
                        val scale = anim.animatedValue as Float
                        start1.scaleX = scale
                        start1.scaleY = scale
                    }
                }

                flyAnimator.playTogether(startXAnimator, startYAnimator, scaleAnimator)
                flyAnimator.startDelay = startDelay
                flyAnimator.start()
            }
        }
        // The red pocket flight uses the same centring math, but it is shorter (500 ms) and
        // overshoots only gently (tension 1).
        if (redLocation != null && location1 != null) {
            val start = ImageView(clickView.context)
            val startLp = LayoutParams(redLocation[2], redLocation[3])
            start.scaleType = ImageView.ScaleType.FIT_XY
            start.setImageResource(R.drawable.hh_drama_detail_red_pocket)
            flAni.addView(start, startLp)

            val startX = redLocation[0].toFloat()
            val endX = location1[0].toFloat() - (redLocation[2] - location1[2]) / 2f
            val startY = redLocation[1].toFloat()
            val endY = location1[1].toFloat() - (redLocation[3] - location1[3]) / 2f
            start.translationX = startX
            start.translationY = startY
            val flyAnimator = AnimatorSet()
            val startXAnimator = ValueAnimator.ofFloat(startX, endX).apply {
                interpolator = OvershootInterpolator(1f)
                duration = 500
                addUpdateListener{
                    translateXFromAnimator(start,it)
                                    }
            }

            val startYAnimator: ValueAnimator = ValueAnimator.ofFloat(startY, endY).apply {
                interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener{
                    translateYFromImageAnimator(start,it)
                }
            }

            val scaleAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener {
                    applyScaleAnimation(start,it)
                }

            }

            flyAnimator.playTogether(startXAnimator, startYAnimator, scaleAnimator)
            flyAnimator.startDelay = startDelay
            flyAnimator.start()
        }
    }

    /**
     * Asks DataCenter for the withdraw info and, when it is non-null, draws its amount one
     * character at a time. It fades the hint in over 300 ms and schedules a 300 ms fade-out 3 s
     * later.
     */
    override fun showWithdrawHint() {
        DataCenter.instance.requestWithdrawInfo {
            if (null != it) {
                val amountStr = it.amount
                val charArray = amountStr.toCharArray()
                llNextWithdrawHintMiddle.removeAllViews()
                for (c in charArray) {
                    val iv = ImageView(context)
                    // A '.' gets the narrow dp7 width and every other character gets dp14. For
                    // example, "1.5" becomes three images 14, 7 and 14 wide, all dp22 tall.
                    iv.layoutParams = LinearLayout.LayoutParams(if (c == '.') {
                        dp7
                    } else {
                        dp14
                    }, dp22)
                    iv.scaleType = ImageView.ScaleType.FIT_XY
                    iv.setImageResource(getDigitIconRes(c))
                    llNextWithdrawHintMiddle.addView(iv)
                }
                if (hideHintTask == null) {
                    hideHintTask = Runnable {
                        rlNextWithdrawHint.animate().alpha(0f).setDuration(300).start()
                    }
                }
                // Dropping any pending fade-out before posting a new one means repeated calls
                // restart the 3 s countdown instead of hiding the hint early.
                llNextWithdrawHintMiddle.removeCallbacks(hideHintTask)
                llNextWithdrawHintMiddle.postDelayed(hideHintTask, 3000)
                rlNextWithdrawHint.animate().alpha(1f).setDuration(300).start()
            }
        }
    }

    @DrawableRes
    private fun getDigitIconRes(c: Char): Int {
        return when (c) {
            '0' -> {
                R.drawable.drama_next_withdraw_hint_0
            }
            '1' -> {
                R.drawable.drama_next_withdraw_hint_1
            }
            '2' -> {
                R.drawable.drama_next_withdraw_hint_2
            }
            '3' -> {
                R.drawable.drama_next_withdraw_hint_3
            }
            '4' -> {
                R.drawable.drama_next_withdraw_hint_4
            }
            '5' -> {
                R.drawable.drama_next_withdraw_hint_5
            }
            '6' -> {
                R.drawable.drama_next_withdraw_hint_6
            }
            '7' -> {
                R.drawable.drama_next_withdraw_hint_7
            }
            '8' -> {
                R.drawable.drama_next_withdraw_hint_8
            }
            '9' -> {
                R.drawable.drama_next_withdraw_hint_9
            }
            '.' -> {
                R.drawable.drama_next_withdraw_hint_point
            }
            else -> {
                R.drawable.drama_next_withdraw_hint_point
            }
        }
    }

    override fun setRouteEnabled(enabled: Boolean) {
        routeEnabled = enabled
    }

    /**
     * When showGuide is set, it shows the guide overlay and finger, makes llBalanceNum clickable
     * and starts playEnterAnimation 300 ms later. Otherwise it hides the guide and sets the normal
     * background.
     */
    override fun bindBalance(clickView: ViewGroup?, location: IntArray?, redLocation: IntArray?, balance: MovieTicketBalanceBean) {
        if (balance.showGuide) {
            llBalanceNum.isClickable = true
            guideView2.visibility = View.VISIBLE
            fingerGuideView.visibility = View.VISIBLE
            DramaCommonWebView.getInstance().sendMessage("")
            guideView2.postDelayed({
                playEnterAnimation()
            }, 300)
        } else {
            vBalanceNum.setBackgroundResource(R.drawable.drama_detail_top_ticket_blance_hint2)
            guideView2.visibility = View.GONE
        }
        // If the caller gave no start bounds and asked for the default animation, the flights
        // start from the ivAniRight bounds (experience) and the ivAniLeft bounds (red pocket). The
        // local names shadow the parameters.
        if (location == null && redLocation == null && balance.playDefaultAni) {
            val viewUtils = ViewUtils
            val location = viewUtils.getWindowBounds(ivAniLeft)
            val location1 = viewUtils.getWindowBounds(ivAniRight)
            successMovieTicketAni(clickView, location1, location, balance)
        } else {
            successMovieTicketAni(clickView, location, redLocation, balance)
        }
    }

    /**
     * Returns true while the guide overlay is visible, so the host can treat back as handled.
     */
    override fun onBackPressed(): Boolean {
        return guideView2.visibility == View.VISIBLE
    }

    /**
     * Reloads the balance, the experience count and the avatar through async callbacks, then sets
     * the avatar and withdraw click listeners. Calling it again replaces those listeners instead
     * of adding more.
     */
    override fun refresh() {
        DataCenter.instance.getBalanceInfo {
            tvBalanceNum.text = it.showBalance
            tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        DataCenter.instance.getUserExpAndLevel { _, expCnt ->
            tvTicketNum.text = expCnt.toString()
        }
        UserCenter.getInstance().fetchUserInfo(true){

            it?.run {
                // With empty bindInfo the default head icon is shown and avatar clicks stay
                // active. Otherwise an image is loaded with Glide, cropped to a circle, and avatar
                // clicks are ignored.
                if (bindInfo.isNullOrEmpty()){
                    hasUserHead = false
                    userHeadIv.setImageResource(R.drawable.drama_user_head_default_icon)
                }else{
                    hasUserHead = true
                    GlideManagerProvider.getRequestManager(userHeadIv.context)
                        .load(bindNickname?.takeIf { it.isNotEmpty() } ?: bindDefault)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(userHeadIv)
                }
            }
        }

        userHeadIv.setOnClickListener {
            if (hasUserHead){
                return@setOnClickListener
            }

            // Login starts only when flag stays true, that is, unless both the environment check
            // and the channel comparison match.
            val channel = ComponentManager.instance.getAppProvider().channel
            var flag = true
            if (EnvironmentDetector.matchesPrimaryMarker(context) && StringDecoder.decode(byteArrayOf(), byteArrayOf()) == channel){
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                flag = false
            }
            if (flag){
                UserCenter.getInstance().login(UserLoginCallback())
            }
        }
        withdrawals.setOnClickListener {
            if (routeEnabled) {
                val activity = ActivityUtils.getActivityByContext(context)
                activity?.apply {
                    // While the guide is visible, the click opens the no-ad withdraw route and
                    // then hides the guide. Otherwise it opens the default withdraw route. With no
                    // Activity behind the context it does nothing.
                    if (guideView2.visibility == View.VISIBLE) {
                        DramaRouterPath.jumpToWithDrawNoAd(this, true)
                        hideTicketGuide()
                    } else {
                        DramaRouterPath.jumpToWithDrawDefault(this)
                    }
                }
            }
        }
    }

    private class UserLoginCallback :
        (AppConfig3?) -> Unit {
        override fun invoke(info: AppConfig3?) {}
    }

    /**
     * Switches the balance background to the guide variant, points guideView2 at the llBalanceNum
     * holder and starts both the guide and the finger Lottie animation.
     */
    private fun playEnterAnimation() {
        vBalanceNum.setBackgroundResource(R.drawable.drama_detail_top_ticket_blance_hint3)
        guideView2.setGuideHolder(dramaHolderBUIDone2)
        guideView2.startGuide()
        fingerGuideView.playAnimation()
    }

    /**
     * Undoes bindBalance's guide state: it hides the overlay and finger, stops the Lottie
     * animation, restores the normal background and makes llBalanceNum unclickable again.
     */
    private fun hideTicketGuide() {
        guideView2.visibility = View.GONE
        fingerGuideView.cancelAnimation()
        fingerGuideView.visibility = View.GONE
        vBalanceNum.setBackgroundResource(R.drawable.drama_detail_top_ticket_blance_hint2)
        llBalanceNum.isClickable = false
    }

    /**
     * Cancels the hint sets held in runningAnimators so their listeners stop writing to the views
     * after detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        runningAnimators.forEach {
            it.value.cancel()
        }
    }
}
