/*
 * Hosts a child page obtained through ARouter once DramaRouterPath.fuLiPage supplies a value, and
 * forwards back presses to it. If the child is a CommonWebViewFragment, a load-result callback is
 * set on its web view when it starts. That callback posts a TabMaskEvent on a failed load and then
 * marks loading finished. The companion shares a flag and a queue across instances.
 * addFragmentLoadFinishCallback runs a callback at once or queues it, and notifyFragmentLoadFinish
 * drains the queue and sets the flag.
 */
package com.syvetor.drama.fuli

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.web.CommonWebViewFragment
import org.greenrobot.eventbus.EventBus
import unnamed.TabMaskEvent
import unnamed.ResultCallback
import unnamed.StringDecoder
import unnamed.isFragmentUnavailable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class DramaFuliFragment : LayoutBaseFragment() {

    private var fuliFragment: LayoutBaseFragment? = null

    override fun layoutResID(): Int {
        return R.layout.gz_drama_fuli_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resetting before navigation makes callbacks registered from now on wait for this view's
        // own load.
        isFragmentLoadFinish.set(false)

        DramaRouterPath.fuLiPage {

            // The value passed by fuLiPage becomes a string extra, and the navigation result is
            // cast to a nullable LayoutBaseFragment.
            fuliFragment =
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it)
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                    .navigation() as LayoutBaseFragment?

            fuliFragment?.let {
                addFragment(it)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Returns false while no child exists, so the caller handles the back press.
        return fuliFragment?.onBackPressed() ?: false
    }

    private fun addFragment(fragment: LayoutBaseFragment) {
        // Nothing is attached when isFragmentUnavailable reports the parent fragment as unusable.
        if (isFragmentUnavailable(parentFragment)) return
        childFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                    super.onFragmentStarted(fm, f)
                    // Only the fragment passed in here triggers the callback setup; each time it
                    // starts, the load callback is set again.
                    if (fragment == f) {
                        if (f is CommonWebViewFragment) {
                            f.mQuanWebView.setLoadResultCallback(object : ResultCallback<Boolean> {

                                override fun onResult(data: Boolean?) {
                                    // Only an explicit false posts the mask event; true or null
                                    // skip it, but every result still calls
                                    // notifyFragmentLoadFinish.
                                    if (data != null && !data) {
                                        EventBus.getDefault()
                                            .post(
                                                TabMaskEvent(
                                                    false,
                                                    "",
                                                    0L, ""
                                                )
                                            )
                                    }
                                    notifyFragmentLoadFinish()
                                }

                            })
                        }
                    }
                }
            },
            false
        )
        // replace swaps out any earlier child in the container, and commitAllowingStateLoss lets
        // the commit proceed even after the host's state is saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    companion object {
        /**
         * CopyOnWriteArrayList lets notifyFragmentLoadFinish iterate over a snapshot of the list.
         */
        private val fragmentLoadFinishCallbacks = CopyOnWriteArrayList<() -> Unit>()

        // Runs func at once if the page has already loaded, otherwise queues it until notifyFragmentLoadFinish.
        fun addFragmentLoadFinishCallback(func: () -> Unit) {
            // Locking the companion makes check-then-add atomic with the drain-and-set in
            // notifyFragmentLoadFinish, so a callback cannot be queued after the drain and then
            // wait forever.
            synchronized(this) {
                if (isFragmentLoadFinish.get()) {
                    func.invoke()
                } else {
                    fragmentLoadFinishCallbacks.add(func)
                }
            }
        }

        /**
         * Kept in the companion, so every DramaFuliFragment instance shares this flag.
         */
        val isFragmentLoadFinish = AtomicBoolean(false)

        fun notifyFragmentLoadFinish() {
            synchronized(this) {
                if (fragmentLoadFinishCallbacks.isNotEmpty()) {
                    for (c in fragmentLoadFinishCallbacks) {
                        c.invoke()
                    }
                }
                // Clearing happens before the flag is set, so callbacks added later run
                // immediately instead of being queued.
                fragmentLoadFinishCallbacks.clear()
                isFragmentLoadFinish.set(true)
            }
        }
    }
}
