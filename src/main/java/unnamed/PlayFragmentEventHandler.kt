package unnamed

/**
 * 播放 fragment 的视频状态事件：即 [DramaEvent]（1：恢复播放），提现引导的关闭处理按此名投递
 */
typealias PlayFragmentEventHandler = DramaEvent
