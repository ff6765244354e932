/*
 * Ignores its String argument and still reports onUnlockFinished(current) to the fragment's
 * callback.
 */
package com.syvetor.drama.play.csj

import kotlin.jvm.internal.Lambda

class CSJDramaPlayFragmentOnDPVideoPlayLambda2(private val fragment: CSJDramaPlayFragment, private val current: Int) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(p0: String) {
        fragment.dramaPlayCallBack?.onUnlockFinished(current)
    }
}
