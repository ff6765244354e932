/*
 * Shows a reward-success dialog and fills its balance from receiveAwardBean when the dialog
 * starts. The close and confirm buttons on the embedded success view both run the same steps in
 * order: record a popup click, open the withdrawal page, stop the view's animation, dismiss the
 * dialog, and post DramaEvent(1) on EventBus 300 ms later. Back press also stops the animation,
 * dismisses and records a click, but it opens no page and posts the event at once. Showing the
 * dialog records a popup display.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity

import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.view.NewUserRedPocketSuccessView

import org.greenrobot.eventbus.EventBus

import unnamed.DramaEvent
import unnamed.DramaEventTracker
import unnamed.MainThreadRunner
import unnamed.ReceiveAwardBean
import unnamed.StringDecoder

class NewUserRedPocketSuccessDialogV3(activity: Activity) :
    NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {

    private var weakNetEarnNewUserRedPocketSuccessView: NewUserRedPocketSuccessView? = null
    /**
     * Read only in onStart, so assign it before show(); if it is null, the view's balance is left
     * unchanged.
     */
    var receiveAwardBean: ReceiveAwardBean? = null
    var activity: Activity

    init {
        this.activity = activity
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_new_user_red_pocket_success_dialog_v3
    }

    override fun init() {
        super.init()
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        // If the layout has no view with this id, the field stays null and neither button listener
        // is attached.
        weakNetEarnNewUserRedPocketSuccessView = findViewById(R.id.success_View)
        weakNetEarnNewUserRedPocketSuccessView?.let {
            // Dismissing before the delayed post means EventBus subscribers receive DramaEvent(1)
            // only after the dialog has closed.
            it.closeListener = {
                DramaEventTracker.trackPopupButtonClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    null,
                )
                //跳转提现page
                DramaRouterPath.jumpToWithDraw(activity,true)
                it.stopAnimation()
                dismissWeakNetEarnNewUserRedPocketSuccessView()
                MainThreadRunner.postDelayed({
                    EventBus.getDefault().post(DramaEvent(1))
                },300)
            }
            it.confirmListener = {
                DramaEventTracker.trackPopupButtonClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    null,
                )
                //跳转提现page
                DramaRouterPath.jumpToWithDraw(activity,true)
                it.stopAnimation()
                dismissWeakNetEarnNewUserRedPocketSuccessView()
                MainThreadRunner.postDelayed({
                    EventBus.getDefault().post(DramaEvent(1))
                },300)
            }
        }
    }
    private fun dismissWeakNetEarnNewUserRedPocketSuccessView() {
        dismiss()
    }


    override fun onBackPressed() {
        super.onBackPressed()
        var  disId= StringDecoder.decode(byteArrayOf(), byteArrayOf())
        var  btnId= StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The null-safe call lets back press still dismiss and post when the success view was not
        // found.
        weakNetEarnNewUserRedPocketSuccessView?.stopAnimation()
        dismissWeakNetEarnNewUserRedPocketSuccessView()
        DramaEventTracker.trackPopupButtonClick(disId,btnId,null)

        EventBus.getDefault().post(DramaEvent(1))

    }

    @SuppressLint("")
    override
    fun onStart() {
        super.onStart()
        receiveAwardBean?.apply {
            // diamond_num is passed as its string form, so 150 is shown as "150".
            weakNetEarnNewUserRedPocketSuccessView?.setBalanceNum(diamond_num.toString())
        }

    }

    override
    fun show() {
        super.show()
        DramaEventTracker.trackPopupShow(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            null
        )
    }
}
