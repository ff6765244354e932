/*
 * On true, shows a page in the activity's frame using the guest label and loads one ad slot.
 * Whatever the result, it schedules a tab switch ad preload when the test code matches source code
 * 1102, 1103, 1104 or 1106.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.TabSwitchUtil
import com.syvetor.drama.util.UserUtil
import unnamed.DramaLabels
import unnamed.MainThreadRunner
import unnamed.StringDecoder

class PreLoadTabAdCallback(val activity: Activity, val withdrawGuideTest: Int) :
    ((Boolean) -> Unit) {

    override fun invoke(result: Boolean) {
        if (result) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val prefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val labels = DramaLabels
            val title = prefix + labels.guestTitle
            CPOnSPage.showInFrame(activity, labels.guestTitle)
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ACompareLoadCenter.getInstance()
                .loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
        }

        // This check runs even when result is false. The four checks are ORed, so a match on any
        // one of them schedules the preload.
        if (UserUtil.isSourceCode1102(withdrawGuideTest) || UserUtil.isSourceCode1103(
                withdrawGuideTest
            ) || UserUtil.isSourceCode1106(withdrawGuideTest) || UserUtil.isSourceCode1104(
                withdrawGuideTest
            )
        ) {
            // Preload the tab switch ad after a 30 second delay
            MainThreadRunner.postDelayed({
                // The activity is captured by the delayed task and used about 30 seconds after
                // invoke returns.
                TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity)
            }, 30000)
        }
    }
}
