/*
 * Passes the string result of a KP ad to the presenter, which unlocks the episode by ad using the
 * drama's last viewed number and the splash source type, then hides loading through
 * KpUnlockHideLoadingNestedCallback.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import kotlin.jvm.functions.Function1
import unnamed.DramaInfo
import unnamed.StringDecoder

/**
 * KP解锁广告结果回调
 * 处理KP广告的完成逻辑
 */
class KpUnlockAdResultCallback(
    private val dramaActivity: DramaPlayActivity,
    private val dramaItem: DramaInfo,
    private val unLockEpisode: DramaInfo.Episode
) : Function1<String, Unit> {

    /**
     * The string is handed unchanged to unlockEpisodeByAd, the episode index is narrowed with
     * toInt, and the cast requires the presenter to be a DramaPlayPresenter.
     */
    override fun invoke(it: String) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it

        (dramaActivity.presenter as DramaPlayPresenter).unlockEpisodeByAd(
            dramaItem,
            dramaItem.lastViewNo,
            unLockEpisode.episodeIndex.toInt(),
            it,
            AInfoAdSourceType.SPLASH.type,
            KpUnlockHideLoadingNestedCallback(dramaActivity)
        )
    }
}
