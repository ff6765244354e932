/*
 * Acts as an Int callback that preloads CPOnSPage for the held activity, keyed by
 * DramaLabels.getHomeTitle(). It does so only when the source code matches one of six UserUtil
 * source-code checks.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.UserUtil
import unnamed.DramaLabels
import unnamed.StringDecoder

/**
 * @ClassName PreloadUnLockShowKpaMultiCallback
 */
class PreloadUnLockShowKpaMultiCallback(
    private val activity: Activity
) : Function1<Int, Unit> {
    override fun invoke(sc: Int) {
        // One passing check is enough, and the checks short-circuit in the written order. A code
        // that fails all six skips the preload entirely.
        if (UserUtil.isSourceCode1102(sc) ||
            UserUtil.isSourceCode1103(sc) ||
            UserUtil.isSourceCode1107(sc) ||
            UserUtil.isSourceCode1106(sc) ||
            UserUtil.isSourceCode1108(sc) ||
            UserUtil.isSourceCode1104(sc)
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val prefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val labels = DramaLabels
            val message = prefix + labels.getHomeTitle()
            CPOnSPage.preload(activity, labels.getHomeTitle())
        }
    }
}
