/*
 * Calls hideLoading on the activity whatever Boolean arrives, the same as the other hide-loading
 * callbacks.
 */
package com.syvetor.drama.play

import kotlin.jvm.functions.Function1

/**
 * KP解锁完成后的第二层隐藏加载回调
 */
class KpUnlockHideLoadingSecondCallback(
    private val dramaActivity: DramaPlayActivity
) : Function1<Boolean, Unit> {

    override fun invoke(it: Boolean) {
        dramaActivity.hideLoading()
    }
}
