/*
 * Preloads the banner-title full-screen page when the unlock type matches any of seven UserUtil
 * source-code checks; otherwise it does nothing.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.UserUtil
import unnamed.DramaLabels
import unnamed.StringDecoder

/**
 * 暂停时预加载回调 — 用户类型满足任一条件时预加载 `getBannerTitle()` 全屏页。
 */
class PreloadOnPauseCallback(
    private val activity: Activity
) : (Int) -> Unit {
    override fun invoke(unLockType: Int) {
        // The checks short-circuit in the listed order, so later ones run only when earlier ones
        // return false, and the result is true at the first match.
        val isNewUser = UserUtil.isSourceCode1005(unLockType)
                || UserUtil.isSourceCode1102(unLockType)
                || UserUtil.isSourceCode1103(unLockType)
                || UserUtil.isSourceCode1107(unLockType)
                || UserUtil.isSourceCode1106(unLockType)
                || UserUtil.isSourceCode1108(unLockType)
                || UserUtil.isSourceCode1104(unLockType)
        if (isNewUser) {
            StringDecoder.decode(ByteArray(0), ByteArray(0))
            val key1 = StringDecoder.decode(ByteArray(0), ByteArray(0))
            val key2 = key1 + DramaLabels.bannerTitle
            CPOnSPage.preload(activity, DramaLabels.bannerTitle)
        }
    }
}
