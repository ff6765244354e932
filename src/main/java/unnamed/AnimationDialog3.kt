package unnamed

import android.app.Activity
import com.syvetor.drama.R

/**
 * Base of the ticket-success dialogs: the [config] they show and the two callbacks that get the start/end
 * positions of the fly-in animation. The dialogs hook in under several names: [onCreate], [initViews] and
 * [onInitView] run once the content is set; [onShow], [onShowFinish] and [onBindData] once the dialog shows;
 * [onDismiss] when it closes. [getLayoutResId] is the other name of [getLayoutId].
 */
abstract class AnimationDialog3(
    activity: Activity
) : BaseNavDialog(activity, R.style.drama_common_animation_dialog2) {

    var config: MovieTicketBalanceBean? = null
    var startCallback:IntArrayCallback<IntArray?, IntArray?, Unit>? = null
    var endCallback:IntArrayCallback<IntArray?, IntArray?, Unit>? = null

    open fun getLayoutResId(): Int = 0

    override fun getLayoutId(): Int = getLayoutResId()

    open fun onCreate() {}

    open fun initViews() {}

    open fun onInitView() {}

    open fun onShow() {}

    open fun onShowFinish() {}

    open fun onBindData() {}

    open fun onDismiss() {}

    override fun initView() {
        super.initView()
        onCreate()
        initViews()
        onInitView()
    }

    override fun afterShow() {
        super.afterShow()
        onShow()
        onShowFinish()
        onBindData()
    }

    override fun performDismiss() {
        onDismiss()
        super.performDismiss()
    }
}
