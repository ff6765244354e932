/*
 * A cancelable payment-success dialog whose close icon and confirm button both just dismiss it and
 * record the click. `closeRunnable` is run from `callDismiss`, after the base implementation.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.StringDecoder

class DramaPaySuccessDialog(activity: Activity) : AnimationDialog(activity, R.style.drama_common_animation_dialog2) {

    var activity: Activity = activity

    override fun getLayoutResource(): Int = R.layout.gz_drama_pay_success_drama_dialog

    /**
     * Optional and run with a safe call, so leaving it null skips it.
     */
    var closeRunnable: Runnable? = null

    override fun init() {
        setCancelable(true);
        setCanceledOnTouchOutside(true)

        var closeButton = findViewById<View>(R.id.close_iv)
        closeButton?.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);

        }


        var sureTextView = findViewById<TextView>(R.id.sure_tv)

        // Confirm button text comes from a decoded string.
        sureTextView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        sureTextView?.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun callDismiss() {
        super.callDismiss()
        // Runs after the base `callDismiss` has finished.
        closeRunnable?.run()
    }
}
