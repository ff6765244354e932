/*
 * A non-cancelable unlock dialog with three buttons (open, double-open, close), each paired with a
 * callback the caller supplies. A click stores its callback in runnable and dismisses the dialog,
 * and callDismiss runs it afterwards. Each time the dialog starts, onStart fills the balance and
 * double texts, either asynchronously from ad eCPM values via DataCenter or from preset balance
 * strings. Callers set the callbacks, eCPM and balance fields first, then call show or show2,
 * whose flag decides which value goes into tvBalanceNum and whether ivNoWatchA is visible.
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

class UnlockDramaDialog2(var activity: Activity) : NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * The action picked by the last button click; callDismiss runs it after the dialog closes.
     */
    private var runnable: Runnable? = null
    var openRunnable: Runnable? = null
    var doubleRunnable: Runnable? = null
    var closeRunnable: Runnable? = null
    private var dramaItem: DramaInfo? = null
    private var episode: DramaInfo.Episode? = null

	/**
	 * Kotlin lazy caches the first lookup, including null, so these must first be read after the
	 * layout is set.
	 */
	private val tvBalanceNum: TextView? by lazy { findViewById<TextView>(R.id.tv_balance_num) }
	private val tvDouble: TextView? by lazy { findViewById<TextView>(R.id.tv_double) }
	private val tvTitle: TextView? by lazy { findViewById<TextView>(R.id.tv_title) }
	private val tvTitleDesc: TextView? by lazy { findViewById<TextView>(R.id.tv_title_desc) }
	private val tvBalanceNumUnitRight: TextView? by lazy { findViewById<TextView>(R.id.tv_balance_num_unit_right) }
	private val ivNoWatchA: ImageView? by lazy { findViewById<ImageView>(R.id.iv_no_watch_a) }
	private val ivClose: View? by lazy { findViewById<View>(R.id.iv_close) }
	/**
	 * A value at or below zero makes onStart use the minimum eCPM from requestMinEcpm instead; a
	 * positive value is divided by 1000 first, so 2500.0 becomes 2.5.
	 */
	var kpEcpm: Double = 0.0
	var jlEcpm: Double = 0.0
    /**
     * A non-empty addBalance makes onStart skip the eCPM request; addBalanceHalf is read only in
     * show mode.
     */
    var addBalanceHalf: String? = null
    var addBalance: String? = null
    
    // 是否需要展示  无广告观看A
    private var needIvNoWatchA = true
    
    /**
     * The parent's dismissal work runs first, then the action chosen by the clicked button, if
     * any.
     */
    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_un_lock_drama_dialog5
    }

    override fun init() {
        super.init()
        // Back presses and outside taps don't close the dialog, so dismissal normally comes from
        // one of the three buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        var v = findViewById<View>(R.id.iv_open)
        v?.setOnClickListener {
            // Set before dismiss() so callDismiss finds this action when it runs.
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
        TextViewStyleUtil.applyStyle(tvBalanceNum, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        TextViewStyleUtil.applyStyle(tvBalanceNumUnitRight, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tvBalanceNumUnitRight?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()

        // No preset balance, so the texts are filled later, when the minimum eCPM arrives.
        if (TextUtils.isEmpty(addBalance)) {
            DataCenter.instance.requestMinEcpm{ simpleMinEcpm ->
                if (needIvNoWatchA) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val kpEcpmText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + kpEcpm
                    // Without a positive kpEcpm, the balance falls back to the minimum eCPM
                    // divided by a decoded divisor.
                    if (kpEcpm <= 0) {
                        DataCenter.instance.dealShowFanli(DecimalUtils.divideStringsDefault(simpleMinEcpm, StringDecoder.decode(byteArrayOf(), byteArrayOf())).toString()) {
                            tvBalanceNum?.text = it
                        }
                    }else{
                        DataCenter.instance.dealShowFanli(DecimalUtils.divideDefaultScale(kpEcpm,
                            1000.0
                        ).toString()){
                            tvBalanceNum?.text = it
                        }
                    }
                }else{
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())

                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val jlEcpmText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + jlEcpm
                // A non-positive jlEcpm leaves tvDouble with fixed text; in show2 mode the balance
                // then comes from the minimum eCPM.
                if (jlEcpm <= 0) {
                    tvDouble?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    if (!needIvNoWatchA){
                        DataCenter.instance.dealShowFanli(DecimalUtils.divideStringsDefault(simpleMinEcpm, StringDecoder.decode(byteArrayOf(), byteArrayOf())).toString()) {
                            tvBalanceNum?.text = it
                        }
                    }
                }else{
                    DataCenter.instance.dealShowFanli(DecimalUtils.divideDefaultScale(jlEcpm,
                        1000.0).toString()){
                        if(!needIvNoWatchA){
                            // In show2 mode the balance is the doubled amount divided by a decoded
                            // divisor at four decimals, so both texts derive from the same jlEcpm.
                            tvBalanceNum?.text = DecimalUtils.formatNumberString(DecimalUtils.divideStrings(it, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4))
                        }
                        tvDouble?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it + ""
                    }
                }
            }
        }else{
            // Preset path: the half amount fills the balance only in show mode and only when
            // addBalanceHalf is non-null.
            if(needIvNoWatchA){
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val halfText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + addBalanceHalf
                if(addBalanceHalf != null){
                    DataCenter.instance.dealShowFanli(addBalanceHalf!!) {
                        tvBalanceNum?.text = it}
                }
            }else{
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val balanceText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + addBalance
            // A null addBalance leaves the double and balance texts as init set them.
            if(addBalance != null){
                DataCenter.instance.dealShowFanli(addBalance!!){
                   if(!needIvNoWatchA){
                       tvBalanceNum?.text = DecimalUtils.formatNumberString(DecimalUtils.divideStrings(it, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 4))
                   }
                    tvDouble?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it + ""
                }
            }
        }
        if(needIvNoWatchA){
            ivNoWatchA?.visibility = View.VISIBLE
        }else{
            // INVISIBLE keeps the image's layout space, so the other views don't shift between the
            // two modes.
            ivNoWatchA?.visibility = View.INVISIBLE
        }
    }

    /**
     * Shows the dialog with the no-watch image and the half balance.
     */
    fun show(dramaItem: DramaInfo?, episode: DramaInfo.Episode?) {
        this.dramaItem = dramaItem
        this.episode = episode
        needIvNoWatchA =true
        show()
    }
    /**
     * Shows the dialog with the image hidden and the balance derived from the doubled amount.
     */
    fun show2(dramaItem: DramaInfo?, episode: DramaInfo.Episode?) {
        this.dramaItem = dramaItem
        this.episode = episode
        needIvNoWatchA =false
        show()
    }
}
