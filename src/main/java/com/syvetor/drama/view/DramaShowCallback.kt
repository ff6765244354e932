/*
 * Shows an ad for a NewUserTipView and moves the view on when the ad flow ends. Once the ad loads,
 * it is shown in the view's activity. Close, either failure overload, or (for four source codes) a
 * toast after showing each clear the loading indicator and call goToWatch. onAdShowed sets
 * startTime and shown; the close report uses startTime for the duration, and the AuthError failure
 * path uses shown.
 */
package com.syvetor.drama.view

import android.os.SystemClock
import com.syvetor.drama.util.UserUtil
import unnamed.AdDisplayController
import unnamed.AdListener2
import unnamed.AuthError
import unnamed.DramaEventTracker
import unnamed.StringDecoder

    //广告展示回调
    class DramaShowCallback(
        val view: NewUserTipView,
        val adController: AdDisplayController,
        val sourceCode: Int
    ) : AdListener2() {

        // 记录广告开始时间
        var startTime = 0L

        // 是否已显示过广告
        var shown = false

        override fun onAdLoaded() {
            super.onAdLoaded()

            // The loading indicator is cleared before showAd, and the activity comes from the view
            // itself.
            NewUserTipView.dismissLoadingSafe(view)
            // 展示广告
            adController.showAd(NewUserTipView.getActivityOf(view))
        }

        override fun onAdClosed() {
            super.onAdClosed()

            // 处理加载视图
            NewUserTipView.dismissLoadingSafe(view)

            // 跳转到观看页面
            view.goToWatch()

            // 上报关闭事件及展示时长
            val breadsRequest = NewUserTipView.getDramaRequest(view)
            // The duration comes from elapsedRealtime, so wall-clock changes do not affect it. For
            // example, shown at 5000 ms and closed at 35000 ms reports 30000. If onAdShowed never
            // ran, startTime is still 0, so the full uptime is reported.
            DramaEventTracker.trackAdCloseWithDuration(
                breadsRequest?.requestParam?.positionId,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                SystemClock.elapsedRealtime() - startTime
            )
        }

        /**
         * This overload does not check shown; it always dismisses the loading indicator and goes
         * to watch.
         */
        override fun onAdFailed(s: String?) {
            super.onAdFailed(s)

            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s

            // 处理加载视图
            NewUserTipView.dismissLoadingSafe(view)

            // 跳转到观看页面
            view.goToWatch()
        }

        override fun onSkippedVideo() {
            super.onSkippedVideo()
            val mCloseDialog = NewUserTipView.getCloseDialog(view)
            // Only hides the close dialog when it exists; a null dialog is skipped.
            mCloseDialog?.hide()
        }

        override fun onAdShowed() {
            super.onAdShowed()
            startTime = SystemClock.elapsedRealtime()
            shown = true

            // Only these four source codes schedule the toast follow-up; other codes rely on
            // onAdClosed.
            if (UserUtil.isSourceCode1101(sourceCode) || UserUtil.isSourceCode1102(sourceCode) || UserUtil.isSourceCode1103(
                    sourceCode
                ) || UserUtil.isSourceCode1104(sourceCode)
            ) {
                NewUserTipView.runAfterToast(view, Runnable {
                    NewUserTipView.dismissLoadingSafe(view)
                    view.goToWatch()

                    // 上报关闭事件及展示时长
                    val breadsRequest = NewUserTipView.getDramaRequest(view)
                    // The duration is measured when the runnable runs, not when the ad was shown.
                    DramaEventTracker.trackAdCloseWithDuration(
                        breadsRequest?.requestParam?.positionId,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        SystemClock.elapsedRealtime() - startTime
                    )
                })
            }
        }

        override fun onAdFailed(authError: AuthError?) {
            super.onAdFailed(authError)

            // An auth failure after the ad has appeared is ignored, so the user stays on the ad.
            if (!shown) {
                // 处理加载视图
                NewUserTipView.dismissLoadingSafe(view)
                view.goToWatch()
            }
        }
    }
