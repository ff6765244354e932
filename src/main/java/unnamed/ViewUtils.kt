package unnamed

import android.view.View

object ViewUtils {
    /**
     * 获取视图边界信息
     * @param targetView 目标视图
     * @return 包含坐标和尺寸的整型数组[x,y,width,height]，视图宽或高不大于0时返回null
     */
    fun getWindowBounds(targetView: View): IntArray? {
        // 创建存储坐标的数组 [x, y]
        val locationArray = IntArray(2)
        // 视图宽或高不大于0时直接返回
        if (targetView.width <= 0 || targetView.height <= 0) return null
        // 获取视图在窗口中的位置
        targetView.getLocationInWindow(locationArray)
        // 计算矩形区域 [left, top, width, height]
        val result = intArrayOf(
            locationArray[0],  // left/x坐标
            locationArray[1],  // top/y坐标
            targetView.width,  // 视图宽度
            targetView.height  // 视图高度
        )
        return result
    }
}
