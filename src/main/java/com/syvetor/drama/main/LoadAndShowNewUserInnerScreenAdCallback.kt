/*
 * Decides whether to show an already loaded ad once the fast ad config arrives. The ad is shown
 * only if its ecpm reaches the config's firstAdMinEcpm, and showAdCallback gets true just before
 * showAd or false otherwise. If part of presenter.delayMillis since presenter.startTimeMillis is
 * still left, that outcome is scheduled for when the wait ends; otherwise it is applied at once.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.blankj.utilcode.util.TimeUtils
import unnamed.AdDisplayController
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.UserProfile

class LoadAndShowNewUserInnerScreenAdCallback(private val dramaA: AdDisplayController, private val presenter:DramaMainPresenter, private val showAdCallback: ((Boolean)->Unit)?, private val activity: Activity):(UserProfile.FastAdConfig?)->Unit {

    companion object {

        /**
         * 延迟展示广告
         */
        private fun showAdAfterDelay(adController:AdDisplayController,function:((Boolean)->Unit)?,activity:Activity) {
            // Same order as the immediate branch: the callback hears true before showAd runs.
            StringDecoder.decode(byteArrayOf(),byteArrayOf())
            val posId=StringDecoder.decode(byteArrayOf(),byteArrayOf())+adController.requestParam.positionId
            function?.invoke(true)
            adController.showAd(activity)
        }

        private fun callbackFalse(function:((Boolean)->Unit)?) {
            StringDecoder.decode(byteArrayOf(),byteArrayOf())
            StringDecoder.decode(byteArrayOf(),byteArrayOf())
            function?.invoke(false)
        }
    }

    override fun invoke(fastAdConfig:  UserProfile.FastAdConfig?) {
        // A null config or a null threshold gives 0.0, so any ad with a non-negative ecpm passes.
        val firstAdMinEcpm=fastAdConfig?.firstAdMinEcpm?:0.00
        StringDecoder.decode(byteArrayOf(),byteArrayOf())
        val startStr=StringDecoder.decode(byteArrayOf(),byteArrayOf())+dramaA.adInfo.ecpm + StringDecoder.decode(byteArrayOf(),byteArrayOf())+ firstAdMinEcpm
        val now=System.currentTimeMillis()
        // Remaining wait, for example: delayMillis 3000 with a start 1200 ms ago gives 1800 ms to
        // wait. A start 3500 ms ago gives -500, which takes the immediate branch.
        val delayed=presenter.delayMillis-(System.currentTimeMillis()-presenter.startTimeMillis)
        StringDecoder.decode(byteArrayOf(),byteArrayOf())
        val endStr=StringDecoder.decode(byteArrayOf(),byteArrayOf())+TimeUtils.millis2String(presenter.startTimeMillis)+ StringDecoder.decode(byteArrayOf(),byteArrayOf())+TimeUtils.millis2String(now)+ StringDecoder.decode(byteArrayOf(),byteArrayOf())+delayed+
                StringDecoder.decode(byteArrayOf(),byteArrayOf())
        // An ecpm equal to the threshold counts as passing.
        if (dramaA.adInfo.ecpm>=firstAdMinEcpm)
        {
            if (delayed>0)
            {
                MainThreadRunner.scheduleDelayed({showAdAfterDelay(dramaA,showAdCallback,activity)},delayed)
            }
            else
            {
                StringDecoder.decode(byteArrayOf(),byteArrayOf())
                val posId=StringDecoder.decode(byteArrayOf(),byteArrayOf())+dramaA.requestParam.positionId
                showAdCallback?.invoke(true)
                dramaA.showAd(activity)
            }
        }
        else
        {
            if (delayed>0)
            {
                // The delayed lambda captures this local instead of the instance.
                val  callback=showAdCallback
                // Even a rejected ad reports false only when the delay window ends, matching the
                // timing of the success path.
                MainThreadRunner.scheduleDelayed({ callbackFalse(callback) },delayed)
            }
            else
            {
                StringDecoder.decode(byteArrayOf(),byteArrayOf())
                StringDecoder.decode(byteArrayOf(),byteArrayOf())
                showAdCallback?.invoke(false)
            }
        }
    }
}
