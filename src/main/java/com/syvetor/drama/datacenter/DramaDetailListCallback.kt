/*
 * Fills in episode data for each requested drama on a background thread, then hands the results to
 * the main thread. For each id it builds a sorted episode set from the detail's total, overlays
 * the unlocked episodes, marks finished episodes, and passes the drama to the data center's
 * updateDramaState. Only after every id has been handled is successCallback posted with the whole
 * list.
 */
package com.syvetor.drama.datacenter

import unnamed.CollectionUtils
import unnamed.DramaInfo
import unnamed.MainThreadRunner
import unnamed.BackgroundExecutor2

class DramaDetailListCallback(
    private val dramaIds: List<String>,
    private val center: DataCenter,
    private val successCallback: (List<DramaInfo>) -> Unit
) : (List<DramaInfo>) -> Unit {

    override fun invoke(dramaList: List<DramaInfo>) {
        BackgroundExecutor2.getInstance().execute {
            val newDramaList = ArrayList<DramaInfo>()
            for (id in dramaIds) {
                // Ids not found in dramaList, or with a null dramaDetail, are skipped. The output
                // can therefore be shorter than dramaIds, but it keeps dramaIds order.
                val dramaInfo: DramaInfo = DataCenter.findItem(center,id.toString(), dramaList) ?: continue
                if (dramaInfo.dramaDetail == null) {
                    continue
                }
                val episodesFreeLimit = CollectionUtils.newTreeSet<DramaInfo.Episode>()
                // Episode numbers start at 1: a total of 3 gives episodes 1, 2 and 3.
                for (k in 0 until dramaInfo.dramaDetail.total) {
                    episodesFreeLimit.add(DramaInfo.Episode.create(k + 1, true))
                }
                //处理unlockEpisodes
                val episodesUnlock = CollectionUtils.newTreeSet<DramaInfo.Episode>()
                // An entry with two parts is an inclusive range, and one part is a single episode.
                // Both numbers of a range are parsed before the loop, so a bad entry adds nothing
                // and the catch skips it.
                dramaInfo.unlockEpisodes?.forEach { s ->
                    val parts = s.split(*arrayOf<String>())
                    if (parts.isEmpty()) {
                        return@forEach
                    }
                    try {
                        if (parts.size > 1) {
                            var start = Integer.parseInt(parts[0])
                            val end = Integer.parseInt(parts[1])
                            while (start <= end) {
                                episodesUnlock.add(DramaInfo.Episode.create(start, false))
                                start++
                            }
                        } else {
                            episodesUnlock.add(DramaInfo.Episode.create(Integer.parseInt(parts[0]), false))
                        }
                    } catch (ignored: java.lang.Exception) {
                    }
                }
                //处理indexUnLock
                val indexUnlock: Int = dramaInfo.indexUnlock
                // An indexUnlock of 0 or less adds nothing; a value of 2 adds episodes 1 and 2.
                for (k in 1..indexUnlock) {
                    episodesUnlock.add(DramaInfo.Episode.create(k, false))
                }

                // The matching entries are removed first because adding an equal element to a set
                // leaves the old one in place. Without removeAll, the unlock-built episodes would
                // not replace the ones built from total.
                episodesFreeLimit.removeAll(episodesUnlock)
                episodesFreeLimit.addAll(episodesUnlock)

                val episodesUnUnlockList = ArrayList<DramaInfo.Episode>()
                episodesUnUnlockList.addAll(episodesFreeLimit)
                dramaInfo.episodes = episodesUnUnlockList

                dramaInfo.finishEpisodes?.forEach { s ->
                    val parts = s.split(*arrayOf<String>())
                    if (parts.isEmpty()) {
                        return@forEach
                    }
                    try {
                        if (parts.size > 1) {
                            var start = Integer.parseInt(parts[0])
                            val end = Integer.parseInt(parts[1])
                            while (start <= end) {
                                // Episode n is at list index n-1. An index out of range throws,
                                // and the catch stops that entry, but marks already set stay.
                                dramaInfo.episodes[start - 1].finished = true
                                start++
                            }
                        } else {
                            dramaInfo.episodes[Integer.parseInt(parts[0]) - 1].finished = true
                        }
                    } catch (ignored: Exception) {
                    }
                }

                center.updateDramaState(dramaInfo)
                newDramaList.add(dramaInfo)
            }
            MainThreadRunner.post {
                successCallback.invoke(newDramaList)
            }
        }
    }
}
