/*
 * Routes an integer source code to a red pocket task. Codes passing isSourceCode1002, 1107, 1108
 * or 1105 get CheckNewUserTipTask. Codes passing isSourceCode1101 through 1104 or 1106 get
 * InnerScreenAdTask. The literal codes 1001, 1003, 1004 and 1005 each get their own task. Every
 * task goes to UserUtil.needShowNewUserRedPocket.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.util.UserUtil
import unnamed.StringDecoder

class MainFlowUserCheck(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        val util = UserUtil

        // These predicates are checked before the literal when, so a code passing any of them
        // never reaches the 1001 to 1005 cases.
        if (util.isSourceCode1002(it) || util.isSourceCode1107(it) || util.isSourceCode1108(it) || util.isSourceCode1105(
                it
            )
        ) {
            // The two inner checks are separate ifs, so a code passing both runs both blocks.
            if (util.isSourceCode1002(it) || util.isSourceCode1108(it) || util.isSourceCode1107(
                    it
                )
            ) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            if (util.isSourceCode1105(it)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            util.needShowNewUserRedPocket(CheckNewUserTipTask(presenter))
        } else if (util.isSourceCode1101(it) || util.isSourceCode1102(it) || util.isSourceCode1103(
                it
            ) || util.isSourceCode1106(it) || util.isSourceCode1104(it)
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Only this group hands the code itself to its task.
            util.needShowNewUserRedPocket(InnerScreenAdTask(it, activity, presenter))
        } else {
            when (it) {
                1001 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // The tasks for 1001, 1004 and 1005 take the activity; the task for 1003 takes
                    // only the presenter.
                    util.needShowNewUserRedPocket(RedPocketTask1001(presenter, activity))
                }
                1003 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    util.needShowNewUserRedPocket(RedPocketTask1003(presenter))
                }
                1004 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    util.needShowNewUserRedPocket(RedPocketTask1004(presenter, activity))
                }
                1005 -> {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    util.needShowNewUserRedPocket(RedPocketTask1005(presenter, activity))
                }
                else -> {
                    // Unmatched codes skip needShowNewUserRedPocket and show the tip through the
                    // presenter directly.
                    presenter.showCheckNewUserTip()
                }
            }
        }
    }
}
