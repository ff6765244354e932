package unnamed

import android.view.View

/**
 * 创建短剧详情播放组件的参数
 */
class DramaDetailConfig {
    // 解锁集数配置
    var type: Int = 0
    var dp10Px: Int = 0
    var extraInfo: Any? = null

    // 播放过程的回调（解锁、广告、进度）
    var adListener: DramaAdListener = DramaAdListener()

    // 底部向上偏移距离，-1 不设置
    val bottomOffset: Int = -1

    // 短剧间文案提示的顶部间距，-1 不设置
    var scriptTipsTopMargin: Int = -1

    // 返回按钮点击，为空时隐藏返回按钮
    val backClickListener: View.OnClickListener? = null

    // 起播时长，-1 不设置
    val currentDuration: Int = -1
}
