package com.hh.pangle.loader

import androidx.fragment.app.Fragment
import com.kwad.sdk.api.KsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage

/**
 * 快手短剧播放页
 */
internal class ChannelContentPage(private val contentPage: KsContentPage?) : GZKsContentPage.ContentPage {

    override val fragment: Fragment by lazy { contentPage?.fragment ?: Fragment() }
}
