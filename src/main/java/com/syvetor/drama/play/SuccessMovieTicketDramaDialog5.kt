/*
 * A success dialog, shown over an activity, that reports experience and balance rewards taken from
 * its config and passes the window positions of its reward icons to a dismiss callback. onStart
 * fills the title, button text and optional countdown from config, and when balance info arrives
 * it shows one of two icon groups depending on whether addBalanceValue is positive. After the show
 * animation, onShowFinish measures the visible icons into ticketRect and moveRect and, for a
 * matching bonusType, hands them to the balance view. performDismiss measures again and calls the
 * callback chosen by the closing path: endCallback from the go button, or startCallback from the
 * close button or countdown.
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
import com.syvetor.drama.util.UserUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import unnamed.AnimationDialog3
import unnamed.DimenUtil
import unnamed.IIi1Ill
import unnamed.IntArrayCallback

class SuccessMovieTicketDramaDialog5(activity: Activity) : AnimationDialog3(activity) {
    private var ticketTitleText: TextView? = null
    private var balanceDescText: TextView? = null
    private var balanceNumText: TextView? = null
    private var balanceUnitText: TextView? = null
    private var redPocketImage: ImageView? = null
    private var moveTicketImage: ImageView? = null
    private var moveTicket2Image: ImageView? = null
    /**
     * Both rects hold [x, y, width, height] in window coordinates, or null when the view had no
     * size; moveRect is written only while the exp-balance group is visible, so otherwise it keeps
     * its earlier value, null at first.
     */
    private var moveRect: IntArray? = null
    private var ticketRect: IntArray? = null
    private var expNumText: TextView? = null
    private var expUnitText: TextView? = null
    private var expNum2Text: TextView? = null
    private var expUnit2Text: TextView? = null
    private var balanceView: DramaBalanceView? = null
    /**
     * Looked up on first access, after the layout is set; the results can be null, so every caller
     * reads visibility through ?.
     */
    private val expBalanceGroup by lazy { findViewById<Group>(R.id.g_exp_balance) }
    private val expGroup by lazy { findViewById<Group>(R.id.g_exp) }
    /**
     * Window position plus size, e.g. a 120x80 view at window (40, 300) gives [40, 300, 120, 80];
     * a view not yet laid out or with zero width or height gives null instead.
     */
    private fun getViewRect(view: View): IntArray? {
        val clipLocation = IntArray(2)
        if (view.width <= 0 || view.height <= 0) return null
        view.getLocationInWindow(clipLocation)
        var clipRect = intArrayOf(clipLocation[0], clipLocation[1], view.width, view.height)
        return clipRect
    }

    /**
     * Measures here because the views have been laid out once the show animation ends; if both
     * groups are visible, the second group's image overwrites ticketRect.
     */
    override fun onShowFinish() {
        super.onShowFinish()
        if (expBalanceGroup?.visibility == View.VISIBLE) {
            moveTicketImage?.let {
                ticketRect = getViewRect(it)
            }
            redPocketImage?.let {
                moveRect = getViewRect(it)
            }
        }

        if (expGroup?.visibility == View.VISIBLE) {
            moveTicket2Image?.let {
                ticketRect = getViewRect(it)
            }
        }

        val currentConfig = config
        // The balance view is animated only when bonusType equals the string from
        // IIi1Ill.li1llI1ll and aniContainer exists, using whatever rects were measured just
        // above.
        if (currentConfig != null && currentConfig.bonusType == IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())) {
            aniContainer?.let {
                balanceView?.show(it, ticketRect, moveRect, currentConfig)
            }
        }
    }

    override fun getLayoutId() = R.layout.gz_drama_success_movie_ticket_drama_dialog5
    private var container: ViewGroup? = null
    private var autoCloseTimeText: TextView? = null
    /**
     * Set just before dismiss by the path the user or timer took; performDismiss invokes it with
     * (moveRect, ticketRect), and when it is null no callback runs.
     */
    private var onDismissCallback: IntArrayCallback<IntArray?, IntArray?, Unit>? = null
    override fun initView() {
        super.initView()
        // Back press and outside touches cannot close the dialog, so it closes only through the go
        // button, the close button or the countdown, each of which picks a callback first.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        container = findViewById(R.id.container)
        successOverTitleImage = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)
        moveTicketImage = findViewById(R.id.iv_move_tickect)
        moveTicket2Image = findViewById(R.id.iv_move_tickect2)
        redPocketImage = findViewById(R.id.iv_red_pocket)
        expNumText = findViewById(R.id.tv_exp_num)
        expUnitText = findViewById(R.id.tv_exp_unit)
        expUnitText?.text = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        expUnit2Text = findViewById(R.id.tv_exp_unit2)
        expUnit2Text?.text = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        expNum2Text = findViewById(R.id.tv_exp_num2)
        balanceNumText = findViewById(R.id.tv_balance_num)
        balanceUnitText = findViewById(R.id.tv_balance_unit)
        balanceUnitText?.text = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        ticketTitleText = findViewById(R.id.tv_tickect_title)
        balanceDescText = findViewById(R.id.tv_balance_desc)
        autoCloseTimeText = findViewById(R.id.auto_close_time_tv)
        autoCloseTimeText?.text = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        balanceView = findViewById(R.id.drama_balance_view)
        balanceView?.setRouteEnabled(false)
        aniContainer = findViewById(R.id.fl_ani)
        goText = findViewById(R.id.iv_go)
        goText?.text = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        // The go button selects endCallback, while the close path selects startCallback; the
        // balance view is hidden before dismissing in both cases.
        goText?.setOnClickListener {
            onDismissCallback = endCallback
            balanceView?.visibility = View.INVISIBLE
            dismiss()
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            // 直接关闭
            balanceView?.visibility = View.INVISIBLE
            dismissWithCallback()
        }
        // The second ticket image and the red pocket share one drawable; the first ticket image
        // uses the red pocket drawable.
        moveTicket2Image?.setImageResource(R.drawable.hh_drama_detail_exp)
        redPocketImage?.setImageResource(R.drawable.hh_drama_detail_exp)
        moveTicketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    /**
     * The countdown is disposed first so a later tick cannot call dismissWithCallback during
     * dismissal; the rects are measured and the callback invoked before super.performDismiss,
     * while the views are still attached.
     */
    override fun performDismiss() {
        countdownDisposable?.dispose()
        if (expBalanceGroup?.visibility == View.VISIBLE) {
            moveTicketImage?.let {
                ticketRect = getViewRect(it)
            }
            redPocketImage?.let {
                moveRect = getViewRect(it)
            }
        }
        if (expGroup?.visibility == View.VISIBLE) {
            moveTicket2Image?.let {
                ticketRect = getViewRect(it)
            }
        }
        onDismissCallback?.invoke(moveRect, ticketRect)
        super.performDismiss()
    }

    /**
     * Shared by the close button and the end of the countdown, both of which report through
     * startCallback.
     */
    private fun dismissWithCallback() {
        onDismissCallback = startCallback
        dismiss()
    }

    private var successOverTitleImage: ImageView? = null
    private var titleImage: ImageView? = null
    // 自动关闭倒计时
    private var countdownDisposable: Disposable? = null
    // 自动关闭倒计时
    @SuppressLint("")
    private fun startCountdown() {
        // Disposing any previous timer keeps a repeated onStart from running two countdowns;
        // interval emits 0 at once and then one value per second, observed on the main thread so
        // text updates are allowed.
        countdownDisposable?.dispose()
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { time ->
                onCountdownTick(time)
            }
    }

    /**
     * Ticks 0, 1, 2, 3 display 3, 2, 1, 0; at l = 3, about three seconds after start, the timer
     * stops and the dialog closes through startCallback.
     */
    private fun onCountdownTick(l: Long) {
        autoCloseTimeText?.text = "${(3 - l)}" + IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        if (l >= 3) {
            countdownDisposable?.dispose()
            dismissWithCallback()
        }
    }

    private var goText: TextView? = null
    private var aniContainer: ViewGroup? = null

    @SuppressLint("")
    override fun onStart() {
        super.onStart()

        // Without a config onStart stops here, leaving the texts set in initView; i is captured by
        // the data callbacks below.
        var i = config ?: return
        if (i.autoClose) {
            autoCloseTimeText?.let {
                it.visibility = View.VISIBLE
                startCountdown()
            }
        } else {
            autoCloseTimeText?.visibility = View.GONE
        }
        // The description shows ticketAdd scaled by the returned rate, truncated by toInt, e.g.
        // ticketAdd 10 and rate 0.25 give 2.5, shown as 2.
        DataCenter.instance.getEpisodeBalanceAward { rate ->
            // 按比例显示余额说明
            balanceDescText?.let {
                it.text = IIi1Ill.li1llI1ll(
                    byteArrayOf(), byteArrayOf()
                ) + "${
                    (i.ticketAdd * rate).toInt()
                }" + ""
            }
        }
        // isAwardResult is checked before isOver, so an award result always gets the success title
        // even when isOver is also set; only the non-award, isOver case shows the over title
        // image.
        if (i.isAwardResult) {
            successOverTitleImage?.visibility = View.INVISIBLE
            // 显示开通成功标题
            titleImage?.let {
                it.layoutParams.width = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_205)
                it.layoutParams.height = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_40)
                it.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                it.requestLayout()
            }
            // The value from getNewUserRedPocketCount is tested against the four source-code
            // checks; any one match selects the second button text.
            val sourceCode = DataCenter.instance.getNewUserRedPocketCount()
            if (!UserUtil.isSourceCode12(sourceCode) && !UserUtil.isSourceCode13(
                    sourceCode
                ) && !UserUtil.isSourceCode14(sourceCode) && !UserUtil.isSourceCode15(
                    sourceCode
                )
            ) {
                goText?.text = IIi1Ill.li1llI1ll(
                    byteArrayOf(), byteArrayOf()
                )
            } else {
                goText?.text = IIi1Ill.li1llI1ll(
                    byteArrayOf(), byteArrayOf()
                )
            }
        } else {
            if (i.isOver) {
                successOverTitleImage?.visibility = View.VISIBLE
                // 剧目看完标题
                titleImage?.let {
                    it.layoutParams.width = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_175)
                    it.layoutParams.height = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_40)
                    it.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                    it.requestLayout()
                }
                goText?.text = IIi1Ill.li1llI1ll(
                    byteArrayOf(), byteArrayOf()
                )
            } else {
                successOverTitleImage?.visibility = View.INVISIBLE
                // 显示开通成功标题
                titleImage?.let {
                    it.layoutParams.width = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_205)
                    it.layoutParams.height = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_40)
                    it.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    it.requestLayout()
                }
                goText?.text = IIi1Ill.li1llI1ll(
                    byteArrayOf(), byteArrayOf()
                )
            }
        }

        // The callback's argument is unused; only config decides the layout, and the group made
        // visible here decides which images onShowFinish and performDismiss measure.
        DataCenter.instance.getBalanceInfo {

            // A zero or negative balance value shows only the experience group, so moveRect is not
            // measured; a positive value shows the experience and balance group with both icons.
            if (i.addBalanceValue <= 0.0) {
                moveTicketImage?.visibility = View.INVISIBLE
                redPocketImage?.visibility = View.INVISIBLE
                balanceNumText?.visibility = View.INVISIBLE
                balanceUnitText?.visibility = View.INVISIBLE
                ticketTitleText?.visibility = View.INVISIBLE

                expBalanceGroup?.visibility = View.INVISIBLE
                expUnitText?.visibility = View.INVISIBLE
                expNumText?.visibility = View.INVISIBLE

                expGroup?.visibility = View.VISIBLE
                moveTicket2Image?.visibility = View.VISIBLE
                expNum2Text?.visibility = View.VISIBLE
                expUnit2Text?.visibility = View.VISIBLE

            } else {
                ticketTitleText?.visibility = View.INVISIBLE
                moveTicket2Image?.visibility = View.INVISIBLE
                expGroup?.visibility = View.INVISIBLE
                expNum2Text?.visibility = View.INVISIBLE
                expUnit2Text?.visibility = View.INVISIBLE

                expBalanceGroup?.visibility = View.VISIBLE
                moveTicketImage?.visibility = View.VISIBLE
                redPocketImage?.visibility = View.VISIBLE
                balanceNumText?.visibility = View.VISIBLE
                balanceUnitText?.visibility = View.VISIBLE
                expUnitText?.visibility = View.VISIBLE
                expNumText?.visibility = View.VISIBLE
            }
            // Both experience texts are filled whichever group is shown, so the hidden copy
            // already holds the same value.
            expNum2Text?.text = "+" + i.expAdd
            expNumText?.text = "+" + i.expAdd
            expUnitText?.text = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
            balanceNumText?.text = "+" + i.addBalance
            balanceUnitText?.text = IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf())
        }
    }
}
