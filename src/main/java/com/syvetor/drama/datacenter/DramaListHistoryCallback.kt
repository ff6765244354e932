/*
 * Builds the recent-watch list from a viewing-history result. On a background thread it walks the
 * center's dramaList in order and finds the item with the same id in the incoming list. It copies
 * that entry's progress onto the item and hands at most eight items to the callback on the UI
 * thread.
 */
package com.syvetor.drama.datacenter

import unnamed.BackgroundExecutor2
import unnamed.DramaInfo
import unnamed.MainThreadRunner

/**
 * 获取用户观看历史后，转换为实际可展示的最近观看列表。
 */
internal class DramaListHistoryCallback(
    private val center: DataCenter,
    private val callback: (List<DramaInfo>) -> Unit,
) : (List<DramaInfo>) -> Unit {
    /**
     * 在后台线程把观看记录与已加载的剧集逐条匹配，
     * 把观看进度、解锁集数、看完集数等资料回填到匹配到的剧集上，
     * 最多取 8 部，再切回主线程回调。
     */
    override fun invoke(dramaInfos: List<DramaInfo>) {
        BackgroundExecutor2.getInstance().execute {
            val recentDrama = mutableListOf<DramaInfo>()
            val seriesList = center.dramaList
            // A null list gives an empty result, which is still delivered to the callback.
            if (seriesList != null) {
                for (userMusic in seriesList) {
                    center.findByKey(userMusic.id, dramaInfos)?.apply {
                        setCurrentNo(userMusic.lastViewNo)
                        lastViewNo = userMusic.lastViewNo
                        lastViewTime = userMusic.lastViewTime
                        unlockEpisodes = userMusic.unLockEpisodes
                        finishEpisodes = userMusic.finishEpisodes
                        viewOrder = userMusic.viewOrder
                        recentDrama += this
                    }
                    // The cap is checked after each entry, so the ninth match is never added.
                    if (recentDrama.size >= 8) {
                        break
                    }
                }
            }

            MainThreadRunner.runOnUiThread {
                callback.invoke(
                    recentDrama
                )
            }
        }
    }
}
