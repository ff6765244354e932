package unnamed

/**
 * 内容位参数（资讯列表、频道页）
 */
class ContentPosParams @JvmOverloads constructor(
    var contentPosId: String? = null,
    var contentPosName: String? = null
) {
    var channelIds: MutableList<String>? = null
    var sessionId: String? = null
}
