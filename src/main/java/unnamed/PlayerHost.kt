package unnamed

/**
 * DramaPlayActivity 中承载播放器的 fragment
 */
interface PlayerHost
