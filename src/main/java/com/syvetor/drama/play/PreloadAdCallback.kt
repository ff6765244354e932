/*
 * Wraps a caller's CPOnSPage listener so that closing the first full-screen page opens a second
 * home-title page and forwards that page's outcome. A failure on either page is passed to the
 * listener and also posts presenter.resumeAfterAd on the main thread.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import unnamed.DramaLabels
import unnamed.MainThreadRunner

/**
 * 关闭时再展示一个全屏 CPOnSPage，结果转发给 [listener]；
 * 失败时在主线程通知 presenter。
 */
internal class PreloadAdCallback(
    private val activity: Activity,
    private val listener: CPOnSPage.DramaListener,
    private val presenter: DramaPlayPresenter
) : CPOnSPage.DramaListener() {

    override fun onAdFailed(errorMessage: String?) {
        super.onAdFailed(errorMessage)
        listener.setDrama(getDrama())
        listener.onAdFailed(errorMessage)
        MainThreadRunner.post { presenter.resumeAfterAd(activity) }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        // Inside the anonymous listener, getDrama() resolves to that object, so the wrapped
        // listener receives the second page's drama, not this callback's.
        CPOnSPage.launch(activity, DramaLabels.getHomeTitle(), object : CPOnSPage.DramaListener() {
            override fun onAdClosed() {
                super.onAdClosed()
                listener.setDrama(getDrama())
                listener.onAdClosed()
            }

            override fun onAdRewarded() {
                super.onAdRewarded()
                listener.setDrama(getDrama())
                listener.onAdRewarded()
            }

            override fun onAdFailed(errorMessage: String?) {
                super.onAdFailed(errorMessage)
                listener.setDrama(getDrama())
                listener.onAdFailed(errorMessage)
                MainThreadRunner.post { presenter.resumeAfterAd(activity) }
            }

            // A timeout only resumes playback through the presenter; the wrapped listener is not
            // told.
            override fun onAdTimeout() {
                super.onAdTimeout()
                MainThreadRunner.post { presenter.resumeAfterAd(activity) }
            }
        })
    }
}
