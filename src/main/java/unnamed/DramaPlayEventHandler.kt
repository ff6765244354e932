package unnamed

/**
 * 播放页事件：type == -1 时显示 hint 并自动隐藏的加载框
 */
class DramaPlayEventHandler {
    val type: Int = 0
    val hint: String = ""
}
