/*
 * A content position's optional id and name, with channel ids that can be set afterwards.
 */
package unnamed

/**
 * 内容位参数（资讯列表、频道页）
 */
class ContentPosParams @JvmOverloads constructor(
    val contentPosId: String? = null,
    val contentPosName: String? = null
) {
    var channelIds: MutableList<String>? = null
    val sessionId: String? = null
}
