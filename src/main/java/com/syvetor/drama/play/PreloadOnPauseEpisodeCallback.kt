/*
 * Preloads the banner-title full-screen page for an unlock type only when
 * presenter.isUserRestricted accepts it. The decision rule lives in the presenter, not here, and a
 * rejected type triggers nothing.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import unnamed.DramaLabels
import unnamed.StringDecoder

/**
 * 暂停时预加载回调 — presenter 判定满足条件时预加载 `getBannerTitle()` 全屏页。
 */
class PreloadOnPauseEpisodeCallback(
    private val presenter: DramaPlayPresenter,
    private val activity: Activity
) : (Int) -> Unit {
    override fun invoke(unLockType: Int) {
        val isRestricted = presenter.isUserRestricted(unLockType)
        if (isRestricted) {
            StringDecoder.decode(ByteArray(0), ByteArray(0))
            val key1 = StringDecoder.decode(ByteArray(0), ByteArray(0))
            val key2 = key1 + DramaLabels.bannerTitle
            CPOnSPage.preload(activity, DramaLabels.bannerTitle)
        }
    }
}
