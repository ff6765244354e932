package com.hh.pangle.center

import androidx.fragment.app.Fragment
import com.talratra.guang.content.base.model.ContentConfig

/**
 * 内容 SDK 初始化完成后创建资讯（全部频道）页
 */
class NewsTabsBuilder(
    private val callBack: (Fragment) -> Unit,
    private val helper: PangleContentADHelper,
    private val contentConfig: ContentConfig
) : () -> Unit {

    override fun invoke() {
        callBack(helper.contentLoader.createNewsTabs2(contentConfig))
    }
}
