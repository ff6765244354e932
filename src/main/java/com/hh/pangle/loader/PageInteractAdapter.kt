package com.hh.pangle.loader

import android.app.Activity
import com.hh.pangle.loader.DramaKSLoader.Companion.toDrama
import com.hh.pangle.loader.DramaKSLoader.Companion.toEpisode
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage

/**
 * 快手短剧页的交互：列表点击交给 [listener]，锁定剧集的广告交给加载器当前的互动监听器（没有时保持锁定）
 */
internal class PageInteractAdapter(
    private val listener: GZKsContentPage.FeedPageListener,
    private val loader: DramaKSLoader
) : KsTubePage.PageInteractListener {

    override fun onTubeClick(tube: KSTubeChannelData?) {
        listener.onTubeClick(tube.toDrama())
    }

    override fun isNeedAd(item: KsContentPage.ContentItem?): Boolean {
        return loader.interactListener?.isNeedAd(item.toEpisode()) ?: true
    }

    override fun showAdIfNeeded(
        activity: Activity?,
        item: KsContentPage.ContentItem?,
        callback: KsTubePage.PageInteractListener.RewardCallback?
    ) {
        loader.interactListener?.showAdIfNeeded(activity, item.toEpisode(),
            object : GZKsContentPage.InteractListener.RewardCallback {
                override fun onRewardArrived() {
                    callback?.onRewardArrived()
                }
            })
    }
}
