/*
 * A modal dialog that shows the user's level and the level and amount needed for a withdrawal,
 * then reports through a callback whether the user may go on to withdraw. The caller hands over
 * the withdrawal data with refreshWithdrawInfo before showing the dialog. onStart fetches the
 * level from DataCenter, fills the texts, compares the level with the first withdraw condition and
 * stores the result in gotoWithdrawPage. Each button selects closeRunnable or iSeeRunnable and
 * then dismisses, and callDismiss invokes the selected callback with that result.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import unnamed.StringDecoder
import unnamed.TextViewStyleUtil
import unnamed.UserProfile

class UpLevelDramaDialog(var activity: Activity) :
    AnimationDialog(activity, R.style.drama_common_animation_dialog2) {
    private var ivClose: View? = null
    private var tvLevel: TextView? = null
    private var tvTargetLevel: TextView? = null
    private var tvTargetQian: TextView? = null
    private var tvDesc: TextView? = null
    private var tvTargetQianUnit: TextView? = null
    private var tvISee: TextView? = null
    /**
     * Holds the public callback chosen by the last button press; it stays null until a button is
     * pressed, so a dismissal without a press calls nothing.
     */
    private var runnable: ((Boolean) -> Unit)? = null
    var closeRunnable: ((Boolean) -> Unit)? = null
    var iSeeRunnable: ((Boolean) -> Unit)? = null
    private var withdrawInfo: UserProfile.WithdrawInfo? = null
    /**
     * True only when the fetched level reaches the first condition's target number.
     */
    private var gotoWithdrawPage = false
    override fun callDismiss() {
        // Runs before the base dismissal, so the callback receives the flag computed in onStart.
        runnable?.run {
            this.invoke(gotoWithdrawPage)
        }
        super.callDismiss()
    }

    @SuppressLint("")
    public override fun onStart() {
        super.onStart()
        // Cleared before the level fetches, so the result from a previous show cannot carry into
        // this one.
        gotoWithdrawPage = false
        DataCenter.let {
            it.getInstance().getUserExpAndLevel { _, level ->
                tvLevel?.text = "$level"
            }
            // If refreshWithdrawInfo was not called before showing, only the level text is filled.
            withdrawInfo?.run {
                tvTargetQian?.text = "${amount}"
                it.getInstance().getUserExpAndLevel { _, level ->
                    withdrawConditions?.run {
                        if (isNotEmpty()) {
                            // Only the first condition counts; an empty list leaves the target,
                            // description and button texts as init set them.
                            val withdrawConditionEntity = this[0]
                            tvTargetLevel?.text =
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + withdrawConditionEntity.targetNum
                            // For example, with targetNum 5, a level of 5 or more marks the user
                            // ready to withdraw, while a level of 3 shows a remaining gap of 2
                            // followed by the amount.
                            if (level >= withdrawConditionEntity.targetNum) {
                                tvDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + amount+""
                                tvISee?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                gotoWithdrawPage = true
                            } else {
                                tvISee?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                gotoWithdrawPage = false
                                tvDesc?.text =
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (withdrawConditionEntity.targetNum - level) + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + "${amount}"
                            }
                        }
                    }
                }

            }
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.up_level_drama_dialog
    }

    override fun init() {
        // Back presses and outside touches do not dismiss the dialog, so closing normally goes
        // through the two buttons below.
        setCancelable(false)
        tvLevel = findViewById(R.id.tv_level)
        TextViewStyleUtil.applyStyle(tvLevel, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tvTargetLevel = findViewById(R.id.tv_target_level)
        tvTargetQian = findViewById(R.id.tv_target_qian)
        tvDesc = findViewById(R.id.tv_desc)
        tvISee = findViewById(R.id.tv_i_see)
        tvISee?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvTargetQianUnit = findViewById(R.id.tv_target_qian_unit)
        tvTargetQianUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ivClose = findViewById(R.id.iv_close)
        ivClose?.setOnClickListener {
            // The chosen callback does not run here; it runs later from callDismiss during the
            // dismissal.
            runnable = closeRunnable

            dismiss()
        }
        tvISee?.setOnClickListener {
            runnable = iSeeRunnable

            dismiss()
        }
    }

    /**
     * Must be called before the dialog is shown, because onStart reads the stored value.
     */
    fun refreshWithdrawInfo(withdrawInfo: UserProfile.WithdrawInfo) {
        this.withdrawInfo = withdrawInfo
    }
}
