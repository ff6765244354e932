package com.hh.pangle.loader

import androidx.fragment.app.Fragment
import com.kwad.sdk.api.KsTubePage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage

/**
 * 快手短剧列表页
 */
internal class InteractTubePage(private val tubePage: KsTubePage?) : GZKsContentPage.ContentPage {

    override val fragment: Fragment by lazy { tubePage?.fragment ?: Fragment() }
}
