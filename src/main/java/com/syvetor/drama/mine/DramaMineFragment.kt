/*
 * Hosts a child fragment obtained from ARouter inside R.id.container and keeps a process-wide
 * loaded flag with a queue of callbacks waiting on it. onViewCreated resets the flag, builds the
 * child with a path from DramaRouterPath and a boolean extra, then adds it through addFragment.
 * Callers use runWhenFragmentLoaded to run work now or queue it, and notifyFragmentLoaded drains
 * the queue and sets the flag. Both lock the companion object, so no callback can be queued after
 * the drain and left waiting. Back presses go to the child first.
 */
package com.syvetor.drama.mine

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
import com.syvetor.web.view.QuanWebView
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.StringDecoder

class DramaMineFragment : LayoutBaseFragment() {

    companion object {
        /**
         * Lives in the companion, so the queue and flag are shared by every instance of this
         * fragment.
         */
        private val fragmentLoadFinishCallbacks = CopyOnWriteArrayList<()->Unit>()
        private val isFragmentLoadFinish = AtomicBoolean(false)

        // 执行并清空所有等待中的回调，并标记为已加载
        fun notifyFragmentLoaded() {
            // Queued callbacks run in insertion order on the calling thread while the lock is
            // held.
            synchronized(this){

                if (!fragmentLoadFinishCallbacks.isEmpty()) {
                    for (c in fragmentLoadFinishCallbacks) {
                        c()
                    }
                }
                fragmentLoadFinishCallbacks.clear()
                // Setting the flag after the clear makes later runWhenFragmentLoaded calls run at
                // once instead of queueing.
                isFragmentLoadFinish.set(true)

            }
        }
        /**
         * Hands out the AtomicBoolean itself, so callers can read or change it without taking the
         * lock.
         */
        fun getFragmentLoadFinish() = isFragmentLoadFinish

        // 已加载则立即执行，否则排队等待加载完成
        fun runWhenFragmentLoaded(callback: () -> Unit) {
            synchronized(this){
                if (isFragmentLoadFinish.get()) {
                    callback()
                } else {
                    fragmentLoadFinishCallbacks.add(callback)
                }

            }
        }

    }
    override fun layoutResID(): Int = R.layout.gz_drama_mine_fragment

    private var mineFragment: LayoutBaseFragment? = null
    private fun addFragment(fragment: Fragment) {
        // Registered non-recursively, so only direct children are reported; the check against
        // fragment limits the hook to this child, and only when it is a CommonWebViewFragment.
        childFragmentManager.registerFragmentLifecycleCallbacks(object:FragmentManager.FragmentLifecycleCallbacks(){
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                super.onFragmentStarted(fm, f)
                if (fragment == f && f is CommonWebViewFragment) {
                    f.mQuanWebView.setAddFragmentCallback(object : QuanWebView.AddFragmentCallback {
                        override fun onJsLoad() {

                        }

                    })
                }
            }
        },false)
        // replace drops any earlier child in the container; commitAllowingStateLoss still commits
        // after state is saved, at the cost of the change not being restored.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .setMaxLifecycle(fragment,Lifecycle.State.RESUMED)
            .commitAllowingStateLoss();
    }

    override fun onBackPressed(): Boolean {
        // With no child, false is returned so the host handles the back press.
        return mineFragment?.onBackPressed() ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resetting here makes callers queue work again until notifyFragmentLoaded is called for
        // this view.
        isFragmentLoadFinish.set(false)
        // The result is cast with as, so a null or non-LayoutBaseFragment result throws instead of
        // leaving mineFragment null.
        mineFragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaRouterPath.getRedPacketPath())
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()),true)
            .navigation() as LayoutBaseFragment
        mineFragment?.let {
            addFragment(it)
        }

    }

}
