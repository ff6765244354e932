/*
 * Maps an operating-mode int to a preload action. Normal mode asks DataCenter to preload with a
 * duration callback, and VIP mode asks for the withdraw guide test with a source-code callback.
 * Lottery mode schedules a tab-switch ad preload on the main thread 3000 ms later, but only when
 * UserUtil.isSourceCode2001 accepts the new-user red pocket count.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.TabSwitchUtil
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.UserUtil
import unnamed.MainThreadRunner

class CheckPreLoadDramaA(private val activity: Activity):(Int)->Unit {

    companion object {
        private fun preloadTabSwitch(activity: Activity) {
            TabSwitchUtil.getInstance().preLoadTabSwitchAd(activity)
        }
    }

    override fun invoke(type:Int) {
        // Any other type value does nothing.
        when(type){
            OperateModeUtil.MODE_NORMAL->{
                DataCenter.instance.requestPreload(DramaPreLoadDurationCallback(activity))
            }
            OperateModeUtil.MODE_VIP -> {
                DataCenter.instance.getWithdrawGuideTest(DramaPreLoadSourceCodeCallback(activity))
            }
            OperateModeUtil.MODE_LOTTERY -> {
                // This local shadows the mode parameter, so the check below uses the red pocket
                // count.
                val type= DataCenter.instance.newUserRedPocketCount
                if (UserUtil.isSourceCode2001(type)) {
                    MainThreadRunner.postDelayed({ preloadTabSwitch(activity) }, 3000)
                }
            }
        }
    }
}
