/*
 * The drama is nullable, so an implementation must handle a missing result.
 */
package unnamed

/**
 * 内置剧播放页：剧集详情请求结果
 */
interface DramaDetailView {
    fun requestDramaDetailResult(drama: DramaInfo?)
}
