/*
 * Returns a progress callback that turns playback progress into a watch time and schedules a
 * delayed unlock of the current episode. Each call replaces the fragment's pending
 * viewDramaFinishRunnable on MainThreadRunner, so only the latest one stays queued. When it runs,
 * it requests the episode URL. On success it unlocks the episode at sortIndex, adds the current
 * episode to hasUnLockList and notifies dramaPlayCallBack.
 */
package com.syvetor.drama.play.inner

import com.syvetor.drama.datacenter.DataCenter
import kotlin.jvm.internal.Lambda
import unnamed.DramaInfo
import unnamed.MainThreadRunner

/**
 * lazyFetchData4
 */

fun OnVideoPlay1_2_1InnerDramaPlayFragmentLazyFetchData(fragment: InnerDramaPlayFragment, view: InnerDramaPlayView, dramaItem: DramaInfo): Function1<Double, Unit> =
    object : Lambda<Unit>(1), Function1<Double, Unit> {
        override fun invoke(progress: Double) {
            // progress is a fraction of the duration; for example, 0.5 of 120000 minus an offset
            // of 20000 gives 40000.
            fragment.currentViewFinishEpisode =
                (progress * view.getDuration()).toLong() - view.getViewOffset()

            fragment.currentViewFinishEpisode?.let {
                // 当前集数观看时长
                val watchCount = it

                val dramaItem = dramaItem

                val currentWatchBySecond = watchCount / 1000L

                // 到达视频观看临界点，达到结束时间
                if (null != fragment.viewDramaFinishRunnable) {
                    // Removing the previous runnable keeps one queued by an earlier progress
                    // report from also firing a request.
                    MainThreadRunner.removeCallbacks(fragment.viewDramaFinishRunnable)
                }

                fragment.viewDramaFinishRunnable = Runnable {
                    // gzZpDrama and its current index are read when the runnable runs, not when it
                    // is scheduled, and without gzZpDrama nothing is requested.
                    dramaItem.gzZpDrama?.let { gzZpDrama ->
                        DataCenter.getLazyInstance().requestEpisodeUrl(
                            dramaItem,
                            gzZpDrama.dramaId,
                            gzZpDrama.current,
                            2,
                            gzZpDrama.dramaName,
                            gzZpDrama.typeName,
                            3,
                            object : Function1<Void, Unit> {
                                override fun invoke(s: Void) {
                                    if (dramaItem.sortIndex != null) {
                                        dramaItem.getEpisodeByIndex(dramaItem.sortIndex!!.toInt()).let { episode ->
                                            episode?.let { it.locked = false }
                                        }
                                    }
                                    fragment.hasUnLockList.add(
                                        dramaItem.getEpisodeByIndex(
                                            gzZpDrama.current
                                        )
                                    )

                                    fragment.dramaPlayCallBack?.onEpisodePlay(gzZpDrama.current)
                                }
                            },
                            OnVideoPlay1_2_1_1_1_1_2InnerDramaPlayFragmentLazyFetchData()
                        )
                    }
                }

                // The delay equals the computed watch time, 40000 in the example above.
                MainThreadRunner.postDelayed(fragment.viewDramaFinishRunnable, watchCount)
            }
        }
    }
