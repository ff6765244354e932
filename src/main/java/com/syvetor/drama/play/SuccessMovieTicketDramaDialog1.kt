/*
 * Shows a dialog that displays one of four layouts (groupTicketBalance, groupTicket,
 * groupExpBalance or groupExp), chosen from the base-class config bean and the operate mode.
 * onCreate binds the views, stops the dialog from being cancelled, and sets icon drawables and
 * margins by mode. onStart sets the title and button text, then fills texts and visibilities once
 * the balance info and mode arrive. The go and close buttons store a base-class callback and
 * dismiss. onDismiss measures the window bounds of the visible icons and hands them to that
 * callback before finishing the base dismissal.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import unnamed.AnimationDialog3
import unnamed.DecimalUtils
import unnamed.DimenUtil
import unnamed.IntArrayCallback
import unnamed.StringDecoder

class SuccessMovieTicketDramaDialog1(activity: Activity) : AnimationDialog3(activity) {
    /**
     * The groups are resolved lazily on first access, so the layout must already be set. They are
     * first read in onStart or onDismiss, both after onCreate.
     */
    private val groupTicketBalance by lazy { findViewById<Group>(R.id.g_tickect_balance) }
    private val groupExpBalance by lazy { findViewById<Group>(R.id.g_exp_balance) }
    private val groupExp by lazy { findViewById<Group>(R.id.g_exp) }
    private val groupTicket by lazy { findViewById<Group>(R.id.g_tickect) }
    private var titleImage: ImageView? = null
    private var successOverTitle: ImageView? = null
    private var balanceNum: TextView? = null
    private var balanceUnit: TextView? = null
    private var balanceDesc: TextView? = null
    private var expNum: TextView? = null
    private var expNum2: TextView? = null
    private var expUnit: TextView? = null
    private var expUnit2: TextView? = null
    private var ticketNum2: TextView? = null
    private var ticketDesc: TextView? = null
    private var ticketNum: TextView? = null
    private var ticketTitle: TextView? = null
    private var ticketTitle2: TextView? = null
    private var ticketDesc2: TextView? = null
    private var moveTicketIcon: ImageView? = null
    private var moveTicketIcon2: ImageView? = null
    private var redPocketIcon: ImageView? = null
    /**
     * Set only by the two button handlers. If the dialog were dismissed any other way it would
     * stay null, and onDismiss would invoke nothing.
     */
    private var callback: IntArrayCallback<in IntArray?, in IntArray?, Unit>? = null
    private var container: ViewGroup? = null
    private var goButton: TextView? = null
    /**
     * Bounds in the form [x, y, width, height] captured in onDismiss. They remain null when the
     * matching icon is hidden or has not been laid out.
     */
    private var ticketRect: IntArray? = null
    private var redPocketRect: IntArray? = null

    /**
     * Stores endCallback before calling dismiss() because onDismiss reads the callback field.
     * Reversing the order would hand the bounds to a stale or null callback.
     */
    @SensorsDataInstrumented
    private fun onGoClick(view: View) {
        callback = endCallback
        dismiss()

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Returns window coordinates plus size, or null when the view has no measured size. For
     * example, a 120×80 view at window position (40, 300) yields [40, 300, 120, 80], while a view
     * that was never laid out gives null.
     */
    private fun getViewRect(view: View): IntArray? {
        var rect: IntArray? = null
        val loc = IntArray(2)
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(loc)
            rect = intArrayOf(loc[0], loc[1], view.width, view.height)
        }
        return rect
    }

    /**
     * Like onGoClick, but selects startCallback, so the caller can tell the close path from the go
     * path.
     */
    @SensorsDataInstrumented
    private fun onCloseClick(view: View) {
        callback = startCallback
        dismiss()

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun getLayoutId(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog
    }

    override fun onCreate() {
        super.onCreate()

        // With back-press and outside-touch cancellation both off, the go and close buttons are
        // the only paths that assign the callback before dismissal.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        container = findViewById(R.id.container)
        successOverTitle = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)
        moveTicketIcon = findViewById(R.id.iv_move_tickect)
        moveTicketIcon2 = findViewById(R.id.iv_move_tickect2)
        redPocketIcon = findViewById(R.id.iv_red_pocket)
        ticketNum = findViewById(R.id.tv_tickect_num)
        ticketNum2 = findViewById(R.id.tv_tickect_num2)
        ticketTitle2 = findViewById(R.id.tv_tickect_title2)
        ticketTitle2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ticketDesc2 = findViewById(R.id.tv_tickect_desc2)
        ticketDesc2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        expNum = findViewById(R.id.tv_exp_num)
        expUnit = findViewById(R.id.tv_exp_unit)
        expUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        expUnit2 = findViewById(R.id.tv_exp_unit2)
        expUnit2?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        expNum2 = findViewById(R.id.tv_exp_num2)
        balanceNum = findViewById(R.id.tv_balance_num)
        balanceUnit = findViewById(R.id.tv_balance_unit)
        balanceUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceDesc = findViewById(R.id.tv_balance_desc)
        ticketDesc = findViewById(R.id.tv_tickect_desc)
        ticketDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ticketTitle = findViewById(R.id.tv_tickect_title)
        ticketTitle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        goButton = findViewById(R.id.iv_go)
        goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Both handlers track the click only after dismiss() has run.
        goButton?.setOnClickListener { onGoClick(it) }
        findViewById<View>(R.id.iv_close)?.setOnClickListener { onCloseClick(it) }

        // The icon setup runs inside the mode callback, so it applies whenever OperateModeUtil
        // delivers the mode. In MODE_VIP and MODE_LOTTERY, moveTicketIcon shows the red-pocket
        // drawable and redPocketIcon shows the exp drawable, which matters for the argument order
        // in onDismiss.
        OperateModeUtil.getInstance().getOperateMode{ mode->
            // Modes 4 and 5 swap the ticket icons for the experience icon
            if (mode == OperateModeUtil.MODE_VIP || mode == OperateModeUtil.MODE_LOTTERY) {
                moveTicketIcon2?.setImageResource(R.drawable.hh_drama_detail_exp)
                redPocketIcon?.setImageResource(R.drawable.hh_drama_detail_exp)
                moveTicketIcon?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                // The layout params are changed in place without calling requestLayout. The
                // dialog's first layout pass is expected to pick up the new top margin, which is
                // gz_dp_100 here and gz_dp_88 in the other modes.
                var mMoveTicketIconLp: ConstraintLayout.LayoutParams? = moveTicketIcon?.layoutParams as ConstraintLayout.LayoutParams?
                if (null != mMoveTicketIconLp) {
                    mMoveTicketIconLp.topMargin = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_100)
                }
                var mRedPocketIconLp: ConstraintLayout.LayoutParams? = redPocketIcon?.layoutParams as ConstraintLayout.LayoutParams?
                if (null != mRedPocketIconLp) {
                    mRedPocketIconLp.topMargin = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_100)
                }
            } else {
                moveTicketIcon2?.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                moveTicketIcon?.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                redPocketIcon?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                var mMoveTicketIconLp: ConstraintLayout.LayoutParams? = moveTicketIcon?.layoutParams as ConstraintLayout.LayoutParams?
                if (null != mMoveTicketIconLp) {
                    mMoveTicketIconLp.topMargin = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_88)
                }
                var mRedPocketIconLp: ConstraintLayout.LayoutParams? = redPocketIcon?.layoutParams as ConstraintLayout.LayoutParams?
                if (null != mRedPocketIconLp) {
                    mRedPocketIconLp.topMargin = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_88)
                }
            }
        }
    }

    /**
     * The two bound fields are filled according to the group visibility that onStart chose, and
     * must be read before the base dismissal.
     */
    override fun onDismiss() {
        // Record the on-screen bounds of the visible icons before handing them to the callback
        if (groupTicketBalance?.visibility == View.VISIBLE || groupExpBalance?.visibility == View.VISIBLE) {
            // In groupTicketBalance or groupExpBalance both icons are shown, so both bounds are
            // recorded.
            moveTicketIcon?.let { ticketRect = getViewRect(it) }
            redPocketIcon?.let { redPocketRect = getViewRect(it) }
        }

        // In the groupExp layout only moveTicketIcon2 is visible. Its bounds go into ticketRect,
        // which replaces any value set by the check above.
        if (groupExp?.visibility == View.VISIBLE) {
            moveTicketIcon2?.let { ticketRect = getViewRect(it) }
        }

        // In MODE_VIP and MODE_LOTTERY the arguments are swapped. For example, in the groupExp
        // layout the call becomes callback(null, bounds of moveTicketIcon2), assuming the fields
        // are still unset from an earlier showing.
        OperateModeUtil.getInstance().getOperateMode{ mode->
            when (mode) {
                OperateModeUtil.MODE_VIP, OperateModeUtil.MODE_LOTTERY -> {
                    callback?.invoke(redPocketRect, ticketRect)
                }
                else -> {
                    callback?.invoke(ticketRect, redPocketRect)
                }
            }
            // The base onDismiss runs only inside the mode callback, so it always runs after the
            // callback has received the bounds.
            super.onDismiss()
        }

    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // The bean is used as non-null further down (addBalanceValue, expAdd and the rest), so
        // every field access below depends on config holding a value.
        config?.let { bean ->
            if (bean?.isOver == true) {
                titleImage?.let {
                    // The title size is written straight into the existing layout params, and
                    // requestLayout is needed for the new size to take effect on a view that is
                    // already attached.
                    it.layoutParams.width = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_175)
                    it.layoutParams.height = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_40)
                    it.requestLayout()
                }
                titleImage?.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                goButton?.let {
                    it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                successOverTitle?.visibility = View.VISIBLE
            } else {
                // When the bean is not over, the title width depends on the mode. The height is
                // gz_dp_40 in every case, while the width is gz_dp_205 for MODE_VIP and
                // MODE_LOTTERY and gz_dp_142 otherwise.
                OperateModeUtil.getInstance().getOperateMode { mode ->
                    titleImage?.let {
                        it.layoutParams.height = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_40)
                        if (mode == OperateModeUtil.MODE_VIP || mode == OperateModeUtil.MODE_LOTTERY) {
                            it.layoutParams.width = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_205)
                            titleImage?.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)

                        } else {
                            it.layoutParams.width = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_142)
                            titleImage?.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title)
                        }
                        it.requestLayout()
                    }
                }
                goButton?.let {
                    it.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                // INVISIBLE rather than GONE keeps the view's space in the layout, so the title
                // position does not shift between the over and not-over states.
                successOverTitle?.visibility = View.INVISIBLE
            }

            // The visibilities and texts are set only after both the balance info and the mode
            // have been delivered. Until then the views keep the state from the layout file or
            // from an earlier showing.
            DataCenter.getInstance().getBalanceInfo { info ->
                OperateModeUtil.getInstance().getOperateMode{ mode->
                    if (mode == OperateModeUtil.MODE_VIP || mode == OperateModeUtil.MODE_LOTTERY) {
                        // Each of the four branches sets every group and every member view
                        // explicitly, so a reused dialog never keeps visibilities from an earlier
                        // showing. In this mode, an addBalanceValue of 0 or less leaves only
                        // groupExp visible, and a positive value shows groupExpBalance.
                        if (bean.addBalanceValue <= 0) {
                            groupTicketBalance?.visibility = View.INVISIBLE
                            moveTicketIcon?.visibility = View.INVISIBLE
                            redPocketIcon?.visibility = View.INVISIBLE
                            balanceNum?.visibility = View.INVISIBLE
                            balanceUnit?.visibility = View.INVISIBLE
                            ticketTitle?.visibility = View.INVISIBLE
                            ticketNum?.visibility = View.INVISIBLE
                            balanceDesc?.visibility = View.INVISIBLE
                            ticketDesc?.visibility = View.INVISIBLE
                            groupExpBalance?.visibility = View.INVISIBLE
                            expUnit?.visibility = View.INVISIBLE
                            expNum?.visibility = View.INVISIBLE
                            groupTicket?.visibility = View.INVISIBLE
                            ticketNum2?.visibility = View.INVISIBLE
                            ticketTitle2?.visibility = View.INVISIBLE
                            ticketDesc2?.visibility = View.INVISIBLE
                            groupExp?.visibility = View.VISIBLE
                            moveTicketIcon2?.visibility = View.VISIBLE
                            expNum2?.visibility = View.VISIBLE
                            expUnit2?.visibility = View.VISIBLE
                        } else {
                            groupTicketBalance?.visibility = View.INVISIBLE
                            ticketTitle?.visibility = View.INVISIBLE
                            ticketNum?.visibility = View.INVISIBLE
                            balanceDesc?.visibility = View.INVISIBLE
                            ticketDesc?.visibility = View.INVISIBLE
                            groupTicket?.visibility = View.INVISIBLE
                            moveTicketIcon2?.visibility = View.INVISIBLE
                            ticketNum2?.visibility = View.INVISIBLE
                            ticketTitle2?.visibility = View.INVISIBLE
                            ticketDesc2?.visibility = View.INVISIBLE
                            groupExp?.visibility = View.INVISIBLE
                            expNum2?.visibility = View.INVISIBLE
                            expUnit2?.visibility = View.INVISIBLE

                            groupExpBalance?.visibility = View.VISIBLE
                            moveTicketIcon?.visibility = View.VISIBLE
                            redPocketIcon?.visibility = View.VISIBLE
                            balanceNum?.visibility = View.VISIBLE
                            balanceUnit?.visibility = View.VISIBLE
                            expUnit?.visibility = View.VISIBLE
                            expNum?.visibility = View.VISIBLE
                        }

                        // In this mode expNum2 and balanceNum show expAdd, while expNum shows
                        // addBalance. Each value gets a "+" prefix, so an expAdd of 30 displays as
                        // "+30".
                        expNum2?.text = "+${bean.expAdd}"
                        expNum?.text = "+${bean.addBalance}"
                        expUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        balanceNum?.text = "+${bean.expAdd}"
                        balanceUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    } else {
                        // In the other modes, an addBalanceValue of 0 or less shows only
                        // groupTicket with moveTicketIcon2. A positive value shows
                        // groupTicketBalance together with both icons and the balance texts.
                        if (bean.addBalanceValue <= 0) {
                            groupTicketBalance?.visibility = View.INVISIBLE
                            moveTicketIcon?.visibility = View.INVISIBLE
                            redPocketIcon?.visibility = View.INVISIBLE
                            balanceNum?.visibility = View.INVISIBLE
                            balanceUnit?.visibility = View.INVISIBLE
                            ticketTitle?.visibility = View.INVISIBLE
                            ticketNum?.visibility = View.INVISIBLE
                            balanceDesc?.visibility = View.INVISIBLE
                            ticketDesc?.visibility = View.INVISIBLE
                            groupExpBalance?.visibility = View.INVISIBLE
                            expUnit?.visibility = View.INVISIBLE
                            expNum?.visibility = View.INVISIBLE
                            groupExp?.visibility = View.INVISIBLE
                            expNum2?.visibility = View.INVISIBLE
                            expUnit2?.visibility = View.INVISIBLE
                            groupTicket?.visibility = View.VISIBLE
                            moveTicketIcon2?.visibility = View.VISIBLE
                            ticketNum2?.visibility = View.VISIBLE
                            ticketTitle2?.visibility = View.VISIBLE
                            ticketDesc2?.visibility = View.VISIBLE
                        } else {
                            groupTicket?.visibility = View.INVISIBLE
                            moveTicketIcon2?.visibility = View.INVISIBLE
                            ticketNum2?.visibility = View.INVISIBLE
                            ticketTitle2?.visibility = View.INVISIBLE
                            ticketDesc2?.visibility = View.INVISIBLE
                            groupExp?.visibility = View.INVISIBLE
                            expNum2?.visibility = View.INVISIBLE
                            expUnit2?.visibility = View.INVISIBLE
                            groupExpBalance?.visibility = View.INVISIBLE
                            expUnit?.visibility = View.INVISIBLE
                            expNum?.visibility = View.INVISIBLE
                            groupTicketBalance?.visibility = View.VISIBLE
                            moveTicketIcon?.visibility = View.VISIBLE
                            redPocketIcon?.visibility = View.VISIBLE
                            balanceNum?.visibility = View.VISIBLE
                            balanceUnit?.visibility = View.VISIBLE
                            ticketTitle?.visibility = View.VISIBLE
                            ticketNum?.visibility = View.VISIBLE
                            balanceDesc?.visibility = View.VISIBLE
                            ticketDesc?.visibility = View.VISIBLE
                        }

                        // The ticket count appears without a "+" prefix, while balanceNum gets
                        // one.
                        ticketNum?.text = bean.ticketAdd.toString()
                        ticketNum2?.text = bean.ticketAdd.toString()
                        balanceNum?.text = "+${bean.addBalance}"
                        balanceUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                        // This is the distance from the current cash value up to the minimum
                        // withdrawal. For example, a withdrawMinMoney of 0.3 and a cashValue of
                        // 0.12 give 0.18, which is formatted into the description.
                        val result: Double = DecimalUtils.subtractDoubles(info.withdrawMinMoney,
                            bean.cashValue)
                        if (result > 0) {
                            balanceDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                DecimalUtils.formatNumber(result) +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        } else {
                            // When the cash value already reaches or passes the minimum (for
                            // example, 0.5 against 0.3 gives -0.2, which is not greater than 0),
                            // the description is cleared.
                            balanceDesc?.text = ""
                        }
                    }
                }

            }
        }
    }
}
