package unnamed

import android.view.View

/**
 * 引导遮罩要露出的视图，以及洞口在它四周多留的边距（左、上、右、下，px）
 */
class GuideHolder(@JvmField val targetView: View?, @JvmField val padding: IntArray)
