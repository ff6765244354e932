/*
 * When given true, waits on the main service's runOnReady, requests the full drama list, starts
 * playback of the first entry in the given activity, and opens that entry's detail route 300 ms
 * later. A false result, or an empty list, opens nothing.
 */
package com.syvetor.drama.main

import com.syvetor.drama.constant.DramaRouterPath
import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.main.IMainService
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import unnamed.MainThreadRunner
import unnamed.StringDecoder

class PreLoadDramaCallback(val activity: Activity) : ((Boolean) -> Unit) {

    override fun invoke(result: Boolean) {
        if (result) {
            var mainService: IMainService = ComponentManager.instance.manager.getMainService()
            // The list request is made inside runOnReady rather than straight away.
            mainService.runOnReady {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // Long.MAX_VALUE and DataCenter.DEFAULT_TIMEOUT_MS are passed as the first two
                // arguments, and the lambda receives the loaded list.
                DataCenter.getInstance().requestAllDramaList(Long.MAX_VALUE, DataCenter.DEFAULT_TIMEOUT_MS) { loadData ->
                    if (loadData.isNotEmpty()) {
                        // Only the first item is used: its id text goes to the player, and its
                        // title is appended to the detail route.
                        val first = loadData[0]
                        val model1 = first.getIdText()
                        DramaPlayActivity.start(
                            model1,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            1,
                            "",
                            activity
                        )

                        // Open the drama page shortly after the player starts
                        MainThreadRunner.postDelayedShort({
                            DramaRouterPath.openDramaDetail(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + first.getTitle())
                        }, 300)
                    }
                }
            }
        }
    }
}
