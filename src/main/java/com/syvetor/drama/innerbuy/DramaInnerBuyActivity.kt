/*
 * Hosts a single fragment and routes back presses through it. onCreate picks
 * DramaInnerBuyFragmentB or DramaInnerBuyFragment by the user-group test, passes activityPageEntry
 * to it, installs a close callback and shows it. Back presses go to the fragment until that
 * callback removes it; later ones reach the default handler. Destruction posts
 * InnerBuyDestroyEvent.
 */
package com.syvetor.drama.innerbuy

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.activity.BaseLoadingActivity
import com.syvetor.drama.R
import com.syvetor.drama.util.UserGroupTestManager
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import unnamed.InnerBuyDestroyEvent
import unnamed.StringDecoder

@Route(path = "/Drama/DramaInnerBuyActivity")
class DramaInnerBuyActivity : BaseLoadingActivity() {

    @Autowired(name = "activity_page_entry")
    @JvmField
    var activityPageEntry = ""

    lateinit var innerBuyFragment: AbDramaInnerBuyFragment<*>

    var isRemovedFragment = false

    override fun onBackPressed() {
        // The remove is committed asynchronously, so isAdded can still be true right after
        // onClose; the flag makes that call fall through to super.
        if (innerBuyFragment.isAdded && !isRemovedFragment) {
            innerBuyFragment.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_include_fragment_activity)
        // Each route's result is cast to the expected fragment class, so a route yielding another
        // type throws here; both get activityPageEntry as it stands at this point.
        innerBuyFragment = if (UserGroupTestManager.getInstance().matchesAny()) {
            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activityPageEntry).navigation() as DramaInnerBuyFragmentB
        } else {
            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activityPageEntry).navigation() as DramaInnerBuyFragment
        }

        innerBuyFragment.setMInnerBuyCallback(object : AbDramaInnerBuyFragment.Callback {
            override fun onClose(fragment: Fragment, isAnimated: Boolean) {
                supportFragmentManager.beginTransaction().remove(innerBuyFragment).commitAllowingStateLoss()
                // Must be set before the onBackPressed call below, otherwise that call goes to the
                // fragment again rather than to super.
                isRemovedFragment = true
                onBackPressed()
            }
        })

        supportFragmentManager.beginTransaction().replace(R.id.fragment_container_fl, innerBuyFragment)
            .setMaxLifecycle(innerBuyFragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()

    }

    override fun onDestroy() {
        EventBus.getDefault().post(InnerBuyDestroyEvent())
        super.onDestroy()
    }
}
