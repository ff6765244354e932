/*
 * Hands the ad display controller to the callback when the ad closes. On failure it hands null
 * instead and posts presenter.refreshAfterUnlock to the main thread, so the callback must handle a
 * null controller.
 */
package com.syvetor.drama.play

import unnamed.AdDisplayController
import unnamed.AdListener2
import unnamed.MainThreadRunner

/**
 * 解锁刷新回调 — 实现 `AdListener2`。
 */
internal class UnlockRefreshCallback(
    private val callback: (AdDisplayController?) -> Unit,
    private val presenter: DramaPlayPresenter,
    private val adDisplayController: AdDisplayController
) : AdListener2() {
    override fun onAdClosed() {
        super.onAdClosed()
        callback.invoke(adDisplayController)
    }

    override fun onAdFailed(errorMessage: String?) {
        super.onAdFailed(errorMessage)
        callback.invoke(null)
        MainThreadRunner.post { presenter.refreshAfterUnlock() }
    }
}
