/*
 * Builds a cancelable dialog that shows a price, an expiry text and fixed labels, and hands each
 * button press to a caller-supplied Runnable. The price and expiry setters may be called before or
 * after init: each stores the value, updates its view if that view is already bound, and init
 * applies the stored values again once the views exist. Close and cancel dismiss the dialog before
 * running their callback, while the pay button leaves dismissal to its callback. Every click is
 * also reported to SensorsDataAutoTrackHelper.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.StringDecoder

/**
 * 挽留弹窗
 */
class DramaInnerBuyStayDialog(var activity: Activity) :
        AnimationDialog(activity, R.style.drama_common_animation_dialog2) {
    /**
     * Bound in init, so these view fields stay null until then and the setters only store their
     * values.
     */
    private var expireTimeTv: TextView? = null
    private var freeDramaNumTv: TextView? = null

    private var openNowPriceTv: TextView? = null

    //立即支付回调
    var onPayCallback: Runnable? = null

    //关闭dialog回调
    var onCloseCallback: Runnable? = null

    //挽留继续回调
    var onLeaveCallback: Runnable? = null

    //展示dialog回调
    var onShowCallback: Runnable? = null

    // 立即开通价格
    private var openNowPrice = ""

    /**
     * Also kept in openNowPrice, so a price set before init is shown when init runs.
     */
    fun setOpenNowPrice(price: String) {
        openNowPrice = price
        openNowPriceTv?.setText(price)
    }

    private var titleDescTv: TextView? = null

    // 会员有效期
    private var expireTime = ""

    /**
     * The title description follows the value: it is cleared when the value equals a decoded
     * constant, otherwise it shows decoded text.
     */
    fun setExpireTime(expireTime: String) {
        this.expireTime = expireTime

        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == expireTime) {
            titleDescTv?.setText("")
        } else {
            titleDescTv?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        expireTimeTv?.setText(expireTime)
    }

    /**
     * Fixed labels are set first, then the stored expiry and price, so values passed in earlier
     * overwrite the placeholders.
     */
    override fun init() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        findViewById<TextView>(R.id.title_tv)?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        findViewById<TextView>(R.id.sure_tv)?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        findViewById<TextView>(R.id.open_now_text_tv)?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        findViewById<TextView>(R.id.free_drama_num_desc)?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        findViewById<TextView>(R.id.open_now_price_tv_unit)?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        expireTimeTv = findViewById<TextView>(R.id.expire_time_tv)?.apply {
            setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        freeDramaNumTv = findViewById<TextView>(R.id.free_drama_num_tv)?.apply { setText(StringDecoder.decode(byteArrayOf(), byteArrayOf())) }

        titleDescTv = findViewById(R.id.title_desc_tv)
        openNowPriceTv = findViewById(R.id.open_now_price_tv)

        // When no expiry was set, the decoded placeholder stays in expireTimeTv and the title
        // description is left unchanged.
        if (!TextUtils.isEmpty(expireTime)) {
            expireTimeTv?.setText(expireTime)
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == expireTime) {
                titleDescTv?.setText("")
            } else {
                titleDescTv?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        }
        openNowPriceTv?.setText(openNowPrice)
        val closeIvView = findViewById<View>(R.id.close_iv)
        // Dismisses first, then runs the close callback if one is set.
        closeIvView?.setOnClickListener {
            dismiss()
            if (onCloseCallback != null) {
                onCloseCallback!!.run()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }

        val sur_tv_view = findViewById<View>(R.id.sure_tv)
        // Does not dismiss, so the dialog stays open unless onPayCallback closes it.
        sur_tv_view?.setOnClickListener {
            if (onPayCallback != null) {
                onPayCallback!!.run()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }

        findViewById<TextView>(R.id.cancel_tv)?.apply {
            setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Dismisses, then runs the leave callback if one is set.
            setOnClickListener {
                dismiss()
                onLeaveCallback?.run()
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
            }
        }

    }


    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_inner_buy_stay_dialog
    }

    override fun show() {
        super.show()
        // Runs only after super.show() returns.
        onShowCallback?.run()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun callDismiss() {
        super.callDismiss()
    }
}
