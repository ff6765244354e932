/*
 * Shows a reward dialog that the user cannot cancel with back or an outside tap, with a spinning
 * red-pack image. It has three exits: watch a video, close, or give up. The caller sets the
 * callbacks and progressRedpackBean before showing it. onStart turns that bean into the balance,
 * give-up and bottom texts and starts the spin, and onStop cancels the spin. The give-up exit
 * passes the on-screen position of the red pocket image to its callback.
 */
package com.syvetor.drama.play

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.DecimalUtils
import unnamed.ProgressRedpackBean
import unnamed.StringDecoder
import unnamed.ViewUtils

class DoubleItRedEnvelopeViewDialog(context: Context) :
    NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    var watchVideoRunnable: (() -> Unit)? = null
    /**
     * The argument is the red pocket's window bounds as returned by ViewUtils.getWindowBounds. It
     * is null when the image view is absent from the layout.
     */
    var giveUpRunnable: ((IntArray?) -> Unit)? = null
    private var animator: ValueAnimator? = null
    private val ivRedPack by lazy { findViewById<View?>(R.id.iv_red_pack_ani) }
    private val ivRedPocket by lazy { findViewById<View?>(R.id.iv_red_pocket) }
    private val tvRedEnvelopeBottom by lazy { findViewById<TextView?>(R.id.tv_red_envelope_bottom) }
    private val tvBalanceNum by lazy { findViewById<TextView?>(R.id.tv_balance_num) }
    private val tvGiveUup by lazy { findViewById<TextView?>(R.id.give_up) }
    override fun getLayoutResource(): Int = R.layout.gz_drama_doubleit_red_envelope_dialog

    override fun init() {
        super.init()
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<TextView?>(R.id.tv_balance_unit)?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        findViewById<TextView>(R.id.give_up)?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        // Same spin as the other dialog: a linear 10-second turn, driven by animatedFraction times
        // 360 and repeated indefinitely.
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            duration = 10000
            addUpdateListener {
                ivRedPack?.rotation =
                    it.animatedFraction * 360
            }
        }
        findViewById<View?>(R.id.red_envelope_bottom)?.setOnClickListener {
            dismiss()
            watchVideoRunnable?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        findViewById<View?>(R.id.iv_close)?.setOnClickListener {
            dismiss()
            closeRunnable?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        tvGiveUup?.setOnClickListener {
            // location of the red pocket on screen, handed to the give-up callback
            var point: IntArray? = null
            ivRedPocket?.apply {
                // The bounds are read before dismiss(), while the dialog's views are still shown.
                point = ViewUtils.getWindowBounds(this)
            }
            dismiss()
            // The callback runs after the dialog is dismissed.
            giveUpRunnable?.invoke(point)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // The bean is read on every start, so it must be assigned before show(). If it is null,
        // all three texts keep their layout values.
        if (progressRedpackBean != null) {
            progressRedpackBean?.run {
                val value = this.info.coinList
                // With a null or empty coinList, the balance and give-up texts are left unchanged,
                // but the bottom text below is still filled from amount.
                if (!value.isNullOrEmpty()) {
                    // Only the final coin entry is shown. With coinList [10, 20, 50], the balance
                    // reads "+" followed by DecimalUtils.formatNumber(50).
                    val amount = value.last()
                    val addBalance = DecimalUtils.formatNumber(amount)
                    tvBalanceNum?.text = "+$addBalance"
                    tvGiveUup?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "" + addBalance + ""
                }
                // Here this.amount is the bean's own amount, separate from the coinList entry
                // shown above.
                tvRedEnvelopeBottom?.text =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "" + DecimalUtils.formatNumber(this.amount) + ""
            }
        }
        animator?.start()
    }

    override fun onStop() {
        super.onStop()
        // Cancelling on stop keeps the infinite animator from running after dismissal. onStart
        // starts it again.
        animator?.cancel()
    }

    var closeRunnable: (() -> Unit)? = null
    /**
     * When set to null, onStart leaves all reward texts as the layout defines them.
     */
    var progressRedpackBean: ProgressRedpackBean? = null
}
