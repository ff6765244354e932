/*
 * Returns the callback for a loaded episode detail. It always reports the load and a module close
 * first, and it resumes the video when no episode came back. Otherwise it starts or blocks
 * playback depending on the region group and the episode's lock.
 */
package com.syvetor.drama.play.inner

import com.syvetor.drama.util.UserGroupTestManager
import kotlin.jvm.internal.Lambda
import unnamed.DramaInfo
import unnamed.DramaTracker

fun InnerDramaPlayFragmentRequestDramaDetailResult1(
    fragment: InnerDramaPlayFragment,
    dramaItem: DramaInfo
): Function1<DramaInfo.Episode?, Unit> =
    object : Lambda<Unit>(1), Function1<DramaInfo.Episode?, Unit> {
        override fun invoke(p1: DramaInfo.Episode?) {
            fragment.dramaPlayCallBack?.onDetailLoaded()

            DramaTracker.trackModuleClose(
                dramaItem,
                fragment.moduleName,
                fragment.moduleOrder,
                fragment.searchKeywords
            )

            // A null episode only resumes the video, and both branches below then skip.
            if (null == p1) {
                // 恢复视频播放
                fragment.resumeVideo()
            }

            // 匹配到分组
            if (UserGroupTestManager.getInstance().matchesRegion()) {
                p1?.apply {

                    // Clears every pending message on resumePauseHandler so nothing queued earlier
                    // acts on the new playback.
                    fragment.resumePauseHandler.removeCallbacksAndMessages(null)

                    // 视频播放
                    fragment.innerDramaPlayView?.playEpisode(this.episodeIndex.toInt())
                    // In the matched group a locked episode is still played, then reported as
                    // locked.
                    if (locked) { // 未解锁
                        fragment.dramaPlayCallBack?.onLockedEpisode(this)
                    } else {
                        fragment.dramaPlayCallBack?.onPlayReady()
                    }
                }
            } else {
                p1?.apply {
                    // 是否已解锁
                    if (locked) { // 未解锁
                        // Outside the group a locked episode is only reported and never played.
                        fragment.dramaPlayCallBack?.onLockedEpisode(this)
                    } else { // 已解锁播放
                        fragment.resumePauseHandler.removeCallbacksAndMessages(null)

                        // 视频播放
                        fragment.innerDramaPlayView?.playEpisode(this.episodeIndex.toInt())


                        fragment.dramaPlayCallBack?.onPlayReady()
                    }
                }
            }
        }
    }
