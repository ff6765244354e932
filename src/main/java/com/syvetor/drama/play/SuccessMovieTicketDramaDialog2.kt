/*
 * Shows a reward dialog that displays either a ticket-and-balance reward or an exp-only reward,
 * and reports where the reward images sit on screen when it closes. initViews binds the views and
 * buttons. onStart uses config to set the title, the texts and which reward group is visible, and
 * starts the optional auto-close countdown. onShow records the on-screen rects of the visible
 * reward images and may hand them to the balance view's animation. onDismiss records the rects
 * again and passes them to the result callback that the closing path chose.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import unnamed.AnimationDialog3
import unnamed.DimenUtil
import unnamed.IntArrayCallback
import unnamed.StringDecoder

class SuccessMovieTicketDramaDialog2 @JvmOverloads constructor(activity: Activity) : AnimationDialog3(activity) {
    /**
     * Looked up on first access and then cached; both groups may be null, so every use is
     * null-safe. Their visibility, set in onStart, decides which images onShow and onDismiss
     * measure.
     */
    private val expBalanceGroupLazy: Group? by lazy {
        findViewById<Group>(R.id.g_exp_balance)
    }
    private val expGroupLazy: Group? by lazy {
        findViewById<Group>(R.id.g_exp)
    }

    private var expNumView2: TextView? = null
    private var rootContainer: ViewGroup? = null
    private var expUnit2View: TextView? = null
    private var expTicketImage2: ImageView? = null
    private var expNumView: TextView? = null
    private var expUnitView: TextView? = null

    private var balanceUnitView: TextView? = null
    private var balanceNumView: TextView? = null
    private var moveTicketImage: ImageView? = null
    private var balanceView: DramaBalanceView? = null
    private var aniContainer: ViewGroup? = null
    private var redPocketImage: ImageView? = null
    private var ticketTitleView: TextView? = null
    private var successOverTitle: ImageView? = null
    private var balanceDescView: TextView? = null
    private var goButton: TextView? = null
    private var autoCloseTimeView: TextView? = null
    private var titleImage: ImageView? = null
    private var countdownDisposable: Disposable? = null
    /**
     * Each rect holds x and y in the window, then width and height. A rect keeps its last value
     * when its group is not visible, and becomes null when the measured view has no size yet.
     */
    private var moveTicketRect:IntArray?=null
    private var redPocketRect:IntArray?=null
    /**
     * Chosen just before dismiss(): the go button picks endCallback, while the close button and
     * the countdown pick startCallback. Stays null until one of those paths runs, and then
     * onDismiss invokes nothing.
     */
    private var resultCallback:IntArrayCallback<in IntArray?, in IntArray?, Unit>?=null

    override fun getLayoutId(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog2
    }

    override fun initViews() {
        super.initViews()
        // Back presses and outside touches are ignored, so the ways shown here to close the dialog
        // are the go button, the close button and the countdown.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        rootContainer = findViewById(R.id.container)
        successOverTitle  = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)
        moveTicketImage = findViewById(R.id.iv_move_tickect)
        expTicketImage2 = findViewById(R.id.iv_move_tickect2)
        redPocketImage = findViewById(R.id.iv_red_pocket)
        expNumView = findViewById(R.id.tv_exp_num)
        expUnitView = findViewById(R.id.tv_exp_unit)
        expUnitView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        expUnit2View = findViewById(R.id.tv_exp_unit2)
        expUnit2View?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        expNumView2 = findViewById(R.id.tv_exp_num2)
        balanceNumView = findViewById(R.id.tv_balance_num)
        balanceUnitView = findViewById(R.id.tv_balance_unit)
        balanceUnitView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ticketTitleView = findViewById(R.id.tv_tickect_title)
        balanceDescView = findViewById(R.id.tv_balance_desc)
        autoCloseTimeView = findViewById(R.id.auto_close_time_tv)
        autoCloseTimeView?.text =  StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceView = findViewById(R.id.drama_balance_view)
        balanceView?.setAnimEnabled(false)
        aniContainer = findViewById(R.id.fl_ani)
        goButton = findViewById(R.id.iv_go)
        goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The callback must be assigned before dismiss(), because onDismiss invokes whatever
        // resultCallback holds at that moment.
        goButton?.setOnClickListener { view: View? ->
            resultCallback = endCallback
            balanceView?.visibility=View.INVISIBLE
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        findViewById<View?>(R.id.iv_close)?.setOnClickListener { view: View? ->
            balanceView?.visibility=View.INVISIBLE
            dismissWithResult()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        expTicketImage2?.setImageResource(R.drawable.hh_drama_detail_exp)
        redPocketImage?.setImageResource(R.drawable.hh_drama_detail_exp)
        moveTicketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    // Counts down from 3 once per second, then closes the dialog
    @SuppressLint("")
    private fun startCountdown() {
        // Any earlier countdown is disposed first, so repeated calls never run two timers. With an
        // initial delay of 0, the ticks are 0, 1, 2 and 3, showing 3, 2, 1 and 0. On tick 3, about
        // three seconds after the start, the countdown stops and the dialog closes.
        countdownDisposable?.dispose()
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { times: Long ->
                autoCloseTimeView?.text =  (3 - times).toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (times >= 3) {
                    countdownDisposable?.dispose()
                    dismissWithResult()
                }
            }
    }

    private fun dismissWithResult() {
        // Sets the callback used by the close button and the countdown, then dismisses, so
        // onDismiss reports through it.
        resultCallback = startCallback
        dismiss()
    }

    // x, y in the window, width and height; null while the view is not laid out
    private fun getViewRect(view: View): IntArray? {
        val location = IntArray(2)
        // A view that is not yet measured has zero width or height; that case returns null rather
        // than a rect. For example, a view at window position (40, 120) of size 100 by 60 gives
        // [40, 120, 100, 60].
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(location)
            val rect =  intArrayOf(location[0], location[1], view.width, view.height)
            return rect
        }
        return null
    }

    override fun onShow() {
        super.onShow()
        // Group visibility is assigned only inside the getBalanceInfo callback in onStart, so
        // these checks follow the layout chosen there.
        if (expBalanceGroupLazy?.visibility == View.VISIBLE) {
            moveTicketImage?.let {
                moveTicketRect = getViewRect(it)
            }
            redPocketImage?.let {
                redPocketRect = getViewRect(it)
            }
        }
        // This check runs second, so if both groups were visible, the exp image's rect would
        // replace the ticket rect.
        if (expGroupLazy?.visibility == View.VISIBLE) {
            expTicketImage2?.let {
                moveTicketRect = getViewRect(it)
            }
        }
        val config = this.config
        // The animation runs only with a config whose showAnimation is set and an existing
        // container. The rects passed may be null if the images were not measured.
        if (config != null && config.showAnimation) {
            aniContainer?.let { container ->
                balanceView?.show(container, moveTicketRect, redPocketRect, config)
            }
        }
    }

    override fun onDismiss() {
        // Disposing first stops a pending tick from calling dismissWithResult again while the
        // dialog is already closing.
        countdownDisposable?.dispose()
        if (expBalanceGroupLazy?.visibility == View.VISIBLE) {
            moveTicketImage?.let {
                moveTicketRect = getViewRect(it)
            }
            redPocketImage?.let {
                redPocketRect = getViewRect(it)
            }
        }
        if (expGroupLazy?.visibility == View.VISIBLE) {
            expTicketImage2?.let {
                moveTicketRect = getViewRect(it)
            }
        }
        // Arguments go in the order red-pocket rect, then ticket rect. In the exp-only layout the
        // red-pocket rect is whatever was last stored, possibly null.
        resultCallback?.invoke(redPocketRect, moveTicketRect)
        super.onDismiss()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        val config = this.config
        // With no config, none of the setup below runs: no countdown, texts or group visibility
        // are applied.
        if (config != null) {
            if (config.autoClose) {
                autoCloseTimeView?.let {
                    it.visibility = View.VISIBLE
                    startCountdown() }
            } else {
                autoCloseTimeView?.visibility = View.GONE
            }
            DataCenter.getInstance().getEpisodeBalanceAward {balance:Double->
                balanceDescView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())+(config.ticketAdd * balance).toInt()+""
            }
            // showAnimation is checked before isOver, so when both are set the success title at
            // 205dp wide is used. Only the isOver branch uses the 175dp title and shows
            // successOverTitle.
            if (config.showAnimation) {
                titleImage?.let {
                    it.layoutParams.width = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_205)
                    it.layoutParams.height = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_40)
                    it.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    it.requestLayout()
                }
                goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                successOverTitle?.visibility = View.INVISIBLE
            } else if (config.isOver) {
                titleImage?.let {
                    it.layoutParams.width = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_175)
                    it.layoutParams.height = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_40)
                    it.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                    it.requestLayout()
                }
                goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                successOverTitle?.visibility = View.VISIBLE
            } else {
                titleImage?.let {
                    it.layoutParams.width = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_205)
                    it.layoutParams.height = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_40)
                    it.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    it.requestLayout()
                }
                goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                successOverTitle?.visibility = View.INVISIBLE
            }
            // Without remaining balance only the exp reward is shown, otherwise the balance reward
            DataCenter.getInstance().getBalanceInfo { _ ->
                if (config.addBalanceValue <= 0.0) {
                    moveTicketImage?.visibility = View.INVISIBLE
                    redPocketImage?.visibility = View.INVISIBLE
                    balanceNumView?.visibility = View.INVISIBLE
                    balanceUnitView?.visibility = View.INVISIBLE
                    ticketTitleView?.visibility = View.INVISIBLE
                    expBalanceGroupLazy?.visibility = View.INVISIBLE
                    expUnitView?.visibility = View.INVISIBLE
                    expNumView?.visibility = View.INVISIBLE
                    expGroupLazy?.visibility = View.VISIBLE
                    expTicketImage2?.visibility = View.VISIBLE
                    expNumView2?.visibility = View.VISIBLE
                    expUnit2View?.visibility = View.VISIBLE
                } else {
                    ticketTitleView?.visibility = View.INVISIBLE
                    expTicketImage2?.visibility = View.INVISIBLE
                    expGroupLazy?.visibility = View.INVISIBLE
                    expNumView2?.visibility = View.INVISIBLE
                    expUnit2View?.visibility = View.INVISIBLE
                    expBalanceGroupLazy?.visibility = View.VISIBLE
                    moveTicketImage?.visibility = View.VISIBLE
                    redPocketImage?.visibility = View.VISIBLE
                    balanceNumView?.visibility = View.VISIBLE
                    balanceUnitView?.visibility = View.VISIBLE
                    expUnitView?.visibility = View.VISIBLE
                    expNumView?.visibility = View.VISIBLE
                }
                // expNumView2 and balanceNumView both show expAdd, while expNumView shows
                // ticketAdd. For example, an expAdd of 10 displays "+10" in both.
                expNumView2?.text = "+"+config.expAdd
                expNumView?.text = "+"+config.ticketAdd
                expUnitView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                balanceNumView?.text = "+"+config.expAdd
                balanceUnitView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }

        }
    }
}
