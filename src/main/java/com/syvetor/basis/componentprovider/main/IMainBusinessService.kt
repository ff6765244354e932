package com.syvetor.basis.componentprovider.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.template.IProvider
import androidx.fragment.app.Fragment
import com.talratra.guang.debugtools.model.DebugModel
import org.json.JSONObject
import unnamed.AdComponent
import unnamed.BusinessConfig
import unnamed.MainListener
import unnamed.MainTab
import unnamed.PendingCallback
import unnamed.PermissionListener
import unnamed.ValueHolder

/**
 * What an app adds to the shared splash and main screens (ARouter provider, route
 * `/main_business/service/main`): launch interception, the main tab's fragment, the main screen's
 * life-cycle hooks, permission check, app foreground/background, config and ad hooks.
 */
interface IMainBusinessService : IProvider {

    /** Hands back the fragment a main tab shows. */
    interface FragmentCallback {
        fun onFragmentReady(fragment: Fragment)
    }

    fun onAppExit()
    fun getExtraLabel(): String
    fun needsLogin(): Boolean
    fun onAppForeground()
    fun onAppBackground()
    fun applyGroupConfig(result: JSONObject?)
    fun applyTestConfig(result: JSONObject?)
    fun applyInnerBuyConfig(innerBuy: JSONObject?)
    fun isVipOnly(): Boolean
    fun getSwitchState(): ValueHolder<Boolean>?
    fun hasCustomTab(): Boolean
    fun isLiteMode(): Boolean
    fun createTabFragment(mainTabPosition: MainTab?): Fragment?
    fun isSpecialMode(): Boolean
    fun setupComponent()
    fun chooseNextPage(activity: Activity?, goMain: Runnable?, goOther: Runnable?)
    fun getFeatureOverride(): Boolean?
    fun getExtraInfo(): String?
    fun runAfterCheck(activity: Activity, goTo: Runnable)
    fun isSpecialChannel(): Boolean
    fun isTargetDevice(): Boolean
    fun setMainListener(result: MainListener?)
    fun isDefaultEnabled(): Boolean
    fun matchesDeviceRule(): Boolean?
    fun getCustomTitle(): String?
    fun getCustomSubtitle(): String?
    fun checkPermission(listener: PermissionListener?)
    fun onSwitchChanged(checked: Boolean)
    fun getDebugModel(): DebugModel?
    fun isCustomSplash(): Boolean
    fun getBusinessConfig(): BusinessConfig?
    fun isRestricted(key: String?): Boolean
    fun onAdShow(ad: AdComponent?)
    fun onAdClose(ad: AdComponent?)
    fun initVideoPlayer()

    /** Splash: true when the app takes over the launch; its [getPendingCallback] then runs the rest. */
    fun interceptLaunch(): Boolean
    fun getPendingCallback(): PendingCallback?
    fun onSplashActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /** Main screen. */
    fun applyMainActivityStyle(activity: Activity)
    fun applyTransparentStatusBar(activity: Activity)
    fun loadTabFragment(mainActivity: Activity?, mainTabPosition: MainTab?, callback: FragmentCallback?)
    fun onMainCreated(activity: Activity?, savedInstanceState: Bundle?)
    fun onMainIntent(activity: Activity?, intent: Intent?)
    fun onMainShown(activity: Activity?)
    fun onMainVisible(activity: Activity?)
    fun onMainActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onMainDestroyed(activity: Activity?)
}
