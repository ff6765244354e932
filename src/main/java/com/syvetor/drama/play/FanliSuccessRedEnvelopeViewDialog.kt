/*
 * A dialog that cannot be cancelled shows an awarded amount and the user's total balance, plus how
 * much more is needed before a withdrawal. Callers set awardNumber and both callbacks before
 * showing it. onStart fills in the amount, then asks DataCenter for balance info, whose callback
 * writes the total and the shortfall text. Each button dismisses the dialog, then passes the red
 * pocket's window bounds to its callback, or null if that view is absent.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import unnamed.DecimalUtils
import unnamed.StringDecoder
import unnamed.ViewUtils

class FanliSuccessRedEnvelopeViewDialog(context: Context) :
    NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    private val ivRedPocket by lazy { findViewById<View>(R.id.iv_red_pocket) }
    private val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvTotalBalanceNum by lazy { findViewById<TextView>(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc by lazy { findViewById<TextView>(R.id.tv_total_balance_desc) }
    private val tvBalanceNumDesc by lazy { findViewById<TextView>(R.id.tv_balance_num_desc) }
    private val ivGo by lazy { findViewById<TextView>(R.id.iv_go) }
    private val tvBalanceNumUnitRight by lazy { findViewById<TextView>(R.id.tv_balance_num_unit_right) }
    private val tvBalanceNumUnitLeft by lazy { findViewById<TextView>(R.id.tv_balance_num_unit_left) }
    /**
     * Read only in onStart, so it must be set before the dialog is shown; if it is null, the
     * layout's existing text stays.
     */
    var awardNumber: String? = null
    var closeRunnable: ((IntArray?) -> Unit)? = null
    var goRunnable: ((IntArray?) -> Unit)? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_double_success2_dialog
    }

    override  fun init() {
        super.init()
        // With back-press and outside taps disabled, the close and go buttons are the only ways
        // out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        tvBalanceNumDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ivGo?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceNumUnitLeft?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Both buttons pass the red pocket's on-screen bounds to their callback
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            // Bounds are measured before dismiss(), while the view is still attached to the
            // showing window.
            val bounds = ivRedPocket?.let { ViewUtils.getWindowBounds(it) }
            dismiss()
            closeRunnable?.invoke(bounds)
        }
        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            val bounds = ivRedPocket?.let { ViewUtils.getWindowBounds(it) }
            dismiss()
            goRunnable?.invoke(bounds)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onStart() {
        super.onStart()
        awardNumber?.let { tvBalanceNum?.text = it }

        DataCenter.instance.getBalanceInfo { info ->
            tvTotalBalanceNum?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "${info.showBalance}"

            var need_more_money =
                DecimalUtils.subtractStrings("${info.withdrawMinMoney}", info.showBalance)
                    .toDouble()
            if (need_more_money > 0) {
                tvTotalBalanceDesc?.text =
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "${DecimalUtils.formatNumber(need_more_money)}" + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                // A balance at or above the minimum clears the hint.
                tvTotalBalanceDesc?.text = ""
            }
        }
    }
}
