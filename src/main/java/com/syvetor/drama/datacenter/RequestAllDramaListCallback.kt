/*
 * Turns a loaded drama list into categories on a background thread, then delivers them on the main
 * thread. The categories are built from the data center's config. Only the first drama type config
 * is used. Its type, name, exclude ids and special index configs are passed with cacheTime and the
 * raw list to the data center's buildDramaList.
 */
package com.syvetor.drama.datacenter

import android.os.SystemClock
import unnamed.DramaCategory
import unnamed.DramaInfo
import unnamed.MainThreadRunner
import unnamed.StringDecoder
import unnamed.BackgroundExecutor2

class RequestAllDramaListCallback(
    private val startElapsedRealtime: Long,
    private val center: DataCenter,
    private val cacheTime: Long,
    private val callback: (List<DramaCategory>) -> Unit
) : (List<DramaInfo>) -> Unit {

    override fun invoke(dramaList: List<DramaInfo>) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val elapsedTime = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            (SystemClock.elapsedRealtime() - startElapsedRealtime)
        BackgroundExecutor2.getInstance().execute {
            val dramaCategoryList = ArrayList<DramaCategory>()
            val config = DataCenter.getConfig3(center)
            // A null config, or a null or empty type config list, still reaches the callback, but
            // with an empty list.
            if (config != null) {
                val dramaTypeConfigList = config.dramaTypeConfigs
                // only the first type config is turned into a category
                if (dramaTypeConfigList != null && dramaTypeConfigList.isNotEmpty()) {
                    val dramaTypeConfig = dramaTypeConfigList[0]
                    val dramaCategory = DramaCategory()
                    dramaCategory.type = dramaTypeConfig.type
                    dramaCategory.typeName = dramaTypeConfig.typeName
                    dramaCategory.dramas = center.buildDramaList(
                        cacheTime,
                        dramaTypeConfig.excludeIds,
                        dramaTypeConfig.type,
                        dramaTypeConfig.typeName,
                        dramaTypeConfig.specialIdxConfigs,
                        dramaList
                    )
                    dramaCategoryList.add(dramaCategory)
                }
            }
            // The callback always runs on the main thread, even when no category was built.
            MainThreadRunner.post {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val duration = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    (SystemClock.elapsedRealtime() - startElapsedRealtime)
                callback.invoke(dramaCategoryList)
            }
        }
    }
}
