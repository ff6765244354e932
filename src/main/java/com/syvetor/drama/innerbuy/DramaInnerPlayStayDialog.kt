/*
 * A cancelable in-play purchase prompt that shows an expiry time, a price and fixed decoded
 * labels, and hands each button tap to a Runnable set by the caller. `openNowPrice` and
 * `expireTime` can be set before or after `init`: their setters update the views once bound, and
 * `init` copies stored values into freshly bound views. `buttonDesc` reaches the confirm button
 * only in `onStart`. `show` fires `onShowCallback` after the base show.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.StringDecoder

class DramaInnerPlayStayDialog(activity: Activity) : NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {

    /**
     * Public copy of the constructor's activity.
     */
    var activity: Activity = activity

    /**
     * These stay null until `init` binds them, so setters that run earlier only store the field
     * value.
     */
    private var expireTimeTv: TextView? = null
    private var titleDescTv: TextView? = null
    private var openNowPriceTv: TextView? = null

    private var sureTv: TextView? = null

    /**
     * Each callback is optional and is run with a safe call, so leaving one null just skips it.
     */
    var onShowCallback: Runnable? = null
    var onPayCallback: Runnable? = null
    var onLookGGUseCallback: Runnable? = null
    var onCloseCallback: Runnable? = null

    /**
     * Writes through to the view when bound; otherwise `init` applies the stored value later.
     */
    var openNowPrice: String = ""
        set(value) {
            field = value
            openNowPriceTv?.text = value
        }

    var expireTime: String = ""
        set(value) {
            field = value
            // If the new value equals this decoded string, the description is cleared; otherwise
            // it gets a separate decoded text. `init` repeats the same choice.
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == value) {
                titleDescTv?.text = ""
            } else {
                titleDescTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            expireTimeTv?.text = value
        }

    /**
     * Applied to `sureTv` in `onStart`, not when assigned.
     */
    var buttonDesc: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    override fun getLayoutResource(): Int = R.layout.gz_drama_inner_play_stay_dialog

    override fun init() {
        super.init()
        setCancelable(true);
        setCanceledOnTouchOutside(true)
        expireTimeTv = findViewById(R.id.expire_time_tv)
        // Default expiry text, replaced below only when `expireTime` is non-empty.
        expireTimeTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        titleDescTv = findViewById(R.id.title_desc_tv)
        openNowPriceTv = findViewById(R.id.open_now_price_tv)
        sureTv = findViewById(R.id.sure_tv)
        // An empty `expireTime` leaves both the default expiry text and the description untouched.
        if (!TextUtils.isEmpty(expireTime)) {
            expireTimeTv?.text = expireTime
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == expireTime) {
                titleDescTv?.text = ""
            } else {
                titleDescTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
        // Copied even when empty, unlike `expireTime`.
        openNowPriceTv?.text = openNowPrice

        var titleTv = findViewById<TextView>(R.id.title_tv)
        titleTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        var freeDramaNumTv = findViewById<TextView>(R.id.free_drama_num_tv)
        freeDramaNumTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        var freeDramaNumDescTv = findViewById<TextView>(R.id.free_drama_num_tv_desc)
        freeDramaNumDescTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())


        var openNowTextTv = findViewById<TextView>(R.id.open_now_text_tv)
        openNowTextTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())


        var openNowPriceTvUnit = findViewById<TextView>(R.id.open_now_price_tv_unit)
        openNowPriceTvUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // This is the same view as `sureTv`, whose text `onStart` sets to `buttonDesc`.
        var surTextView = findViewById<TextView>(R.id.sure_tv)
        surTextView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        var cancelTv = findViewById<TextView>(R.id.cancel_tv)
        cancelTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())


        var closeButton = findViewById<View>(R.id.close_iv)
        // Dismisses first, then runs `onCloseCallback`, then records the click.
        closeButton?.setOnClickListener {
            dismiss()
            onCloseCallback?.run()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);

        }


        var sureButton = findViewById<View>(R.id.sure_tv)
        // Does not dismiss, so the dialog stays open until the caller closes it.
        sureButton?.setOnClickListener {
            onPayCallback?.run()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);

        }

        var cancelButton = findViewById<View>(R.id.cancel_tv)
        // Dismisses and runs `onLookGGUseCallback` rather than `onCloseCallback`.
        cancelButton?.setOnClickListener {
            dismiss()
            onLookGGUseCallback?.run()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
    }

    /**
     * Back press and outside taps dismiss the dialog, but nothing in this class runs
     * `onCloseCallback` for them.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        window?.apply {
            // Reapplies the black navigation bar colour on every start.
            BarUtils.setNavBarColor(this, ContextCompat.getColor(context, R.color.color_000000))
        }
        sureTv?.text = buttonDesc
    }

    override fun show() {
        super.show()
        // Runs only after the base `show` returns.
        onShowCallback?.run()
    }

    override fun callDismiss() {
        super.callDismiss()
    }

}
