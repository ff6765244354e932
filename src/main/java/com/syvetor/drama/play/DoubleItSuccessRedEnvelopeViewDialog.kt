/*
 * Shows a dialog that cannot be cancelled. It reports a red-envelope amount and the user's total
 * balance, and its close and go buttons pass the on-screen bounds of the red-pocket image to
 * callbacks the caller supplies. init sets fixed labels and wires the buttons. onStart reads
 * goTvText, progressRedpackBean and the latest DataCenter balance each time it runs, so callers
 * should set those fields before the dialog is shown.
 */
package com.syvetor.drama.play

import android.content.Context
import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import unnamed.DecimalUtils
import unnamed.ProgressRedpackBean
import unnamed.StringDecoder
import unnamed.ViewUtils

class DoubleItSuccessRedEnvelopeViewDialog  constructor(context: Context) :
    NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {


    /**
     * Invoked after dismiss with the window bounds of ivRedPocket, or with null when that view is
     * not in the layout.
     */
    var closeRunnable: ((rect: IntArray?) -> Unit)? = null

    var goRunnable: ((rect: IntArray?) -> Unit)? = null

    var progressRedpackBean: ProgressRedpackBean? = null

    /**
     * onStart applies this only when it is non-empty; an empty value keeps the label that init
     * set.
     */
    var  goTvText:String=""

    private val ivRedPocket by lazy {
        findViewById<View>(R.id.iv_red_pocket)
    }

    private val tvBalanceNum by lazy {
        findViewById<TextView>(R.id.tv_balance_num)
    }

    private val tvTotalBalanceNum by lazy {
        findViewById<TextView>(R.id.tv_total_balance_num)
    }

    private val tvTotalBalanceDesc by lazy {
        findViewById<TextView>(R.id.tv_total_balance_desc)
    }

    private val tvBalanceNumUnitLeft by lazy {
        findViewById<TextView>(R.id.tv_balance_num_unit_left)
    }

    private val tvBalanceNumUnitRight by lazy {
        findViewById<TextView>(R.id.tv_balance_num_unit_right)
    }

    private val tvBalanceNumDesc by lazy {
        findViewById<TextView>(R.id.tv_balance_num_desc)
    }

    private val ivGo by lazy {
        findViewById<TextView>(R.id.iv_go)
    }


    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_double_success_dialog
    }

    override fun init() {
        super.init()
        // With both disabled, the dialog can only be left through the close or go button.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        tvBalanceNumUnitLeft?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tvBalanceNumUnitRight?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tvBalanceNumDesc?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        ivGo?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            // The bounds are read before dismiss, while the image is still laid out on screen.
            val bounds = ivRedPocket?.let { it1 -> ViewUtils.getWindowBounds(it1) }
            dismiss()
            closeRunnable?.invoke(bounds)
        }
        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            val bounds = ivRedPocket?.let { it1 -> ViewUtils.getWindowBounds(it1) }
            dismiss()
            goRunnable?.invoke(bounds)
        }
    }

    override fun onStart() {
        super.onStart()

        if(goTvText.length>0){
            findViewById<TextView>(R.id.iv_go)?.setText(goTvText)
        }

        // Without a bean, tvBalanceNum keeps whatever the layout or an earlier showing put there.
        progressRedpackBean?.let {
            tvBalanceNum?.setText(DecimalUtils.formatNumber(it.amount).toString())
        }
        // The callback fills the total-balance lines whenever DataCenter delivers the balance
        // info, which can be after onStart returns.
        DataCenter.getInstance().getBalanceInfo {
            tvTotalBalanceNum?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "${it.showBalance}" + "")

            // The difference between withdrawMinMoney and showBalance from subtractStrings is
            // parsed to a Double; only a positive value is shown in the description.
            val name = DecimalUtils.subtractStrings(it.withdrawMinMoney.toString(), it.showBalance).toDouble()
            if (name > 0) {
                tvTotalBalanceDesc?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "${
                    DecimalUtils.formatNumber(
                        name
                    )
                }" + StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            } else {
                // Clearing the text avoids keeping a description from an earlier showing once the
                // difference is no longer positive.
                tvTotalBalanceDesc?.setText("")
            }
        }
    }


}
