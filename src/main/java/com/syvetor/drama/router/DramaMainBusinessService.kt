package com.syvetor.drama.router

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.main.SensorMainBusinessService
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.drama.innerbuy.DramaInnerBuyActivity
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.permission.DramaCheckPermissionActivity
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.talratra.guang.debugtools.model.DebugModel

import java.util.Calendar

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import unnamed.AdComponent
import unnamed.AdShowStack
import unnamed.AppHelper
import unnamed.AppUtils4
import unnamed.AppPrefs
import unnamed.BusinessConfig
import unnamed.ChannelManager
import unnamed.ComponentSetup
import unnamed.DateUtil
import unnamed.DebugConfig
import unnamed.DramaEventTracker
import unnamed.DramaProgressCache
import unnamed.EnvironmentDetector
import unnamed.MainListener
import unnamed.MainTab
import unnamed.MainThreadRunner
import unnamed.PendingCallback
import unnamed.PendingJumpEvent
import unnamed.PermissionListener
import unnamed.ProviderConstants
import unnamed.StringDecoder
import unnamed.UserComplianceReporter
import unnamed.UserStatStore
import unnamed.ValueHolder
import unnamed.WindowUtils

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager
import xyz.doikki.videoplayer.render.TextureRenderViewFactory

/**
 * 手机app main 需要实现自己的业务
 */
@Route(path = "/main_business/service/main")
public class DramaMainBusinessService : SensorMainBusinessService() {

    companion object {

        private val tag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private fun postPendingJumpEvent(service: DramaMainBusinessService) {
            if (service.pendingJumpUrl != null) {
                EventBus.getDefault().postSticky(PendingJumpEvent(service.pendingJumpUrl))
            }
        }

        private fun navigateToMainPage() {
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withTransition(0, 0)
                .navigation()
        }

        private fun resetAndCheckInnerBuy(service: DramaMainBusinessService) {
            service.buyCheckPending = false
            service.pendingTask = null
            service.jumpToDramaInnerBuyActivity()
        }

        private fun sendAlarmNotification(service: DramaMainBusinessService) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            DramaEventTracker.trackRelaunch()
            service.startTimeMillis = SystemClock.elapsedRealtime()
            val store = UserStatStore
            if (store.isFlagEnabled()) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                return
            }
            try {
                if (Build.VERSION.SDK_INT < 29) {
                    AppUtils4.launchApp(
                        AppHelper.getApplication(),
                        AppUtils.getAppPackageName()
                    )
                } else {
                    // Android 10 以上通过闹钟重新拉起应用
                    val intent = AppHelper.getApplication().packageManager
                        .getLaunchIntentForPackage(AppUtils.getAppPackageName())
                    val context = AppHelper.getApplication()
                    PushAutoTrackHelper.hookIntentGetActivity(
                        context, 10086, intent, PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    val pendingIntent = PendingIntent.getActivity(
                        context, 10086, intent, PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    PushAutoTrackHelper.hookPendingIntentGetActivity(
                        pendingIntent, context, 10086, intent, PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    val alarmService = AppHelper.getApplication()
                        .getSystemService(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            ?: throw NullPointerException(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            )
                    (alarmService as AlarmManager).setExact(
                        0, Calendar.getInstance().timeInMillis, pendingIntent
                    )
                }
                store.setFlagEnabled()
            } catch (e: Exception) {
            }
        }

        private fun showNotificationIfBackground(service: DramaMainBusinessService) {
            if (!service.paused) {
                DramaNotificationManagement.getInstance().subscribeForPush()
            }
        }
    }

    private var paused = false
    private var pendingJumpUrl: String? = null
    private val openNotificationNotifyMaxHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    private var pendingTask: PendingCallback? = null
    private var startTimeMillis: Long = -1
    private var alarmRunnable: Runnable? = null
    private var eventPosted = false
    private var buyCheckPending = false

    override fun init(context: Context?) {

    }

    override fun onAppExit() {

    }

    override fun getExtraLabel(): String {
        return if (ProviderConstants.appCode == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            ""
        }
    }

    override fun needsLogin(): Boolean {
        return false
    }

    override fun onAppForeground() {
        this.paused = true
        this.openNotificationNotifyMaxHandler.removeCallbacksAndMessages(null)
        jumpToDramaInnerBuyActivity()
        if (this.startTimeMillis != -1L &&
            SystemClock.elapsedRealtime() - this.startTimeMillis <= 3000L
        ) {
            DramaEventTracker.trackQuickResume()
            this.startTimeMillis = -1L
        }
    }

    private fun jumpToDramaInnerBuyActivity() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (this.buyCheckPending) {
            return
        }
        val prefs = AppPrefs.getInstance()
        val flag = prefs.getBooleanFlag()
        if (flag) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            DataCenter.getLazyInstance().isMemberUser { isVip ->
                if (isVip) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    val testGroup = UserGroupTestManager.getInstance()
                    if (testGroup.resolveTestGroup()) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        DataCenter.getLazyInstance().checkNewUserAfterDelay { isNewUser ->
                            if (!isNewUser) {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())

                                val timestampLong = UserStatStore.getTimestampLong()
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                val ts1 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                        DateUtil.formatMillis(timestampLong)

                                val intervalMinutes = UserGroupTestManager.getInstance().getSlotId()
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                val intervalStr = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + intervalMinutes

                                val currentTimeMillis = System.currentTimeMillis()
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                val ts2 = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                        DateUtil.formatMillis(currentTimeMillis)

                                if (currentTimeMillis - timestampLong >= intervalMinutes * 60 * 1000) {
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    ComponentManager.getInstance().getComponent().runOnReady {
                                        MainThreadRunner.postToMain {
                                            val isExists = ActivityUtils.isActivityExistsInStack(
                                                DramaInnerBuyActivity::class.java
                                            )
                                            if (!isExists) {
                                                val activities = ActivityUtils.getActivityList()
                                                var activity: Activity? = null
                                                if (!activities.isEmpty()) {
                                                    activity = if (activities.size > 1) {
                                                        activities[activities.size - 2]
                                                    } else {
                                                        activities.first()
                                                    }
                                                }

                                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                                ARouter.getInstance()
                                                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                                    .withString(
                                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                                    )
                                                    .navigation(activity)
                                            }
                                        }
                                    }
                                }
                            } else {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            }
                        }
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    override fun applyGroupConfig(result: JSONObject?) {
        if (result != null) {
            val config = result.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (config != null) {
                val testGroupManager = UserGroupTestManager.getInstance()
                testGroupManager.setEnabled(
                    config.optBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                )
                val prefs = AppPrefs.getInstance()
                val accepted = prefs.isPrivacyAccepted()
                if (accepted) {
                    if (testGroupManager.isEnabled()) {
                        UserComplianceReporter.reportUserCompliance(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                    } else {
                        UserComplianceReporter.reportUserCompliance(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                    }
                } else {
                    UserComplianceReporter.reportUserCompliance(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
            }
        }
    }

    override fun applyTestConfig(result: JSONObject?) {
        if (result != null) {
            val device = result.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (device != null) {
                val manager = UserGroupTestManager.getInstance()
                manager.setCarrier(
                    device.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                )
                manager.setModel(
                    device.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                )
                manager.setRegion(
                    device.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                )
                manager.setChannel(
                    device.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                )
                manager.setDeviceModel(
                    device.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                )
                manager.setNetwork(
                    device.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                )
                manager.setAppVersion(
                    device.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                )
                manager.setGroupName(
                    device.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                )
                manager.setSdkVersion(
                    device.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                )
                manager.setPlatform(
                    device.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                )
                manager.setBrand(
                    device.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                )
                manager.setTestKey(
                    device.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                )
            }
        }
    }

    override fun applyInnerBuyConfig(innerBuy: JSONObject?) {
    }

    override fun isVipOnly(): Boolean {
        return false
    }

    override fun onMainCreated(activity: Activity?, savedInstanceState: Bundle?) {
    }

    override fun getSwitchState(): ValueHolder<Boolean>? {
        return null
    }

    override fun hasCustomTab(): Boolean {
        return false
    }

    override fun isLiteMode(): Boolean {
        return false
    }

    override fun createTabFragment(mainTabPosition: MainTab?): LayoutBaseFragment? {
        return null
    }

    override fun isSpecialMode(): Boolean {
        return false
    }

    override fun setupComponent() {
        val application = AppHelper.getApplication()
        ComponentSetup.ComponentBuilder(application)
            .setName(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .build()
        ComponentSetup.clear()
    }

    override fun chooseNextPage(activity: Activity?, goMain: Runnable?, goOther: Runnable?) {
    }

    override fun onMainShown(activity: Activity?) {
        val prefs = AppPrefs.getInstance()
        val accepted = prefs.isPrivacyAccepted()
        if (accepted) {
            DramaNotificationManagement.getInstance().showNotification()
        }
        val statStore = UserStatStore
        val userInfo = statStore.getUserInfo()
        if (userInfo != null && userInfo.totalCount > 0) {
            UserUtil.newUserFlag = false
        }
        statStore.incrementDailyStat()
    }

    override fun getFeatureOverride(): Boolean? {
        return null
    }

    override fun getExtraInfo(): String? {
        return null
    }

    override fun runAfterCheck(activity: Activity, goTo: Runnable) {
        goTo.run()
    }

    override fun isSpecialChannel(): Boolean {
        val channel = ChannelManager.getChannel(AppHelper.getApplication())

        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == channel) {
            return true
        }
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == channel) {
            return true
        }
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == channel) {
            return true
        }
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == channel) {
            return true
        }
        if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == channel) {
            return true
        }
        return false
    }

    override fun isTargetDevice(): Boolean {
        return EnvironmentDetector.matchesTertiaryCandidate(AppHelper.getApplication()) &&
                ProviderConstants.appCode.equals(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
    }

    override fun onMainVisible(activity: Activity?) {
        if (!eventPosted) {
            Handler(Looper.getMainLooper()).post { postPendingJumpEvent(this) }
            eventPosted = true
        }
    }

    override fun setMainListener(result: MainListener?) {

    }

    override fun isDefaultEnabled(): Boolean {
        return true
    }

    override fun matchesDeviceRule(): Boolean? {
        val token = ProviderConstants.appCode
        when (ProviderConstants.appType) {
            274 -> {
                if (token == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
                    if (EnvironmentDetector
                            .matchesPrimaryCandidate(AppHelper.getApplication())
                    ) {
                        return true
                    }
                }
            }

            275 -> {
                when (token) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        if (EnvironmentDetector
                                .matchesPrimaryCandidate(AppHelper.getApplication())
                        ) {
                            return true
                        }
                    }

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        if (EnvironmentDetector
                                .matchesPrimaryCandidate(AppHelper.getApplication())
                        ) {
                            return true
                        }
                        if (EnvironmentDetector
                                .matchesSecondaryCandidate(AppHelper.getApplication())
                        ) {
                            return true
                        }
                    }

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> {
                        if (EnvironmentDetector
                                .matchesPrimaryCandidate(AppHelper.getApplication())
                        ) {
                            return true
                        }
                    }
                }
            }
        }
        return null
    }

    override fun getCustomTitle(): String? {
        return null
    }

    override fun checkPermission(listener: PermissionListener?) {
        if (DramaCheckPermissionActivity.needRequestPermission(AppHelper.getApplication())) {
            listener?.onRequestStart()
            DramaCheckPermissionActivity.requestPermission(
                DramaMainBusinessServiceCallback(listener)
            )
        } else {
            listener?.onPermissionReady()
        }
    }

    private class DramaMainBusinessServiceCallback(
        private val listener: PermissionListener?
    ) : DramaCheckPermissionActivity.PermissionCallback {
        override fun onAllowed() {
            listener?.onPermissionGranted()
        }

        override fun onRejected() {
        }
    }

    override fun getCustomSubtitle(): String? {
        return null
    }

    override fun onSwitchChanged(checked: Boolean) {
    }

    override fun getDebugModel(): DebugModel? {
        return DramaDebug.buildDebugModel()
    }

    override fun isCustomSplash(): Boolean {
        return false
    }

    fun scheduleSplashAlarm() {
        if (alarmRunnable == null) {
            alarmRunnable = Runnable { sendAlarmNotification(this) }
        }
        MainThreadRunner.removeCallbacks(alarmRunnable)
        MainThreadRunner.postDelayed(alarmRunnable, 1000L)
    }

    override fun onMainActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onSplashActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun getBusinessConfig(): BusinessConfig? {
        return null
    }

    override fun interceptLaunch(): Boolean {
        if (pendingTask == null) {
            pendingTask = PendingCallback { resetAndCheckInnerBuy(this) }
        }
        MainThreadRunner.runDelayed({ navigateToMainPage() }, 100L)
        buyCheckPending = true
        return true
    }

    override fun onAdShow(ad: AdComponent?) {
        super.onAdShow(ad)
        val requestBuilder = ad?.getAdRequest()
        val adName = requestBuilder?.getPositionId()
        DramaEventTracker.trackAdClose(adName, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun onAdClose(ad: AdComponent?) {
        super.onAdClose(ad)
        val requestBuilder = ad?.getAdRequest()
        val adName = requestBuilder?.getPositionId()
        DramaEventTracker.trackAdClose(adName, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun isRestricted(key: String?): Boolean {
        val prefs = AppPrefs.getInstance()
        val accepted = prefs.isPrivacyAccepted()
        return !accepted
    }

    override fun onMainIntent(activity: Activity?, intent: Intent?) {
        eventPosted = false
        pendingJumpUrl = activity?.intent?.getStringExtra(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }

    override fun getPendingCallback(): PendingCallback? {
        return pendingTask
    }

    override fun loadTabFragment(
        mainActivity: Activity?,
        mainTabPosition: MainTab?,
        callback: IMainBusinessService.FragmentCallback?
    ) {
        val prefs = AppPrefs.getInstance()
        val accepted = prefs.isPrivacyAccepted()
        if (accepted) {
            if (mainTabPosition != null) {
                val groupCode = mainTabPosition.groupCode
                if (groupCode != null) {
                    val isGroupPrefix = groupCode.startsWith(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), false
                    )
                    if (isGroupPrefix) {
                        val router = ARouter.getInstance()
                            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            .withString(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()), groupCode
                            )
                            .navigation()
                        val isFragment = (router is LayoutBaseFragment)
                        if (isFragment) {
                            if (callback != null) {
                                callback.onFragmentReady(router)
                            }
                            return
                        }
                    }
                }

                val defaultRouter = ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .navigation()
                val isFragment = (defaultRouter is LayoutBaseFragment)
                if (isFragment) {
                    if (callback != null) {
                        callback.onFragmentReady(defaultRouter)
                    }
                }
            }
        } else {
            if (mainTabPosition != null) {
                val jumpUrl = mainTabPosition.jumpUrl
                if (jumpUrl != null) {
                    val isPrefixDrama = jumpUrl.startsWith(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), false
                    )
                    val isPrefixApp = if (isPrefixDrama) true else jumpUrl.startsWith(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), false
                    )
                    if (isPrefixApp) {
                        val router = ARouter.getInstance()
                            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            .withString(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                mainTabPosition.jumpUrl
                            )
                            .navigation()
                        val isFragment = (router is LayoutBaseFragment)
                        if (isFragment) {
                            if (callback != null) {
                                callback.onFragmentReady(router)
                            }
                        }
                    } else {
                        val defaultRouter = ARouter.getInstance()
                            .build(Uri.parse(mainTabPosition.jumpUrl))
                            .navigation()
                        val isFragment = (defaultRouter is LayoutBaseFragment)
                        if (isFragment) {
                            if (callback != null) {
                                callback.onFragmentReady(defaultRouter)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onMainDestroyed(activity: Activity?) {
    }

    override fun applyTransparentStatusBar(activity: Activity) {
        BarUtils.setStatusBarVisibility(activity, true)
        BarUtils.transparentStatusBar(activity)
    }

    override fun applyMainActivityStyle(activity: Activity) {
        WindowUtils.applyAll(activity)
        BarUtils.setStatusBarVisibility(activity, false)
        BarUtils.setNavBarColor(
            activity,
            ContextCompat.getColor(activity, R.color.color_ffffff)
        )
    }

    override fun onAppBackground() {
        super.onAppBackground()
        this.paused = false
        val prefs = AppPrefs.getInstance()
        val agreed = prefs.getBooleanFlag()
        if (agreed) {
            this.openNotificationNotifyMaxHandler.removeCallbacksAndMessages(null)
            this.openNotificationNotifyMaxHandler.postDelayed({ showNotificationIfBackground(this) }, 5000L)
        }
        val currentMs = System.currentTimeMillis()
        val currentTimeStr =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DateUtil.formatMillis(currentMs)
        val statStore = UserStatStore
        statStore.setTimestamp(currentMs)
        val adShowItem = AdShowStack.getInstance().peek()
        if (adShowItem?.hasAdData() == true &&
            adShowItem.adData.sourceType == AInfoAdSourceType.SPLASH
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val testGroupMatchKey = UserGroupTestManager.getInstance().matchesTestKey()
            if (testGroupMatchKey) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val userInfo = statStore.getUserInfo()
                if (userInfo != null) {
                    val countInfo = StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ) + userInfo.totalCount
                    if (userInfo.totalCount > 1) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        if (DebugConfig.isEnabled() && userInfo.totalCount == 2) {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            scheduleSplashAlarm()
                        }
                    } else {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        scheduleSplashAlarm()
                    }
                }
            }
        }
    }

    override fun initVideoPlayer() {
        DramaEventTracker.resumeTracking()
        VideoViewManager.setConfig(
            VideoViewConfig.newBuilder()
                .setLogEnabled(DebugConfig.isEnabled())
                .setPlayerFactory(IjkPlayerFactory.create())
                .setRenderViewFactory(TextureRenderViewFactory.create())
                .setProgressManager(DramaProgressCache.getInstance())
                .build()
        )
    }
}
