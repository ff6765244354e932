package unnamed

import android.app.Activity
import com.syvetor.drama.R

abstract class AnimationDialog3(
    activity: Activity
) : BaseNavDialog(activity, R.style.drama_common_animation_dialog2) {

    var config: MovieTicketBalanceBean? = null
    var startCallback:IntArrayCallback<IntArray?, IntArray?, Unit>? = null
    var endCallback:IntArrayCallback<IntArray?, IntArray?, Unit>? = null
}
