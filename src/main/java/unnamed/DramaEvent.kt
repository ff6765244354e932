package unnamed

/**
 * 播放页视频状态事件：0 暂停，1 恢复
 */
class DramaEvent(val type: Int)
