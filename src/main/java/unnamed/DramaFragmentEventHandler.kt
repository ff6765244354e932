package unnamed

/**
 * 提现引导页返回后，播放页在 onResume 中刷新余额并重新检查解锁
 */
class DramaFragmentEventHandler
