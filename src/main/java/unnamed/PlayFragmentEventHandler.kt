package unnamed

/**
 * 播放 fragment 事件（1：提现引导后刷新）
 */
class PlayFragmentEventHandler(val type: Int)
