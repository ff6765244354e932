package com.hh.pangle.center

import androidx.fragment.app.Fragment
import com.talratra.guang.content.base.model.ContentConfig

/**
 * 内容 SDK 初始化完成后创建单个频道的资讯页
 */
class NewsOneTabBuilder(
    private val callBack: (Fragment) -> Unit,
    private val helper: PangleContentADHelper,
    private val channelCategory: String,
    private val contentConfig: ContentConfig
) : () -> Unit {

    override fun invoke() {
        callBack(helper.contentLoader.createSingleTabFragment(channelCategory, contentConfig))
    }
}
