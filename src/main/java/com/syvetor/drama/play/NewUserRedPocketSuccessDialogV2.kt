/*
 * Shows a dialog with a new-user reward amount and the user's total balance, then reports how it
 * was closed through callbacks the caller sets. Callers assign awardNumber and the callbacks
 * before the dialog starts. onStart fills in the award, then asks DataCenter for balance info, and
 * its callback fills in the total and the amount still needed to withdraw. The close and go
 * buttons both read the red-pocket view's window bounds, dismiss the dialog, and pass those bounds
 * to their own callback.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.DecimalUtils
import unnamed.StringDecoder
import unnamed.ViewUtils

class NewUserRedPocketSuccessDialogV2(
    context: Context,
) : NavBarColor000000Dialog(
    context, R.style.drama_common_animation_dialog2
) {
    var awardNumber: String? = null
    /**
     * Receives the red-pocket view's window bounds, or null when that view is not found.
     */
    var closeRunnable: ((dimens: IntArray?) -> Unit)? = null
    var goRunnable: ((dimens: IntArray?) -> Unit)? = null
    var backPressedRunnable: (() -> Unit)? = null

    private val ivRedPocket by lazy { findViewById<View>(R.id.iv_red_pocket) }
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvTotalBalanceNum by lazy { findViewById<TextView>(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc by lazy { findViewById<TextView>(R.id.tv_total_balance_desc) }
    private val tvBalanceNumDesc by lazy { findViewById<TextView>(R.id.tv_balance_num_desc) }
    private val ivGo by lazy { findViewById<TextView>(R.id.iv_go) }
    private val tvBalanceNumUnitRight by lazy { findViewById<TextView>(R.id.tv_balance_num_unit_right) }
    private val tvBalanceNumUnitLeft by lazy { findViewById<TextView>(R.id.tv_balance_num_unit_left) }
    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_new_user_red_pocket_success_dialog_v2
    }

    override fun init() {
        super.init()
        setCancelable(true)
        // The back key can still close the dialog, because it stays cancelable.
        setCanceledOnTouchOutside(false) //屏蔽点外区域
        tvBalanceNumDesc?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        ivGo?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tvBalanceNumUnitRight?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tvBalanceNumUnitLeft?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        findViewById<View>(R.id.iv_close)?.setOnClickListener { view ->
            val dimens = ivRedPocket?.let { ViewUtils.getWindowBounds(it) }
            // The bounds are read before dismiss, so the view is measured while the dialog is
            // still shown.
            dismiss()
            closeRunnable?.invoke(dimens)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        findViewById<View>(R.id.iv_go)?.setOnClickListener { view ->
            val dimens = ivRedPocket?.let { ViewUtils.getWindowBounds(it) }
            dismiss()
            goRunnable?.invoke(dimens)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Runs only after the dialog's own back handling.
        backPressedRunnable?.invoke()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // Runs on every start, so a dialog shown again shows the current awardNumber; null leaves
        // the text as it was.
        awardNumber?.let {
            tvBalanceNum?.setText(it)
        }
        DataCenter.getLazyInstance().getBalanceInfo {
            tvTotalBalanceNum?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.showBalance + "")
            // This is the minimum withdrawal minus the shown balance, for example 0.3 minus 0.1
            // gives 0.2.
            val minMinus = DecimalUtils.subtractStrings(
                it.withdrawMinMoney.toString(),
                it.showBalance
            )
            val difference = minMinus.toDouble()
            // A positive gap is shown formatted, so 0.2 is displayed; a balance of 0.5 gives -0.2,
            // which clears the text.
            if (difference > 0) {
                tvTotalBalanceDesc?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DecimalUtils.formatNumber(difference) + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } else {
                tvTotalBalanceDesc?.setText("")
            }
        }

    }
}
