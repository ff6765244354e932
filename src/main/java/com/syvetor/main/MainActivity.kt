package com.syvetor.main

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.exception.HandlerException
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.main.MainService
import com.syvetor.drama.R
import unnamed.MainTab

/**
 * The main screen: one full-screen tab whose fragment the app's main business service hands over
 * (`loadTabFragment`); the service's main-screen hooks run with its life cycle.
 */
class MainActivity : AppCompatActivity() {

    private var service: IMainBusinessService? = null
    private val mainTab = MainTab(null)
    private var shown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        service = ComponentManager.getInstance().getMainBusinessService()
        service?.applyMainActivityStyle(this)
        setContentView(R.layout.activity_main)
        service?.onMainCreated(this, savedInstanceState)
        service?.onMainIntent(this, intent)
        loadMainTab()
    }

    private fun loadMainTab() {
        try {
            service?.loadTabFragment(this, mainTab, object : IMainBusinessService.FragmentCallback {
                override fun onFragmentReady(fragment: Fragment) {
                    showTab(fragment)
                }
            })
        } catch (e: HandlerException) {
            // The service's tab routes are hidden strings in this source (empty): ARouter refuses the empty path.
        }
        if (mainTab.fragment == null) {
            // No fragment from the service: the app's main fragment by its route.
            (ARouter.getInstance().build(MAIN_FRAGMENT_PATH).navigation() as? Fragment)?.let { showTab(it) }
        }
    }

    private fun showTab(fragment: Fragment) {
        mainTab.fragment = fragment
        mainTab.loaded = true
        supportFragmentManager.beginTransaction().replace(R.id.main_tab_container, fragment).commit()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        service?.onMainIntent(this, intent)
    }

    override fun onResume() {
        super.onResume()
        if (!shown) {
            shown = true
            service?.onMainShown(this)
            service?.checkPermission(null)
            (ComponentManager.getInstance().getMainService() as? MainService)?.setReady(true)
        }
        service?.onMainVisible(this)
        service?.getPendingCallback()?.run()
    }

    /** The back key goes to the tab's fragment first (DramaMainFragment closes its overlays). */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if ((mainTab.fragment as? LayoutBaseFragment)?.onBackPressed() == true) return
        super.onBackPressed()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        service?.onMainActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        (ComponentManager.getInstance().getMainService() as? MainService)?.setReady(false)
        service?.onMainDestroyed(this)
        super.onDestroy()
    }

    companion object {
        /** Route of `com.syvetor.drama.main.DramaMainFragment`. */
        const val MAIN_FRAGMENT_PATH = "/Drama/DramaMainFragment"
    }
}
