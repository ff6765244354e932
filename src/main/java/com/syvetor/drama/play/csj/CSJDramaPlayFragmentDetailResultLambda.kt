/*
 * Handles a loaded drama detail result. It first notifies the fragment's callback, tracks a module
 * close and posts DramaEvent(1) on the default EventBus. Only then does it move the play widget to
 * the returned episode and report whether that episode is locked. The region check decides whether
 * the widget moves before the lock check or only for unlocked episodes.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.util.UserGroupTestManager
import kotlin.jvm.internal.Lambda
import org.greenrobot.eventbus.EventBus
import unnamed.DramaEvent
import unnamed.DramaInfo
import unnamed.DramaTracker

class CSJDramaPlayFragmentDetailResultLambda(private val fragment: CSJDramaPlayFragment, private val dramaItem: DramaInfo) : Lambda<Unit>(1), Function1<DramaInfo.Episode?, Unit> {
    override fun invoke(p0: DramaInfo.Episode?) {
        fragment.dramaPlayCallBack?.onDramaDetailLoaded()
        DramaTracker.trackModuleClose(dramaItem, fragment.moduleName, fragment.moduleOrder, fragment.searchKeywords)
        EventBus.getDefault().post(DramaEvent(1))

        // 分组实验：先切换剧集，再按是否锁定处理
        if (UserGroupTestManager.getInstance().matchesRegion()) {
            // A null episode skips all index and lock handling, but the callback, tracking and
            // event above have already run.
            p0?.apply {
                fragment.gzDPWidget?.setCurrentDramaIndex(episodeIndex.toInt())
                if(locked) {
                    fragment.dramaPlayCallBack?.onEpisodeLocked(p0)
                } else {
                    fragment.dramaPlayCallBack?.onEpisodeUnlocked()
                }
            }
        } else {
            // Outside the matched region, a locked episode is reported without moving the widget.
            // Only an unlocked one changes the current index.
            p0?.apply {
                if (locked) {
                    fragment.dramaPlayCallBack?.onEpisodeLocked(p0)
                } else {
                    fragment.gzDPWidget?.setCurrentDramaIndex(episodeIndex.toInt())
                    fragment.dramaPlayCallBack?.onEpisodeUnlocked()
                }
            }
        }

    }
}
