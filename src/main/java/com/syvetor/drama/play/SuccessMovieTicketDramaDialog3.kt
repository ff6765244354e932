/*
 * Shows a dialog for a movie-ticket balance award that back press and outside touches cannot
 * dismiss. initView binds the views and listeners. onStart fills the title, button label and award
 * numbers from the config and from DataCenter callbacks. afterShow measures the red packet image
 * and may start the balance view's show toward it. The go and close buttons each store a different
 * close callback before calling dismiss. performDismiss then stops any countdown, remeasures the
 * image and invokes the stored callback with the source and target bounds, so the callback must be
 * chosen before dismiss runs.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import unnamed.AnimationDialog3
import unnamed.DimenUtil
import unnamed.IntArrayCallback
import unnamed.StringDecoder

class SuccessMovieTicketDramaDialog3 constructor(activity: Activity) : AnimationDialog3(activity) {
    private var goButton: TextView? = null
    private var balanceView: DramaBalanceView? = null
    private var expNumView: TextView? = null
    private var balanceDescView: TextView? = null
    private var expUnitView: TextView? = null
    private var redPacketImage: ImageView? = null
    private var titleImage: ImageView? = null
    private var overTitleImage: ImageView? = null
    private var autoCloseTimeView: TextView? = null

    private var sourceBounds: IntArray? = null
    /**
     * Window bounds of the red packet image as x, y, width, height; null until the image has a
     * nonzero size.
     */
    private var targetBounds: IntArray? = null
    /**
     * Left null unless a button or finishAndCallback sets it; performDismiss reads it once.
     */
    private var onCloseCallback: IntArrayCallback<IntArray?, IntArray?, Unit>? = null
        private var container:ViewGroup? = null

    /**
     * Kept so a restarted countdown or a dismissal can dispose the running interval.
     */
    private var countdownDisposable: Disposable? = null
    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // Without a config the views keep the text set in initView.
        var config = this.config ?: return
        // The product is truncated by toInt, so a product of 4.5 shows 4.
        DataCenter.getInstance().getEpisodeBalanceAward{multi->
            balanceDescView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +(config.ticketAdd * multi).toInt() + ""
        }

        // The over state uses the gz_dp_175 title width and shows the over-title image. The other
        // state uses gz_dp_205 and sets the image INVISIBLE, so it keeps its layout space.
        if (config.isOver) {
            titleImage?.run {
                layoutParams.width = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_175)
                layoutParams.height = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_40)
                setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                // The layout params were changed in place, so a new layout pass is requested.
                requestLayout()
            }
            goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            overTitleImage?.visibility = View.VISIBLE

        } else {
            titleImage?.run {
                layoutParams.width = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_205)
                layoutParams.height = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_40)
                setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                requestLayout()
            }
            // The button label depends on whether afterShow will run the balance animation.
            if (config.showAnimation) {
                goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            overTitleImage?.visibility = View.INVISIBLE
        }
        // The balance info is not read; its arrival only reveals the red packet and the amount.
        DataCenter.getInstance().getBalanceInfo { balanceInfo ->
            redPacketImage?.visibility = View.VISIBLE
            expNumView?.visibility = View.VISIBLE
            expUnitView?.visibility = View.VISIBLE
            // For example, an addBalance of 20 shows "+20".
            expNumView?.text = "+" + config.addBalance
            expUnitView?.text=StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    override fun afterShow() {
        super.afterShow()
        // Copied to a local for the null check; the bounds stay unchanged if the image is not yet
        // laid out.
        val redPacketImagelocal = redPacketImage
        if (redPacketImagelocal != null) {
            targetBounds = getViewBounds(redPacketImagelocal)
        }
        var config = this.config ?: return
        // The showAnimation check and the bonusType check are independent; each one calls show
        // when it holds.
        if (config.showAnimation) {
            val anchView = animContainer
            anchView?.let {
                // The animation runs inside animContainer toward the image bounds, with a null
                // source.
                balanceView?.show(it,null,targetBounds,config)
            }
        }
        if (config.bonusType == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            val anchView = animContainer
            anchView?.let {
                balanceView?.show(it,null,targetBounds,config)
            }
        }
    }

    private var animContainer: ViewGroup? = null
    override fun initView() {
        super.initView()

        // Closing therefore goes through the buttons and listeners set up below.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        container=findViewById(R.id.container)
        overTitleImage = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)
        redPacketImage = findViewById(R.id.iv_move_tickect2)
        expUnitView = findViewById(R.id.tv_exp_unit2)
        expUnitView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        expNumView = findViewById(R.id.tv_exp_num2)
        balanceDescView = findViewById(R.id.tv_balance_desc)
        autoCloseTimeView = findViewById(R.id.auto_close_time_tv)
        autoCloseTimeView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        balanceView = findViewById(R.id.drama_balance_view)
        balanceView?.setAnimEnabled(false)
        animContainer=findViewById(R.id.fl_ani)

        goButton = findViewById(R.id.iv_go)
        goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Go selects endCallback and close selects startCallback; both hide the balance view
        // before dismissing.
        goButton?.setOnClickListener {
            this@SuccessMovieTicketDramaDialog3.onCloseCallback = endCallback
            balanceView?.visibility = View.INVISIBLE
            dismiss()
        }

        val closeView: View? = findViewById(R.id.iv_close)
        closeView?.setOnClickListener {
            balanceView?.visibility = View.INVISIBLE
            finishAndCallback()
        }
        redPacketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)

    }

    override fun getLayoutResId(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog3
    }

    override fun performDismiss() {
        // This keeps the countdown from calling finishAndCallback after the dialog is gone.
        countdownDisposable?.dispose()
        // The image is remeasured so the callback receives its position at close time.
        redPacketImage?.let {
            targetBounds = getViewBounds(it)
        }
        // If no callback was set, the dialog closes without invoking anything.
        onCloseCallback?.let { it.invoke(sourceBounds, targetBounds) }
        super.performDismiss()

    }



    private
    fun finishAndCallback() {
        // The callback must be assigned before dismiss, because performDismiss reads it during
        // dismissal.
        this@SuccessMovieTicketDramaDialog3.onCloseCallback = startCallback
        dismiss()
    }

    // Returns x, y, width and height in the window, or null while the view is not laid out
    private
    fun getViewBounds(view: View): IntArray? {
        val bounds = IntArray(2)
        // getLocationInWindow fills only x and y, so the size is appended; a 100x80 view at (40,
        // 300) gives [40, 300, 100, 80].
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(bounds)

            return intArrayOf(bounds[0], bounds[1], view.width, view.height)
        } else {

            return null
        }
    }


    // Counts down from 3 once per second, then closes the dialog
    @SuppressLint("")
    private fun startCountdown() {
        // Disposing first means a restart never leaves two countdowns running.
        countdownDisposable?.dispose()
        // The interval emits 0 at once and then once per second. The label shows 3, 2, 1, 0, and
        // at t = 3, about three seconds in, the subscription is disposed and the start callback
        // closes the dialog.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { t ->
                    autoCloseTimeView?.text = "${(3 - t)}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
                    if (t >= 3) {
                        countdownDisposable?.dispose()
                        finishAndCallback()
                    }
                }
    }

}
