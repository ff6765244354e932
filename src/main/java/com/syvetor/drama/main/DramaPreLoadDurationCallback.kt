/*
 * Decides which content and ad preloads to start for the given activity once a (Boolean, Int)
 * result arrives. When the code is 2, it asks UserUtil whether the new-user red pocket should be
 * shown. The status and code passed back then select one of three actions: a DurationLoader page
 * load, a single-page preload plus a CPOnSPage launch, or a delayed tab-switch ad preload on the
 * main thread. Every other code checks whether the user is new and, if so, preloads one page
 * through ACompareLoadCenter.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.util.TabSwitchUtil
import com.syvetor.drama.util.UserUtil
import unnamed.DramaLabels
import unnamed.DurationLoader
import unnamed.MainThreadRunner
import unnamed.StringDecoder

/**
 * Implementing the function type lets an instance be passed wherever a (Boolean, Int) -> Unit
 * callback is expected.
 */
class DramaPreLoadDurationCallback(private val activity: Activity): (Boolean, Int) -> Unit {

    override fun invoke(status: Boolean, code: Int) {
        if (code == 2) {
            // The lambda's own code shadows the outer one, so every test below uses the value
            // UserUtil reports. The branches are tried in order (DurationLoader permission, then
            // the source-code group, then source code 7), and a code matching none of them does
            // nothing.
            UserUtil.needShowNewUserRedPocket { staus, code ->
                if (DurationLoader.getInstance().isUserAllowed(code)) {
                    if (staus) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val pageCode = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // This runs only when DurationLoader allows the code and the status is
                        // true; an allowed code with a false status does nothing.
                        DurationLoader.getInstance().loadDuration(activity, pageCode)
                    }
                } else if (UserUtil.isSourceCode5(code) || UserUtil.isSourceCode9(code) ||
                    UserUtil.isSourceCode11(code) || UserUtil.isSourceCode12(code) ||
                    UserUtil.isSourceCode13(code) || UserUtil.isSourceCode14(code) ||
                    UserUtil.isSourceCode15(code) || UserUtil.isSourceCode6(code) ||
                    UserUtil.isSourceCode8(code)) {
                    if (staus) {

                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val pageCodeC = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DramaLabels.guestTitle
                        ACompareLoadCenter.getInstance().loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
                        // Opens the page titled with the guest title right after the single-page
                        // preload has been requested.
                        CPOnSPage.launch(activity, DramaLabels.guestTitle, null)

                        // The delay is 30000 ms when the page was just launched and 3000 ms when
                        // the status was false, so the tab-switch ad preload starts later after a
                        // launch.
                        MainThreadRunner.postDelayed({
                            TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity)
                        }, 30000)
                    } else {
                        MainThreadRunner.postDelayed({
                            TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity)
                        }, 3000)
                    }
                } else if (UserUtil.isSourceCode7(code)) {
                    // Source code 7 schedules the preload after 3000 ms whatever the status is,
                    // and it launches no page.
                    MainThreadRunner.postDelayed({
                        TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity)
                    }, 3000)
                }
            }
        } else {
            // Covers any code other than 2; nothing happens unless isNewUser reports true.
            UserUtil.isNewUser {
                if (it) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val pageCode = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    ACompareLoadCenter.getInstance().loadSingle(pageCode, activity)
                }
            }
        }
    }

}
