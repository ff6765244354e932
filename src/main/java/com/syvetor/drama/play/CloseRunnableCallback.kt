/*
 * Runs after the unlock ad closes: it posts DramaEvent(1) on the default EventBus, resumes
 * red-packet scanning, closes out any pending dialog tracking, then calls dramaRewardArrivedFail
 * for the episode.
 */
package com.syvetor.drama.play

import kotlin.jvm.functions.Function1
import org.greenrobot.eventbus.EventBus
import unnamed.DramaEvent
import unnamed.DramaInfo
import unnamed.DramaTracker
import unnamed.StringDecoder
import unnamed.UserProfile

/**
 * 关闭广告回调
 * 在广告关闭后执行的逻辑
 */
class CloseRunnableCallback(
    private val dramaActivity: DramaPlayActivity,
    private val unLockEpisode: DramaInfo.Episode
) : Function1<UserProfile.UserStatistics, Unit> {

    override fun invoke(q: UserProfile.UserStatistics) {
        EventBus.getDefault().post(DramaEvent(1))

        // 恢复红包扫描
        dramaActivity.resumeScanRedPacked()

        // 如果之前弹过弹窗，则这里需要补发一个结束事件
        dramaActivity.lastUnlockDramaDialog2ShowTrack50Data?.let {
            // The stored Track50 data seeds a Track51 record; nulling the field afterwards means a
            // later callback that checks it sends no second end event.
            DramaTracker.trackTrack51Data(
                DramaTracker.Track51Data(it).apply {
                    this.extraName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            )
            dramaActivity.lastUnlockDramaDialog2ShowTrack50Data = null
        }
        // Called last, after the tracking field is cleared.
        dramaActivity.dramaRewardArrivedFail(unLockEpisode)
    }
}
