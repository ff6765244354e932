/*
 * Given a playback value, schedules a delayed report that the current episode was watched. It
 * derives a delay in milliseconds and stores it on the fragment. It removes any runnable the
 * fragment posted earlier, then posts a new one through MainThreadRunner. When that runnable runs,
 * it requests the episode URL; on success it marks the episode finished and tracks the view
 * duration.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DataCenter
import kotlin.jvm.internal.Lambda
import unnamed.DramaInfo
import unnamed.DramaTracker
import unnamed.MainThreadRunner

class CSJDramaPlayFragmentOnDPVideoPlayLambda5(private val fragment: CSJDramaPlayFragment, private val videoDuration: Int, private val dramaItem: DramaInfo, private val current: Int) : Lambda<Unit>(1), Function1<Double, Unit> {
    override fun invoke(p0: Double) {
        fragment.apply {
            // Example: p0 0.8, videoDuration 60 and cumulativeViewsMiss 3000 give 0.8*60*1000 =
            // 48000, minus 3000 = 45000 ms of delay.
            currentViewFinishEpisode = (p0 * videoDuration * 1000L).toLong() - cumulativeViewsMiss
        }
        // Integer division truncates, so 45999 becomes 45. The runnable captures d and reports it
        // as the tracked duration.
        val d = fragment.currentViewFinishEpisode!! / 1000L
        // Removing the old runnable first keeps a single pending report per fragment instead of
        // one per call.
        fragment.viewDramaFinishRunnable?.apply {
            MainThreadRunner.remove(this)
        }
        fragment.currentViewFinishEpisode?.let { times ->
            // 到达观看时长后上报本集看完
            fragment.viewDramaFinishRunnable = Runnable {

                // If gzdpDrama is null, the posted runnable does nothing.
                dramaItem.gzdpDrama?.apply {
                    // The request passes current unchanged while onSuccess marks episodes[current
                    // - 1], so current is 1-based: current 1 marks episodes[0].
                    DataCenter.getInstance()
                            .requestEpisodeUrl(
                                    dramaItem,
                                    dramaId.toString(),
                                    current,
                                    2,
                                    title,
                                    type,
                                    1,
                                    onSuccess = {
                                        dramaItem.episodes[current - 1].finished = true
                                        DramaTracker.trackViewDuration(dramaItem, fragment.moduleName, fragment.moduleOrder, fragment.searchKeywords, d)
                                    },
                                    onError = CSJDramaPlayFragmentOnDPVideoPlayLambda4
                            )
                }
            }
            MainThreadRunner.postDelayed(fragment.viewDramaFinishRunnable, times)
        }
    }
}
