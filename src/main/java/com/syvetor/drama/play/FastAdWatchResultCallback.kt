/*
 * Runs once the fast-ad config comes back after a video ad and chooses which unlock dialog to show
 * for the episode. checkWatchVideo decides whether the watch counts. That result is written to the
 * shared watchVideoFlag holder, which stays visible to whoever passed it in, and it selects show2
 * for a counted watch or show otherwise. The withdraw guide test group read from DataCenter picks
 * which dialog is used.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import unnamed.DramaInfo
import unnamed.StringDecoder
import unnamed.UserProfile

/**
 * 观看视频广告结果回调
 *
 * 处理观看视频广告后的逻辑：
 * 1. 根据用户组和观看结果显示不同的解锁弹窗
 * 2. 设置观看标志用于后续KP广告逻辑
 */
class FastAdWatchResultCallback(
    private val watchVideoFlag: Ref.BooleanRef,
    private val dramaActivity: DramaPlayActivity,
    private val unLockEpisode: DramaInfo.Episode
) : Function1<UserProfile.FastAdConfig?, Unit> {

    override fun invoke(p1: UserProfile.FastAdConfig?) {
        // Read once per call, so both branches choose the dialog from the same group value.
        val withdrawGuideTest = DataCenter.getInstance().getWithdrawGuideTest()

        if (checkWatchVideo(p1)) { // 观看有效
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            watchVideoFlag.element = true
            // The isSourceCode11, 12, 1104 and 2001 groups get unlockDramaDialog3; 1102 and every
            // other group get unlockDramaDialog2.
            if (UserUtil.isSourceCode11(withdrawGuideTest) || UserUtil.isSourceCode12(withdrawGuideTest)) {
                dramaActivity.unlockDramaDialog3.show2(dramaActivity.dramaItem, unLockEpisode)
            } else if (UserUtil.isSourceCode1102(withdrawGuideTest)) {
                dramaActivity.unlockDramaDialog2.show2(dramaActivity.dramaItem, unLockEpisode)
            } else if (UserUtil.isSourceCode1104(withdrawGuideTest)) {
                dramaActivity.unlockDramaDialog3.show2(dramaActivity.dramaItem, unLockEpisode)
            } else if (UserUtil.isSourceCode2001(withdrawGuideTest)) {
                dramaActivity.unlockDramaDialog3.show2(dramaActivity.dramaItem, unLockEpisode)
            } else {
                dramaActivity.unlockDramaDialog2.show2(dramaActivity.dramaItem, unLockEpisode)
            }
        } else { // 观看无效
            watchVideoFlag.element = false
            // Same group-to-dialog choice as the counted case, but through show rather than show2.
            if (UserUtil.isSourceCode11(withdrawGuideTest) || UserUtil.isSourceCode12(withdrawGuideTest)) {
                dramaActivity.unlockDramaDialog3.show(dramaActivity.dramaItem, unLockEpisode)
            } else if (UserUtil.isSourceCode1102(withdrawGuideTest)) {
                dramaActivity.unlockDramaDialog2.show(dramaActivity.dramaItem, unLockEpisode)
            } else if (UserUtil.isSourceCode1104(withdrawGuideTest)) {
                dramaActivity.unlockDramaDialog3.show(dramaActivity.dramaItem, unLockEpisode)
            } else if (UserUtil.isSourceCode2001(withdrawGuideTest)) {
                dramaActivity.unlockDramaDialog3.show(dramaActivity.dramaItem, unLockEpisode)
            } else {
                dramaActivity.unlockDramaDialog2.show(dramaActivity.dramaItem, unLockEpisode)
            }
        }
    }
}
