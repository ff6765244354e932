/*
 * Mutable holder of one Kuaishou tube drama: author, title, episode and play counts, cover,
 * completion, and free and unlocked episodes; numbers start at zero.
 */
package unnamed

import com.kwad.sdk.api.tube.KSTubeChannelData

/**
 * 快手短剧（tube）
 */
class ChannelConfig {
    var authorId: Long = 0
    var authorName: String? = null
    var tubeId: Long = 0
    var tubeName: String? = null
    var totalEpisodeCount: Int = 0
    var playCount: Long = 0
    var coverUrl: String? = null
    var finished: Boolean = false
    var freeEpisodeCount: Int = 0
    var unlockEpisodeCount: Int = 0

    // SDK 的原始数据，打开内容页时使用
    var channelData: KSTubeChannelData? = null
}
