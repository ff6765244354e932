/*
 * Shows a circular progress badge for a red-envelope reward that counts steps up to a total and,
 * once full, lets the user open a doubling dialog. start2 reads the counts from a
 * ProgressRedpackBean and drives the cirque view's sweep. Each step callback raises progress,
 * requests reward data through DataCenter and plays playAddAnimation, which flies red-pocket
 * images to the balance icon and counts the shown balance upward. Clicks go to clickDoubleView,
 * which either shows a how-many-left tip or, when progress equals total, opens the doubling dialog
 * and routes its outcomes to listeners and EventBus events. reset cancels running animations and
 * pending tips and drops most listeners before the view is reused.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlin.jvm.JvmOverloads
import org.greenrobot.eventbus.EventBus
import unnamed.DecimalUtils
import unnamed.DimenUtil
import unnamed.DramaEvent
import unnamed.MainThreadRunner
import unnamed.ProgressRedpackBean
import unnamed.StringDecoder
import unnamed.ViewUtils

class DoubleItRedEnvelopeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) :
    FrameLayout(context, attrs) {

    /**
     * Views animated through their ViewPropertyAnimator (animate()); reset() walks this set to
     * cancel each one, then empties it.
     */
    private val animatingViews = mutableSetOf<View>()

    /**
     * Step counts copied from the bean in start2; clickDoubleView opens the doubling dialog only
     * when the two are equal.
     */
    private var total: Int = 0
    private var progress: Int = 0

    /**
     * Start offset for the "+amount" tip, which floats up from this distance back to translationY
     * 0.
     */
    private val translationDistance = DimenUtil.getDimension(R.dimen.gz_dp_64)
    /**
     * Kept so a new playAddAnimation call or reset() can cancel a previous run before its alpha
     * updates overwrite the new one.
     */
    private var textAnimator: AnimatorSet? = null
    private var floatAnimator: AnimatorSet? = null

    /**
     * Created on first click or video success, so the dialogs are not built unless the user
     * reaches them.
     */
    private val redEnvelopeDialog by lazy { DoubleItRedEnvelopeViewDialog(context) }
    private val successDialog by lazy { DoubleItSuccessRedEnvelopeViewDialog(context) }

    private var onShowListener: (() -> Unit)? = null
    private var successListener: (() -> Unit)? = null
    private var giveUpListener: ((ProgressRedpackBean?) -> Unit)? = null
    private var watchVideoListener: ((ProgressRedpackBean?) -> Unit)? = null           //观看双倍，弹窗点击事件
    /**
     * Receives a callback from this view; the host calls it with a string, or null, when its video
     * request finishes, and triggerStartWatchVideo reacts to that result.
     */
    private var videoRequestListener: ((Function1<String?, Unit>) -> Unit)? = null
    private var onTipHideListener: (() -> Unit)? = null
    private var onDialogShowListener: ((ProgressRedpackBean?) -> Unit)? = null
    private var messageListener: ((String?) -> Unit)? = null
    private var closeListener: ((ProgressRedpackBean?) -> Unit)? = null
    private var onPlayListener: (() -> Unit)? = null

    /**
     * Lazy lookups run findViewById on first use, which in init happens only after inflate() has
     * added the layout, so the ids resolve.
     */
    private val cirqueView: DoubleItRedEnvelopeCirqueView by lazy {
        findViewById<DoubleItRedEnvelopeCirqueView>(R.id.double_it_red_envelope_cirque_view)
    }
    private val circleText: TextView by lazy { findViewById<TextView>(R.id.tv_circle) }
    private val noFullTipText: TextView by lazy { findViewById<TextView>(R.id.tv_no_full_tip) }
    private val balanceNumText: TextView by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val balanceAddText: TextView by lazy { findViewById<TextView>(R.id.tv_balance_add) }
    private val balanceNumLayout: View by lazy { findViewById<View>(R.id.ll_balance_num) }
    private val balanceAddTip: View by lazy { findViewById<View>(R.id.ll_balance_add_tip) }
    private val aniLayout: ViewGroup by lazy { findViewById<ViewGroup>(R.id.fl_ani) }
    private val balanceNumIcon: View by lazy { findViewById<View>(R.id.iv_balance_num) }
    private val redPocketView: View by lazy { findViewById<View>(R.id.iv_red_pocket) }
    private val noFullTipArrow: View by lazy { findViewById<View>(R.id.tv_no_full_tip_arrow) }
    private val fullTipView: View by lazy { findViewById<View>(R.id.iv_full_tip) }
    private val fullTipBg: View by lazy { findViewById<View>(R.id.iv_full_tip_bg) }
    private val fullTipText: TextView by lazy { findViewById<TextView>(R.id.tv_full_tip) }
    private val balanceNumUnitText: TextView by lazy { findViewById<TextView>(R.id.tv_balance_num_unit) }
    private val balanceAddUnitText: TextView by lazy { findViewById<TextView>(R.id.tv_balance_add_unit) }


    /**
     * The no-arg Handler binds to the looper of the thread that first touches it; noFullTipHandler
     * schedules hideTips after a click.
     */
    private val noFullTipHandler by lazy { Handler() }
    private val llBalanceNumHandler by lazy { Handler() }

    init {
        // Inflates the layout into this FrameLayout itself, so the view ids below are direct
        // children of this view.
        inflate(context, R.layout.gz_drama_view_doubleit_red_envelope, this)

        // Stays hidden until start2 receives a type 0 bean with info.
        visibility = INVISIBLE

        // The full-tip image and the ring both route to clickDoubleView; the click is also
        // reported to the analytics tracking helper.
        fullTipView.setOnClickListener { view ->
            clickDoubleView()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        cirqueView.setOnClickListener { view ->
            clickDoubleView()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // Fixed unit and tip labels come from StringDecoder at construction and are not changed
        // later.
        balanceNumUnitText.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceAddUnitText.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        fullTipText.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }


    fun setSuccessListener(successListener: (() -> Unit)?) {
        this.successListener = successListener
    }

    fun setGiveUpListener(giveUpListener: ((ProgressRedpackBean?) -> Unit)?) {
        this.giveUpListener = giveUpListener
    }

    fun setVideoRequestListener(videoRequestListener: ((Function1<String?, Unit>) -> Unit)?) {
        this.videoRequestListener = videoRequestListener
    }

    fun setOnTipHideListener(onTipHideListener: (() -> Unit)?) {
        this.onTipHideListener = onTipHideListener
    }

    fun setOnDialogShowListener(onDialogShowListener: ((ProgressRedpackBean?) -> Unit)?) {
        this.onDialogShowListener = onDialogShowListener
    }

    fun setOnCloseListener(closeListener: ((ProgressRedpackBean?) -> Unit)?) {
        this.closeListener = closeListener
    }

    fun setMessageListener(messageListener: ((String?) -> Unit)?) {
        this.messageListener = messageListener
    }

    fun setOnShowListener(onShowListener: (() -> Unit)?) {
        this.onShowListener = onShowListener
    }

    fun setOnPlayListener(onPlayListener: (() -> Unit)?) {
        this.onPlayListener = onPlayListener
    }

    fun setOnWatchVideoListener(watchVideoListener: ((ProgressRedpackBean?) -> Unit)?) {
        this.watchVideoListener = watchVideoListener
    }

    /**
     * Getters return the currently stored callbacks, or null after reset() or if none was set.
     */
    fun getOnShowListener() = onShowListener

    fun getOnTipHideListener() = onTipHideListener

    /**
     * Plays three overlapping effects: the balance row fades in and out, the "+addValue" tip
     * floats up, and red pockets fly from location to the balance icon while the number counts up.
     * location is read as [x, y, width, height]; when it or the icon bounds are null, only the
     * text effects run.
     */
    fun playAddAnimation(
        balanceValue: String,
        addValue: String,
        location: IntArray?,
        overshootScale: Float,
    ) {
        // The row first shows balanceValue; the count-up later writes intermediate values and
        // finally restores balanceValue.
        balanceNumText.text = balanceValue
        balanceAddText.text = "+${addValue}"

        // Cancelling the previous set first stops its pending fade-out from hiding the row this
        // call just showed.
        animatingViews.add(balanceNumLayout)
        textAnimator?.cancel()
        balanceNumLayout.alpha = 0f
        balanceNumLayout.visibility = VISIBLE
        AnimatorSet().apply {
            val alphaInAni = ValueAnimator.ofFloat(0f, 1f)
            alphaInAni.interpolator = LinearInterpolator()
            alphaInAni.duration = 150
            alphaInAni.addUpdateListener { updateTipAlphaIn(it) }

            val alphaOutAni = ValueAnimator.ofFloat(1f, 0f)
            alphaOutAni.interpolator = LinearInterpolator()
            // Fade-in takes 150 ms, the row stays opaque for 1000 ms, then fades out from 1150 to
            // 1300 ms after start.
            alphaOutAni.startDelay = 1000 + 150
            alphaOutAni.duration = 150
            alphaOutAni.addUpdateListener { updateTipAlpha(it) }

            playTogether(alphaInAni, alphaOutAni)

            // Stored inside apply so the next call or reset() can cancel this set.
            this@DoubleItRedEnvelopeView.textAnimator = this

            start()
        }

        //动画
        floatAnimator?.cancel()
        // The tip starts transparent and lowered by translationDistance, so nothing shows during
        // the 400 ms start delay.
        balanceAddTip.alpha = 0f
        balanceAddTip.visibility = VISIBLE
        balanceAddTip.translationY = translationDistance
        val alphaAni = ValueAnimator.ofFloat(0f, 1f)
        alphaAni.interpolator = LinearInterpolator()
        alphaAni.duration = 100
        alphaAni.addUpdateListener { updateFullTipAlpha(it) }

        val floatAni = ValueAnimator.ofFloat(translationDistance, 0f)
        floatAni.interpolator = LinearInterpolator()
        floatAni.duration = 1000
        floatAni.addUpdateListener { updateFullTipTranslationY(this, it) }

        val alphaOutAni = ValueAnimator.ofFloat(1f, 0f)
        alphaOutAni.interpolator = LinearInterpolator()
        alphaOutAni.duration = 100
        alphaOutAni.addUpdateListener { updateFullTipAlphaOut(this, it) }

        // Runs in sequence: fade in 100 ms, rise 1000 ms, fade out 100 ms; with the 400 ms delay
        // the tip is gone about 1600 ms after the call.
        floatAnimator = AnimatorSet().apply {

            playSequentially(alphaAni, floatAni, alphaOutAni)

            startDelay = 400
            start()
        }

        // Bounds of the balance icon are the flight target and are read in the same [x, y, width,
        // height] form as location.
        val inWindowBounds = ViewUtils.getWindowBounds(balanceNumIcon)

        // Clears pockets left from an earlier call, since finished pockets stay in aniLayout at
        // scale 0.
        aniLayout.removeAllViews()
        if (location != null && inWindowBounds != null) {
            // Three pockets start 0, 100 and 200 ms apart; each flight lasts 500 ms, so they land
            // between 500 and 700 ms.
            flyRedPocket(this, location, inWindowBounds, overshootScale, 0)
            flyRedPocket(this, location, inWindowBounds, overshootScale, 100)
            flyRedPocket(this, location, inWindowBounds, overshootScale, 200)


            //余额更新
            AnimatorSet().apply {
                // The icon pulses 1 to 1.2 to 1 in 100 ms; repeatCount 1 plays it twice, about 200
                // ms in all.
                val iconAniSet = ValueAnimator.ofFloat(1f, 1.2f, 1f)
                iconAniSet.interpolator = LinearInterpolator()
                iconAniSet.repeatCount = 1
                iconAniSet.duration = 100
                iconAniSet.addUpdateListener { updateIconScale(this@DoubleItRedEnvelopeView, it) }

                // Drives the count-up from 0 to 1 over 200 ms; updateBalanceText turns each
                // fraction into a balance string.
                val numAni = ValueAnimator.ofFloat(0f, 1f)
                numAni.interpolator = LinearInterpolator()
                numAni.duration = 200
                numAni.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        balanceNumText.text = balanceValue
                        // AnimatorSet has no alpha, so this dims the whole badge back to 0.6 once
                        // the count-up ends.
                        alpha = 0.6f
                    }
                })
                numAni.addUpdateListener({ animator ->
                    updateBalanceText(addValue, balanceValue, this@DoubleItRedEnvelopeView, animator)
                })

                playTogether(iconAniSet, numAni)

                // Delay of 500 ms makes the pulse and count-up begin as the first pocket lands.
                startDelay = 500
                start()
            }
        }
    }

    private fun updateFullTipAlpha(animator: ValueAnimator) {
        balanceAddTip.alpha = animator.animatedValue as Float
    }

    companion object {
        /**
         * Companion helpers take the view as thiz, so the animator lambdas above reach its private
         * views through that parameter.
         */
        private fun updateIconScale(thiz: DoubleItRedEnvelopeView, animator: ValueAnimator) {
            thiz.balanceNumIcon.let {
                it.scaleX = animator.animatedValue as Float
                it.scaleY = animator.animatedValue as Float
            }
        }

        /**
         * Shows balanceValue plus addValue times the animator fraction, then pads or cuts the text
         * to balanceValue's length so the width stays steady during the count. For example, if the
         * sum formats to "12.6" and balanceValue is "12.50", one "0" is appended, giving "12.60";
         * a longer result is cut to five characters.
         */
        private fun updateBalanceText(
            addValue: String,
            balanceValue: String,
            thiz: DoubleItRedEnvelopeView,
            animator: ValueAnimator,
        ) {
            // A value that DecimalUtils cannot multiply throws; the exception is swallowed,
            // processA stays null and the label keeps its last text for that frame.
            var processA: String? = null
            try {
                processA = DecimalUtils.multiplyBigDecimals(addValue, animator.animatedValue.toString()).toString()
            } catch (e: Exception) {
            }

            if (processA != null) {
                var text = DecimalUtils.addAndFormat(balanceValue, processA)
                //补零或截断到余额的长度
                val length = balanceValue.length - text.length
                if (length > 0) {
                    for (index in 0 until length) {
                        text += "0"
                    }
                } else {
                    // When the lengths are equal this substring returns the whole text unchanged.
                    text = text.substring(0, balanceValue.length)
                }

                thiz.balanceNumText.text = text
            }
        }

        private fun updateFullTipTranslationY(thiz: DoubleItRedEnvelopeView, animator: ValueAnimator) = thiz.balanceAddTip.run {
            translationY = animator.animatedValue as Float
        }

        private fun updateFullTipAlphaOut(thiz: DoubleItRedEnvelopeView, animator: ValueAnimator) = thiz.balanceAddTip.run {
            alpha = animator.animatedValue as Float
        }

        /**
         * Adds one pocket image to aniLayout sized location[2] by location[3] and animates it for
         * 500 ms from location's top-left toward the target icon, shrinking from scale 1 to 0. The
         * X path uses OvershootInterpolator with overshootScale, so higher values swing further
         * past the icon; Y moves linearly.
         */
        private fun flyRedPocket(
            thiz: DoubleItRedEnvelopeView,
            location: IntArray,
            inWindowBounds: IntArray,
            overshootScale: Float,
            delay: Long,
        ) {
            val imageView = ImageView(thiz.context).apply {
                scaleType = ImageView.ScaleType.FIT_XY
                setImageResource(R.drawable.hh_drama_detail_red_pocket)
            }
            thiz.aniLayout.addView(imageView, FrameLayout.LayoutParams(location[2], location[3]))

            val aniA = location[1].toFloat()
            // Target Y lines up the centres of the pocket and the icon: with icon top 100 and
            // height 40 and pocket height 80, aniB = 100 - (80 - 40) / 2 = 80, so the pocket spans
            // 80 to 160, centred at 120 like the icon.
            val aniB = inWindowBounds[1] - (location[3] - inWindowBounds[3]) / 2f
            val aniC = location[0].toFloat()
            val aniD = inWindowBounds[0] - (location[2] - inWindowBounds[2]) / 2f

            AnimatorSet().apply {
                // Translation is set before the delay so a staggered pocket waits at the start
                // point instead of at 0,0.
                imageView.translationY = aniA
                imageView.translationX = aniC
                val aniX = ValueAnimator.ofFloat(aniC, aniD)
                aniX.interpolator = OvershootInterpolator(overshootScale)
                aniX.duration = 500
                aniX.addUpdateListener { thiz.updateTranslationX(imageView, it) }

                val aniY = ValueAnimator.ofFloat(aniA, aniB)
                aniY.interpolator = LinearInterpolator()
                aniY.duration = 500
                aniY.addUpdateListener { thiz.updateTranslationY(imageView, it) }

                val aniScale = ValueAnimator.ofFloat(1f, 0f)
                aniScale.interpolator = LinearInterpolator()
                aniScale.duration = 500
                aniScale.addUpdateListener { thiz.updateScale(imageView, it) }

                playTogether(aniX, aniY, aniScale)
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                    }
                })
                // The caller's delay staggers the pockets so they arrive one after another.
                startDelay = delay
                start()
            }
        }
    }

    private fun updateTranslationX(thiz: ImageView, animator: ValueAnimator) {
        thiz.translationX = animator.animatedValue as Float
    }

    private fun updateTranslationY(thiz: ImageView, animator: ValueAnimator) {
        thiz.translationY = animator.animatedValue as Float
    }

    private fun updateScale(thiz: ImageView, animator: ValueAnimator) {
        thiz.scaleX = animator.animatedValue as Float
        thiz.scaleY = animator.animatedValue as Float
    }

    /**
     * Both alpha helpers set the same property; one serves the fade-in and one the fade-out of the
     * row.
     */
    private fun updateTipAlpha(animator: ValueAnimator) {
        balanceNumLayout.alpha = animator.animatedValue as Float
    }

    private fun updateTipAlphaIn(animator: ValueAnimator) {
        balanceNumLayout.alpha = animator.animatedValue as Float
    }

    /**
     * Handles a tap on the badge: a full ring opens the doubling dialog, otherwise a
     * remaining-steps tip fades in for 3 seconds.
     */
    private fun clickDoubleView() {
        if (progress == total) {
            alpha = 1f
            //播放完成，触发双倍事件
            redEnvelopeDialog.progressRedpackBean = progressRedpackBean
            // DramaEvent(0) is posted on opening; each outcome path below posts DramaEvent(1).
            EventBus.getDefault().post(DramaEvent(0))
            redEnvelopeDialog.closeRunnable = {
                EventBus.getDefault().post(DramaEvent(1))
                closeListener?.invoke(progressRedpackBean)
            }
            // The dialog passes a position for the give-up case; when requestDramaUrl's callback
            // gets a non-null amount, the current balance plus that amount is animated from that
            // position.
            redEnvelopeDialog.giveUpRunnable = { location ->
                EventBus.getDefault().post(DramaEvent(1))
                giveUpListener?.invoke(progressRedpackBean)

                progressRedpackBean?.let { envelope ->
                    DataCenter.getInstance()
                        .requestDramaUrl(envelope.dramaId.toInt(), -1, 0) { addBalance ->
                            if (addBalance != null) {
                                DataCenter.getInstance().getBalanceInfo {
                                    val balanceValue = DecimalUtils.addBigDecimals(it.showBalance, addBalance.toString()).toString()
                                    // overshootScale 1 gives a small swing, against 8 used for
                                    // step rewards in showBalanceNum.
                                    playAddAnimation(balanceValue, addBalance, location, 1f)
                                }
                            }
                        }
                }
            }
            // Notifies the host and then asks it for the video through videoRequestListener.
            redEnvelopeDialog.watchVideoRunnable = {
                watchVideoListener?.invoke(progressRedpackBean)
                triggerStartWatchVideo()
            }
            // Called before show(), so the host sees the bean before the dialog appears.
            onDialogShowListener?.invoke(progressRedpackBean)
            redEnvelopeDialog.show()
        } else {
            setAlpha(1f)
            // Dropping pending callbacks first means a repeat tap restarts the 3 second window
            // instead of letting an older hideTips fade the tip early.
            noFullTipHandler.removeCallbacksAndMessages(null)
            this.animatingViews.add(noFullTipText)
            noFullTipText.animate().cancel()
            noFullTipText.alpha = 0f
            noFullTipText.visibility = View.VISIBLE
            noFullTipText.animate().setDuration(300).alpha(1f).start()

            this.animatingViews.add(noFullTipArrow)
            noFullTipArrow.animate().cancel()
            noFullTipArrow.alpha = 0f
            noFullTipArrow.visibility = View.VISIBLE
            noFullTipArrow.animate().setDuration(300).alpha(1f).start()

            // After 3000 ms the tip and arrow fade out over 300 ms and the badge dims back to 0.6.
            noFullTipHandler.postDelayed(::hideTips, 3000)
        }
    }

    private fun hideTips() {
        noFullTipText.animate().setDuration(300).alpha(0f).start()
        noFullTipArrow.animate().setDuration(300).alpha(0f).start()
        alpha = 0.6f
    }

    /**
     * Set by start2 and read by the click, dialog and step callbacks, which each see the latest
     * bean.
     */
    private var progressRedpackBean: ProgressRedpackBean? = null
    /**
     * Loads a bean and starts the ring. Only type 0 with non-null info shows the view and starts
     * the sweep; otherwise it only stores the bean and shows the pocket and ring children, while
     * the view keeps its current visibility.
     */
    fun start2(progressRedpackBean: ProgressRedpackBean?) {
        this.progressRedpackBean = progressRedpackBean
        redPocketView.visibility = VISIBLE
        cirqueView.visibility = VISIBLE
        this.progressRedpackBean?.let { bean ->
            if (bean.type == 0) {
                bean.info?.let { info ->
                    visibility = View.VISIBLE
                    total = info.total
                    progress = info.progress

                    circleText.text = "${progress}/${total}"
                    // The remaining count total - progress sits between two decoded fragments;
                    // showBalanceNum rebuilds it after each step.
                    noFullTipText.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (total - progress) +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())

                    circleText.visibility = VISIBLE
                    // The full-state tip is hidden and transparent until the sweep's finish
                    // callback fades it in.
                    fullTipView.alpha = 0f
                    fullTipBg.alpha = 0f
                    fullTipText.alpha = 0f

                    fullTipView.visibility = INVISIBLE
                    fullTipBg.visibility = INVISIBLE
                    fullTipText.visibility = INVISIBLE
                    // Passes the sweep duration and total - progress - 1; for total 5 and progress
                    // 2 that is 2. The first lambda runs per step and the second when the sweep
                    // finishes.
                    cirqueView.startSweepAnimation(
                        info.sweepDuration.toInt(),
                        total - progress - 1,
                        {
                            // Raising progress before showBalanceNum makes its coinList[progress -
                            // 1] index pick the coin for the step just reached.
                            progress++
                            showBalanceNum(info)

                            circleText.visibility = VISIBLE
                        },
                        {
                            // Forces the counter to total on finish if step callbacks left it
                            // short, so a click afterwards opens the dialog.
                            if (progress != total) {
                                progress = total
                                showBalanceNum(info)
                            }

                            alpha = 1f
                            // Shows the full badge at full opacity for 15 seconds, then dims it.
                            MainThreadRunner.postDelayed({
                                alpha = 0.6f
                            }, 15000)

                            circleText.visibility = INVISIBLE
                            noFullTipText.visibility = INVISIBLE

                            fullTipView.alpha = 0f
                            fullTipBg.alpha = 0f
                            fullTipText.alpha = 0f
                            fullTipView.visibility = VISIBLE
                            fullTipBg.visibility = VISIBLE
                            fullTipText.visibility = VISIBLE

                            // Added so reset() can cancel its fade-in; the background and text
                            // views are animated without being tracked.
                            animatingViews.add(fullTipView)

                            fullTipView.animate().setDuration(300).alpha(1f).start()
                            fullTipText.animate().setDuration(300).alpha(1f).start()
                            fullTipBg.animate().setDuration(300).alpha(1f).start()
                        }
                    )
                }
            }
        }
    }

    /**
     * Refreshes the counter labels and, when info is present, asks DataCenter for reward data for
     * the current step. A reward animation plays only while progress < total, so reaching the last
     * step plays none here; requestDramaUrl runs for every step, and its message goes to
     * messageListener.
     */
    private fun showBalanceNum(info: ProgressRedpackBean.RedEnvelopeInfo?) {
        if (info != null) {
            if (progress < total) {
                DataCenter.getInstance().getBalanceInfo { balanceInfo ->
                    alpha = 0.6f
                    // coinList[progress - 1] needs progress of at least 1, which holds because
                    // callers raise progress first; the icon flight starts at the red-pocket view
                    // with overshoot 8.
                    DataCenter.getInstance().dealShowFanli(info.coinList[progress - 1].toString()) { addBalance ->
                        playAddAnimation(
                            balanceInfo.showBalance,
                            addBalance,
                            ViewUtils.getWindowBounds(redPocketView),
                            8f
                        )
                    }
                }
            }
            progressRedpackBean?.let { bean ->
                DataCenter.getInstance().requestDramaUrl(bean.dramaId.toInt(), progress, 0) { message ->
                    messageListener?.invoke(message)
                }
            }
        }
        // Labels update even when info is null.
        circleText.text = "${progress}/${total}"
        noFullTipText.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (total - progress) +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Pause, start and resume pass straight to the ring; reset() cancels it instead.
     */
    fun stopCirqueAnimation() {
        cirqueView.pauseAnimation()
    }

    fun startCirqueAnimation() {
        cirqueView.startAnimation()
    }

    fun resume() {
        cirqueView.resumeAnimation()
    }

    /**
     * Prepares the view for reuse: cancels tracked and stored animators, removes flying pockets
     * and pending handler callbacks, stops the ring and clears nine listeners;
     * videoRequestListener is left as set.
     */
    fun reset() {
        animatingViews.run {
            forEach {
                it.animate()?.cancel()
            }
            clear()
        }

        textAnimator?.cancel()
        floatAnimator?.cancel()
        aniLayout.removeAllViews()
        cirqueView.cancelAnimation()
        noFullTipHandler.removeCallbacksAndMessages(null)
        llBalanceNumHandler.removeCallbacksAndMessages(null)

        setOnDialogShowListener(null)
        setOnCloseListener(null)
        setGiveUpListener(null)
        setOnWatchVideoListener(null)
        setOnPlayListener(null)
        setOnShowListener(null)
        setOnTipHideListener(null)
        setSuccessListener(null)
        setMessageListener(null)
    }

    /**
     * Shows the view and starts the ring with fixed arguments, keeping the counter visible on each
     * step.
     */
    fun test() {
        visibility = VISIBLE
        cirqueView.startSweepAnimation(3, 1000, {
            circleText.visibility = VISIBLE
        }, {

        })
    }

    /**
     * Asks the host for the video. When the callback gets a non-null string, the success dialog
     * opens and either of its buttons posts DramaEvent(1), animates the current balance plus that
     * string from the dialog's position and calls successListener; a null result opens nothing.
     */
    private fun triggerStartWatchVideo() {
        videoRequestListener?.invoke { link ->
            fun doubleItSuccessRedEnvelopeViewDone(ivRedPocketPosition: IntArray?, addBalance: String) {
                EventBus.getDefault().post(DramaEvent(1))
                DataCenter.getInstance().getBalanceInfo {
                    val balanceValue = DecimalUtils.addBigDecimals(it.showBalance, addBalance).toString()
                    playAddAnimation(balanceValue, addBalance, ivRedPocketPosition, 1f)
                }
                successListener?.invoke()
            }

            if (link != null) {
                successDialog.progressRedpackBean = progressRedpackBean
                // Close and go share one handler, so both outcomes credit the same amount.
                successDialog.closeRunnable = { position ->
                    doubleItSuccessRedEnvelopeViewDone(position, link)
                }
                successDialog.goRunnable = { position ->
                    doubleItSuccessRedEnvelopeViewDone(position, link)
                }
                // onPlayListener fires just before the success dialog is shown.
                onPlayListener?.invoke()
                successDialog.show()
            }
        }
    }


    /**
     * The getters below expose the stored callbacks so the host can read them back.
     */
    fun getOnPlayListener(): (() -> Unit)? {
        return onPlayListener
    }

    fun getMessageListener(): ((String?) -> Unit)? {
        return messageListener
    }

    fun getSuccessListener(): (() -> Unit)? {
        return successListener
    }

    fun getOnWatchVideoListener(): ((ProgressRedpackBean?) -> Unit)? {
        return watchVideoListener
    }

    fun getOnGiveUpListener(): ((ProgressRedpackBean?) -> Unit)? {
        return giveUpListener
    }

    fun getVideoRequestListener(): ((Function1<String?, Unit>) -> Unit)? {
        return videoRequestListener
    }

    fun getOnDialogShowListener(): ((ProgressRedpackBean?) -> Unit)? {
        return onDialogShowListener
    }

    fun getOnCloseListener(): ((ProgressRedpackBean?) -> Unit)? {
        return closeListener
    }
}
