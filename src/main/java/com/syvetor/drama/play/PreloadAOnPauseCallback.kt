/*
 * Acts as an Int callback that checks the given source code with UserUtil.isSourceCode2001. When
 * the check passes, it asks CPOnSPage to preload for the held activity, keyed by
 * DramaLabels.bannerTitle. Any other code returns without effect.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.UserUtil
import unnamed.DramaLabels
import unnamed.StringDecoder

/**
 * @ClassName PreloadAOnPauseCallback
 */
class PreloadAOnPauseCallback(
    private val activity: Activity
) : Function1<Int, Unit> {
    override fun invoke(sc: Int) {
        if (UserUtil.isSourceCode2001(sc)) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val prefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val labels = DramaLabels
            val message = prefix + labels.bannerTitle
            // This preload uses bannerTitle, while the unlock callbacks in this package use
            // getHomeTitle().
            CPOnSPage.preload(activity, labels.bannerTitle)
        }
    }
}
