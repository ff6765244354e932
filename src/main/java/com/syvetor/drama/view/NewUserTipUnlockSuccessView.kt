/*
 * Shows a popup layout inside a FrameLayout and reports a popup impression each time the view is
 * attached to a window. A tap on the close view reports a popup click and then asks an outside
 * listener to dismiss it. The init block inflates the layout first, because the lazy child lookups
 * read rootView. The view never removes itself; whoever sets the DismissListener handles that.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.DramaInfo
import unnamed.DramaTracker
import unnamed.StringDecoder

class NewUserTipUnlockSuccessView @kotlin.jvm.JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
    defStyleRes: Int = 0,
) : android.widget.FrameLayout(context, attrs, defStyleRes) {
    private var dismissListener: DismissListener? = null
    interface DismissListener {
        fun onDismiss(selfView: View)
    }

    /**
     * Each lookup runs once, on first access, and reads rootView, so none may be touched before
     * init assigns it.
     */
    private val tipRootLazy = lazy { rootView.findViewById<ViewGroup>(
        R.id.tip_root_cl) }
    private val closeViewLazy = lazy { rootView.findViewById<View>(
        R.id.close_v) }

    private val animatorViewLazy = lazy {
        rootView.findViewById<KSNewUserTipAnimatorView>(
        R.id.animator_view
    )}

    private lateinit var rootView: View

    /**
     * Uses a direct Activity cast when it works and otherwise asks ActivityUtils to resolve a
     * wrapped context; a null result skips the navigation bar tint.
     */
    private fun getActivity(): Activity? {
        val activity = context as? Activity
        if (activity != null) {
            return activity
        }

        return ActivityUtils.getActivityByContext(context)
    }

    private fun getAnimatorView(): KSNewUserTipAnimatorView = animatorViewLazy.value

    private fun getTipRoot() = tipRootLazy.value
    private fun getCloseView() = closeViewLazy.value

    /**
     * Subtracts the animator's own top offset, so a request of 300 with an offset of 40.5 gives a
     * margin of 259 after toInt truncates. The cast requires the animator view's parent to be a
     * ConstraintLayout.
     */
    fun setTopMargin(topMargin : Int) {
        val params = getAnimatorView().layoutParams as  ConstraintLayout.LayoutParams
        params.topMargin = (topMargin - getAnimatorView().getTopOffset()).toInt()
        getAnimatorView().layoutParams = params
    }

    init {
        // With attachToRoot set to true, inflate adds the layout as a child and returns this view
        // itself, so rootView is this FrameLayout.
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_tip_kuaishou, this, true)

        // Consumes clicks on the tip area so they don't fall through
        getTipRoot()?.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        getCloseView()?.setOnClickListener {
            val dramaInfo = DramaInfo()
            dramaInfo.sourceType = 2
            DramaTracker.trackPopupClick(
                dramaInfo,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                0,
                "",
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            // The click is tracked before dismissal, so it is recorded even if the listener
            // removes the view.
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        getActivity()?.let {
            BarUtils.setNavBarColor(
                it,
                ContextCompat.getColor(context, R.color.color_000000)
            )
        }
    }

    /**
     * Only notifies the listener; with none set, nothing happens and the view stays shown.
     */
    fun dismiss() {
        dismissListener?.onDismiss(this)
    }

    /**
     * Runs on every attach, so removing and re-adding the view records another impression.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val dramaInfo = DramaInfo()
        dramaInfo.sourceType = 2
        DramaTracker.trackPopupOnly(
            dramaInfo,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            0,
            "",
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
    fun getDismissListener() = dismissListener

    /**
     * Passing null clears the listener, which makes dismiss do nothing.
     */
    fun setDismissListener(dismissListener: DismissListener?) {
        this.dismissListener = dismissListener
    }

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
