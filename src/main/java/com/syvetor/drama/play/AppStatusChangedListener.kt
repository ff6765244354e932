/*
 * Whenever the app goes to the background, reports a quit-state tracking event for the play
 * screen, with the activity's current drama, source module, module order and search keywords read
 * at that moment; going to the foreground does nothing.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.blankj.utilcode.util.Utils
import unnamed.DramaTracker
import unnamed.StringDecoder

class AppStatusChangedListener(
    private val activity: DramaPlayActivity
) : Utils.OnAppStatusChangedListener {

    override fun onForeground(currentActivity: Activity?) {
    }

    override fun onBackground(currentActivity: Activity?) {
        val dramaItem = activity.dramaItem
        val fromModuleName = activity.moduleName
        val fromModuleOrder = activity.moduleOrder
        val searchKeywords = activity.searchKeywords
        DramaTracker.trackQuitState(
            dramaItem, fromModuleName, fromModuleOrder, searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }

}
