/*
 * Picks between a watched-video unlock and a KP unlock when invoked, reading the shared flag
 * through its BooleanRef. Both branches first send any pending Track51 end event and null the
 * stored Track50 data, so that event goes out at most once. The group, balances and eCPM are fixed
 * at construction.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.UserUtil
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import unnamed.DramaTracker
import unnamed.DramaInfo
import unnamed.StringDecoder
import unnamed.UserProfile

/**
 * KP解锁回调，根据是否已观看视频选择解锁方式
 * 使用Ref.BooleanRef来传递状态，相当于原来的局部变量
 */
class WatchKpUnlockRunnableCallback(
    private val watchVideoFlag: Ref.BooleanRef,
    private val dramaActivity: DramaPlayActivity,
    private val withdrawGuideTest: Int,
    private val addBalance: String,
    private val unLockEpisode: DramaInfo.Episode,
    private val kpEcpm: Double,
    private val addBalanceHalf: String
) : Function1<UserProfile.FastAdConfig?, Unit> {

    override fun invoke(p1: UserProfile.FastAdConfig?) {
        // element is read at call time, so a flag set to true after this callback was built still
        // selects the video path.
        if (watchVideoFlag.element) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            dramaActivity.lastUnlockDramaDialog2ShowTrack50Data?.let {
                DramaTracker.trackTrack51Data(
                    DramaTracker.Track51Data(it).apply {
                        this.extraName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                )
                dramaActivity.lastUnlockDramaDialog2ShowTrack50Data = null
            }

            // withdrawGuideTest was captured when the callback was built, unlike
            // CanNotUserMovieTicketCallback, which reads DataCenter on each call.
            if (UserUtil.isSourceCode1102(withdrawGuideTest) || UserUtil.isSourceCode1104(withdrawGuideTest)) {
                watchVideoUnlock1102(dramaActivity, unLockEpisode, addBalance)
            } else {
                watchVideoUnlock(dramaActivity, unLockEpisode)
            }
        } else {
            dramaActivity.lastUnlockDramaDialog2ShowTrack50Data?.let {
                DramaTracker.trackTrack51Data(
                    DramaTracker.Track51Data(it).apply {
                        this.extraName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                )
                dramaActivity.lastUnlockDramaDialog2ShowTrack50Data = null
            }
            // The KP path gets kpEcpm and addBalanceHalf rather than addBalance.
            watchKPUnlock(dramaActivity, kpEcpm, unLockEpisode, addBalanceHalf)
        }
    }
}
