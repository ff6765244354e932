package com.syvetor.main.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.drama.R
import com.syvetor.main.MainActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppPrefs
import unnamed.DialogCallback
import unnamed.EventHandlerSeven
import unnamed.PrivacyPolicyManager

/**
 * The launcher's splash screen. Until the privacy agreement is accepted it shows the agreement (a refusal
 * closes it); once accepted it starts the content SDKs and opens the main screen; when the main screen is
 * already there (back from the background) the app's main business service may take over the launch.
 */
class SplashScreen : AppCompatActivity() {

    private var service: IMainBusinessService? = null
    private var done = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showing = true
        service = ComponentManager.getInstance().getMainBusinessService()
        setContentView(R.layout.activity_splash)
        EventBus.getDefault().register(this)
        if (AppPrefs.getInstance().isPrivacyAccepted()) {
            Handler(Looper.getMainLooper()).post { next() }
        } else {
            PrivacyPolicyManager.getInstance().showPrivacyPolicy(this, object : DialogCallback {
                override fun onPolicyState(state: Int) {
                    if (state == 2) finish()
                }

                override fun onContinue() = AppPrefs.getInstance().setPrivacyAndNotify(true)
            })
        }
    }

    /** Privacy agreement answered (posted sticky by AppPrefs.setPrivacyAndNotify). */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onPrivacyChanged(event: EventHandlerSeven) {
        EventBus.getDefault().removeStickyEvent(event)
        if (event.flag) {
            next()
        }
    }

    private fun next() {
        if (done || isFinishing) {
            return
        }
        done = true
        ComponentManager.getInstance().getThirdGGSdkService().initContentSdk(applicationContext)
        val hotStart = ActivityUtils.isActivityExistsInStack(MainActivity::class.java)
        if (!(hotStart && service?.interceptLaunch() == true)) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        service?.onSplashActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        showing = false
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        private var showing = false

        /** True while a splash screen is up. */
        @JvmStatic
        fun isShowing(): Boolean = showing
    }
}
