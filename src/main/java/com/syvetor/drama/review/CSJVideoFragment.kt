/*
 * Hosts a draw fragment, supplied by the component provider's draw module, inside this fragment's
 * container. Once the view exists, the fragment is requested with a callback whose createView
 * returns an empty FrameLayout and whose other hooks do nothing. When the provider delivers a
 * fragment, it is kept and swapped into the container. onVideoPause and onVideoResume pass
 * visibility changes to that kept fragment, and do nothing before one arrives.
 */
package com.syvetor.drama.review

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import unnamed.DrawCallback

/**
 * 视频页
 *
 */
@Route(path = "/Drama/CSJVideoFragment")
class CSJVideoFragment : LayoutBaseFragment() {

    private var csjFragment: Fragment? = null

    override fun layoutResID(): Int {
        return R.layout.gz_csj_video_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buildDrawWidget()
    }

    private fun buildDrawWidget() {
        // The trailing lambda receives the delivered fragment and ignores its second argument.
        ComponentManager.instance.drawProvider().loadDrawFragment(context, true, 2,
            object : DrawCallback {

                override fun createView(parent: ViewGroup): View {
                    return FrameLayout(parent.context)
                }

                override fun bindView(
                    containerView: View,
                    materials: List<String?>,
                    position: Int,
                    adShowCount: Int,
                    listener: DrawCallback.DrawShowListener,
                    extras: Map<String?, Any?>
                ) {
                }

                override fun onEvent(id: Int, extras: Map<String?, Any?>?) {

                }

                override fun onRelease() {

                }

                override fun onStart(extras: Map<String?, Any?>) {

                }

                override fun onComplete(extras: Map<String?, Any?>) {

                }

                override fun onUpdate(extras: Map<String?, Any?>?) {
                }
            }
        ) { fragment, _ ->
            csjFragment = fragment
            // The reference stored just above is what onVideoPause and onVideoResume act on.
            addFragment(fragment)
        }

    }

    private fun addFragment(fragment: Fragment) {
        // replace removes any fragment already in R.id.container, so a second delivery swaps it
        // out rather than stacking. setMaxLifecycle allows the new fragment to reach RESUMED, and
        // commitAllowingStateLoss avoids an exception if the callback arrives after state is
        // saved.
        childFragmentManager.beginTransaction().replace(R.id.container, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    fun onVideoPause() {
        // Pausing is signalled as a hidden change, not a lifecycle change.
        csjFragment?.onHiddenChanged(true)
    }

    fun onVideoResume() {
        csjFragment?.onHiddenChanged(false)
    }

}
