/*
 * Builds a new end-of-drama dialog for the activity on every call, with no caching.
 */
package com.syvetor.drama.play

/**
 * 创建剧集播放结束的弹窗
 */
internal class DramaOverDramaDialogProvider(private val activity: DramaPlayActivity) : () -> DramaOverDramaDialog {
    override fun invoke(): DramaOverDramaDialog = DramaOverDramaDialog(activity)
}
