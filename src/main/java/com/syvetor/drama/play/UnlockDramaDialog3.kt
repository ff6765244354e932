/*
 * Shows a non-cancelable unlock dialog with three buttons. Each button stores one of the caller's
 * Runnables and dismisses the dialog, and callDismiss runs the stored one afterwards. Callers set
 * the Runnables, addBalance, addBalanceHalf and the ecpm fields before show or show2, because
 * onStart reads them. onStart fills the balance and double texts from the given strings or, when
 * addBalance is empty, inside DataCenter's requestMinEcpm callback. Each amount passes through
 * dealShowFanli before it is displayed.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter

import unnamed.DecimalUtils
import unnamed.DramaInfo
import unnamed.StringDecoder
import unnamed.TextViewStyleUtil

//解锁剧集弹窗
class UnlockDramaDialog3(var activity: Activity) :
    NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    var openRunnable: Runnable? = null
    var doubleRunnable: Runnable? = null
    var addBalance: String? = null
    private var episode: DramaInfo.Episode? = null
    var addBalanceHalf: String? = null
    /**
     * Set by the button listeners in init and read by callDismiss; it is not cleared after it
     * runs.
     */
    private var runnable: Runnable? = null
    var closeRunnable: Runnable? = null

    private var dramaItem: DramaInfo? = null
    var needIvNoWatchA = true

    override fun callDismiss() {
        super.callDismiss()
        // Runs after super.callDismiss, so the chosen action starts once the dialog's own
        // dismissal work is done; a null runnable runs nothing.
        runnable?.run()
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_un_lock_drama_dialog6
    }

    override fun init() {
        super.init()
        // Back presses and outside touches cannot close the dialog, so the buttons are the only
        // exits that pick an action.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<View>(R.id.iv_open)?.setOnClickListener {
            runnable = openRunnable
            dismiss()
        }

        findViewById<View>(R.id.v_double_open)?.setOnClickListener {
            runnable = doubleRunnable
            dismiss()
        }

        ivClose?.setOnClickListener {
            runnable = closeRunnable
            dismiss()
        }

        tvTitle?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvTitleDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        TextViewStyleUtil.applyStyle(
            tvBalanceNum,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        TextViewStyleUtil.applyStyle(
            tvBalanceNumUnitRight,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Lazy lookups resolve on first access in init or onStart and cache that result, a null one
     * included.
     */
    private val tvBalanceNum: TextView? by lazy {
        findViewById(R.id.tv_balance_num)
    }

    private val tvDouble: TextView? by lazy {
        findViewById(R.id.tv_double)
    }

    private val tvTitle: TextView? by lazy {
        findViewById(R.id.tv_title)
    }

    private val tvTitleDesc: TextView? by lazy {
        findViewById(R.id.tv_title_desc)
    }

    private val tvBalanceNumUnitRight: TextView? by lazy {
        findViewById(R.id.tv_balance_num_unit_right)
    }

    private val ivNoWatchA: ImageView? by lazy {
        findViewById(R.id.iv_no_watch_a)
    }

    private val ivClose: View? by lazy {
        findViewById(R.id.iv_close)
    }

    /**
     * Read in onStart only when addBalance is empty; a value of zero or below selects the fallback
     * for its text.
     */
    var jlEcpm: Double = 0.0
    var kpEcpm: Double = 0.0

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        // TextUtils.isEmpty treats null and "" alike, so both take the ecpm path.
        if (TextUtils.isEmpty(addBalance)) {
            // The texts are set inside this callback, so they appear only when requestMinEcpm
            // calls back; its argument feeds the fallback division.
            DataCenter.getInstance().requestMinEcpm {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val jlEcpmText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + jlEcpm
                // With no positive jlEcpm the amount comes from the callback's value; otherwise
                // jlEcpm is divided by 1000, so 2500.0 yields 2.5 before dealShowFanli processes
                // it.
                if (jlEcpm <= 0) {
                    DataCenter.getInstance().dealShowFanli(
                            DecimalUtils.divideStringsDefault(it, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                .toString()
                    ) { finalBalance ->
                        tvBalanceNum?.text = finalBalance
                    }
                } else {
                    DataCenter.getInstance().dealShowFanli(
                            DecimalUtils.divideDefaultScale(jlEcpm, 1000.0)
                                .toString()
                        ) { finalBalance ->
                            tvBalanceNum?.text = finalBalance
                        }
                }

                if (!needIvNoWatchA) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }

                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val kpEcpmText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + kpEcpm
                // Same scheme for the double text, except that a non-positive kpEcpm sets a fixed
                // text without calling dealShowFanli.
                if (kpEcpm <= 0) {
                    tvDouble?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    DataCenter.getInstance().dealShowFanli(
                            DecimalUtils.divideDefaultScale(kpEcpm, 1000.0)
                                .toString()
                    ) { finalBalance ->
                        if (needIvNoWatchA) {
                            tvDouble?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + finalBalance + ""
                        } else {
                            // On the show2 path the processed amount is divided again at scale 4
                            // and formatted; show prints it unchanged.
                            tvDouble?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DecimalUtils.formatNumberString(DecimalUtils.divideStrings(finalBalance, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4)) + ""
                        }
                    }
                }
            }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val balance = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + addBalance
            // Here addBalance is non-empty, so let always runs; the inner it shadows the outer
            // one, so the text gets dealShowFanli's result, not the raw string.
            addBalance?.let {
                DataCenter.getInstance().dealShowFanli(it) {
                    tvBalanceNum?.text = it
                }
            }

            if (!needIvNoWatchA) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }

            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val doubleBalance = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + addBalanceHalf
            // Unlike addBalance, addBalanceHalf is not checked first; when it is null, the double
            // text keeps its previous content.
            addBalanceHalf?.let {
                DataCenter.getInstance().dealShowFanli(it) {
                    tvDouble?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it + ""
                }
            }
        }
        // Hidden on every path; INVISIBLE keeps the view's layout space.
        ivNoWatchA?.visibility = View.INVISIBLE
    }

    /**
     * Resets needIvNoWatchA on every call, so an earlier show2 does not carry its formatting into
     * this showing.
     */
    fun show(dramaItem: DramaInfo?, episode: DramaInfo.Episode?) {
        this.dramaItem = dramaItem
        this.episode = episode
        needIvNoWatchA = true
        show()
    }

    /**
     * Same as show but clears needIvNoWatchA, which switches the double text to the divided,
     * formatted form.
     */
    fun show2(dramaItem: DramaInfo?, episode: DramaInfo.Episode?) {
        this.dramaItem = dramaItem
        this.episode = episode
        needIvNoWatchA = false
        show()
    }
}
