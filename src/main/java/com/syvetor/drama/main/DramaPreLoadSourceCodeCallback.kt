/*
 * Routes a source code to a preload strategy for the given activity. The codes accepted by the
 * 1101, 1102, 1103, 1106 and 1104 checks all hand a PreLoadTabAdCallback carrying the code to
 * UserUtil.isNewUser. The 1002/1108/1107 group splits on 1108, while the literal 1003, 1001/1004
 * and 1005 cases go through needShowNewUserRedPocket. Any other value falls back to a new-user
 * check that preloads one page. Because `when` takes the first matching branch, a code accepted by
 * an earlier UserUtil check never reaches a later literal comparison.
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

/**
 * As a (Int) -> Unit, an instance can be handed straight to whatever reports the source code.
 */
class DramaPreLoadSourceCodeCallback(private val activity: Activity): (Int) -> Unit {

    override fun invoke(sourceCode: Int) {
        when {
            UserUtil.isSourceCode1101(sourceCode) -> {
                // These five branches act identically; the code is passed into the callback so it
                // can tell them apart.
                UserUtil.isNewUser(PreLoadTabAdCallback(activity, sourceCode))
            }
            UserUtil.isSourceCode1102(sourceCode) -> {
                UserUtil.isNewUser(PreLoadTabAdCallback(activity, sourceCode))
            }
            UserUtil.isSourceCode1103(sourceCode) -> {
                UserUtil.isNewUser(PreLoadTabAdCallback(activity, sourceCode))
            }
            UserUtil.isSourceCode1106(sourceCode) -> {
                UserUtil.isNewUser(PreLoadTabAdCallback(activity, sourceCode))
            }

            UserUtil.isSourceCode1104(sourceCode) -> {
                UserUtil.isNewUser(PreLoadTabAdCallback(activity, sourceCode))
            }
            UserUtil.isSourceCode1002(sourceCode) || UserUtil.isSourceCode1108(sourceCode) || UserUtil.isSourceCode1107(sourceCode) -> {
                // For 1108, a page preload is requested immediately and the new-user check is
                // handed to PreLoadDramaCallback. For 1002 and 1107, only the red-pocket check
                // runs, with PreloadAdCallbackFull.
                if (UserUtil.isSourceCode1108(sourceCode)) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val pageCode = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    ACompareLoadCenter.getInstance().loadSingle(pageCode, activity)
                    UserUtil.isNewUser(PreLoadDramaCallback(activity))
                } else {
                    UserUtil.needShowNewUserRedPocket(PreloadAdCallbackFull(activity))
                }
            }

            // From here on, branches compare raw values instead of calling UserUtil predicates.
            sourceCode == 1003 -> {
                // With a true status, two pages are preloaded one after the other in this order;
                // with a false status, nothing is loaded.
                UserUtil.needShowNewUserRedPocket { status, code ->
                    if (status) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())

                        val pageCode = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        ACompareLoadCenter.getInstance().loadSingle(pageCode, activity)
                        val pageCode2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        ACompareLoadCenter.getInstance().loadSingle(pageCode2, activity)
                    }
                }
            }
            sourceCode == 1001 || sourceCode == 1004 -> {
                // Both 1001 and 1004 share the Lite callback, in contrast to the Full callback
                // used for 1002 and 1107.
                UserUtil.needShowNewUserRedPocket(PreloadAdCallbackLite(activity))
            }
            sourceCode == 1005 -> {
                // A true status preloads a page, launches the guest-title page and waits 30000 ms
                // before the tab-switch ad preload. A false status skips the launch and waits only
                // 3000 ms.
                UserUtil.needShowNewUserRedPocket { status, code ->
                    if (status) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val pageCode2 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DramaLabels.guestTitle
                        ACompareLoadCenter.getInstance().loadSingle(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity)
                        CPOnSPage.launch(activity, DramaLabels.guestTitle, null)

                        MainThreadRunner.postDelayed({
                            TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity)
                        }, 30000)
                    } else {
                        MainThreadRunner.postDelayed({
                            TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity)
                        }, 3000)
                    }
                }
            }

            else -> {
                // Reached by any code no branch above claimed; for example, 1000 lands here,
                // assuming no UserUtil check accepts it.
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


}
