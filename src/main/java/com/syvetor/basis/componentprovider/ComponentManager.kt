package com.syvetor.basis.componentprovider

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.main.AppLifecycleProvider
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.main.IMainService
import com.syvetor.basis.componentprovider.main.MainService
import com.syvetor.basis.componentprovider.main.StartAccount
import com.syvetor.basis.componentprovider.main.StartAds
import com.syvetor.basis.componentprovider.main.StartCache
import com.syvetor.basis.componentprovider.main.StartConfig
import com.syvetor.basis.componentprovider.main.StartPages
import com.syvetor.basis.componentprovider.main.StartStorage
import com.syvetor.basis.componentprovider.main.StartSyh
import com.syvetor.basis.componentprovider.push.IPushService
import standin.push.PlainPushService
import unnamed.AppHelper
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService

/**
 * The app's component registry: one object that hands each part of the app the service it needs.
 * It is reached through several accessors (`INSTANCE.get()`, `instance`, `instance()`, `getInstance()`,
 * `Companion.getInstance()`, `with()`, `getProvider()`); all of them answer the same single instance.
 */
class ComponentManager private constructor() {

    /** `ComponentManager.INSTANCE.get()` */
    fun get(): ComponentManager = this

    /** `ComponentManager.instance.manager` */
    val manager: ComponentManager
        get() = this

    /** `ComponentManager.getInstance().getProvider()` */
    fun getProvider(): ComponentManager = this

    companion object {
        @JvmField
        val INSTANCE: ComponentManager = ComponentManager()

        @JvmField
        val instance: ComponentManager = INSTANCE

        @JvmStatic
        fun getInstance(): ComponentManager = INSTANCE

        fun instance(): ComponentManager = INSTANCE

        fun with(): ComponentManager = INSTANCE

        /** Route of the app's [IMainBusinessService] (`DramaMainBusinessService`). */
        const val MAIN_BUSINESS_PATH = "/main_business/service/main"
    }

    private val mainServiceImpl = MainService()

    /** The main screen's task queue (`getMainService()`, Kotlin `mainService`). */
    fun getMainService(): IMainService = mainServiceImpl

    @get:JvmName("mainService")
    val mainService: IMainService
        get() = mainServiceImpl

    /** Work that waits for the main screen: `getTaskComponent()`, `getComponent()`, `getStartupComponent()`. */
    fun getTaskComponent(): MainService = mainServiceImpl

    fun getComponent(): MainService = mainServiceImpl

    fun getStartupComponent(): MainService = mainServiceImpl

    private val lifecycleProvider = AppLifecycleProvider()

    /** The app's foreground/background turns. */
    fun getLifecycleProvider(): AppLifecycleProvider = lifecycleProvider

    /** The app's main business service: the ARouter provider at [MAIN_BUSINESS_PATH] (null if none is routed). */
    fun getMainBusinessService(): IMainBusinessService? =
        ARouter.getInstance().build(MAIN_BUSINESS_PATH).navigation() as? IMainBusinessService

    private val pushService: IPushService = PlainPushService()
    private val messagingService: IPushService = PlainPushService()

    /** The push channels (the push SDKs are closed: plain stand-ins). */
    fun push(): IPushService = pushService

    fun getPushService(): IPushService = pushService

    fun messaging(): IPushService = messagingService

    private val registeredComponents = HashMap<String, MutableSet<Int>>()

    /** The host components register with when they name none: the app itself (its package). */
    fun getDefaultHost(): String = AppHelper.getApplication().packageName

    /** Registers component [id] with [host] (ThirdGGSdkService.registerComponent). */
    fun register(host: String, id: Int) {
        synchronized(registeredComponents) {
            registeredComponents.getOrPut(host) { HashSet() }.add(id)
        }
    }

    /** The app's open activities (AppForegroundTracker: `getActivityProvider().getActivityName()`). */
    fun getActivityProvider(): unnamed.ActivityTracker = unnamed.ActivityTracker.getInstance()

    /** The start's roles (AppBootstrap): config, account, stats, ads, app life cycle, storage, cache. */
    private val startConfig = StartConfig()
    private val startAccount = StartAccount()
    private val startAds = StartAds()
    private val startStorage = StartStorage()
    private val startCache = StartCache()

    fun config(): StartConfig = startConfig

    fun getMainProvider(): StartConfig = startConfig

    fun account(): StartAccount = startAccount

    fun stats(): unnamed.StatsReporter = unnamed.StatsReporter

    fun ads(): StartAds = startAds

    fun lifecycle(): AppLifecycleProvider = lifecycleProvider

    fun storage(): StartStorage = startStorage

    fun cache(): StartCache = startCache

    private val startSyh = StartSyh()

    fun getSyhProvider(): StartSyh = startSyh

    private val startPages = StartPages()

    fun getPageComponent(): StartPages = startPages

    /** Background work: `getExecutorProvider()` (the worker threads). */
    private val workerExecutor = java.util.concurrent.Executor { unnamed.MainThreadRunner.runOnWorkerThread(it, false) }

    /** Statistics reports, run in the order handed over (posted to the main thread: the new-user tip hands it view work). */
    private val statisticsExecutor = java.util.concurrent.Executor { unnamed.MainThreadRunner.post(it) }

    fun getExecutorProvider(): java.util.concurrent.Executor = workerExecutor

    fun statisticCommon(): java.util.concurrent.Executor = statisticsExecutor

    /** Kotlin `taskRunner.runTask(...)`: the main screen's task queue ([getMainService]). */
    val taskRunner: IMainService
        get() = mainServiceImpl

    /** The content SDKs (CSJ dramas, Kuaishou tube, news, draw video): the provider routed at this path. */
    private val thirdGGSdkImpl: IThirdGGSdkService by lazy {
        ARouter.getInstance().build("/thridAd/provider/thridAdSdk").navigation() as IThirdGGSdkService
    }

    fun getThirdGGSdkService(): IThirdGGSdkService = thirdGGSdkImpl

    fun getDramaComponent(): IThirdGGSdkService.DramaService = thirdGGSdkImpl as IThirdGGSdkService.DramaService

    val dramaService: IThirdGGSdkService.DramaService
        get() = getDramaComponent()

    fun getDramaKSService(): IThirdGGSdkService.DramaKSService = thirdGGSdkImpl as IThirdGGSdkService.DramaKSService

    val gzKsPageService: IThirdGGSdkService.DramaKSService
        get() = getDramaKSService()

    fun drawProvider(): IThirdGGSdkService.DrawService = thirdGGSdkImpl as IThirdGGSdkService.DrawService

    fun getNewsService(): IThirdGGSdkService.NewsService = thirdGGSdkImpl as IThirdGGSdkService.NewsService

    private val dramaProviderImpl: IThirdGGSdkService.DramaProvider by lazy {
        object : IThirdGGSdkService.DramaProvider,
            IThirdGGSdkService.DramaService by getDramaComponent(),
            IThirdGGSdkService.NewsService by getNewsService() {}
    }

    fun getDramaProvider(): IThirdGGSdkService.DramaProvider = dramaProviderImpl

    /** The ad SDK core under the content SDKs: the start initialises it; until then callers retry. */
    private val contentSdkImpl = object : IThirdGGSdkService.ContentSdk {
        override fun isInitialized(): Boolean = unnamed.SdkCore.isInitialized()

        override fun initialize(context: android.content.Context, onReady: () -> Unit) {
            if (unnamed.SdkCore.isInitialized()) {
                onReady()
            }
        }
    }

    fun contentSdk(): IThirdGGSdkService.ContentSdk = contentSdkImpl

    /** The server's named switches (PangleContentADHelper: whether the candidate app id is on). */
    fun switchConfig(): unnamed.RemoteSwitchConfig = getConfigProvider()

    private val syhInnerBuyServiceImpl: com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService by lazy {
        unnamed.InnerBuyPayService()
    }

    /** Membership purchase: pays through the app's purchase module ([unnamed.ContentFunctions]). */
    fun getSyhInnerBuyService(): com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService = syhInnerBuyServiceImpl

    private val accountProvider = unnamed.AccountProvider()

    /** The account: the signed-in user, bind info, WeChat authorisation and binding, signing out. */
    fun getAccountService(): unnamed.AccountProvider = accountProvider

    fun getAccountProvider(): unnamed.AccountProvider = accountProvider

    fun getAuthProvider(): unnamed.AccountProvider = accountProvider

    private val deviceIdComponent = unnamed.DeviceIdComponent()

    /** Device ids for requests (OAID, encoded device id): DeviceInfoBuilder. */
    fun getDeviceComponent(): unnamed.DeviceIdComponent = deviceIdComponent

    fun getInfoComponent(): unnamed.DeviceIdComponent = deviceIdComponent

    private val remoteSwitchConfig = unnamed.RemoteSwitchConfig()

    fun getConfigProvider(): unnamed.RemoteSwitchConfig = remoteSwitchConfig

    private val userInfoProvider = unnamed.UserInfoProvider()

    fun getUserProvider(): unnamed.UserInfoProvider = userInfoProvider

    /** The app's build config (channel ...): DeviceUtils.getAppChannel. */
    fun getAppProvider(): unnamed.ProductConstants = unnamed.AppContextHolder2.getInstance().config

    private val debugDeviceState = unnamed.DebugDeviceState()

    /** The device number the debug panel set (DramaDebug). */
    fun getDeviceProvider(): unnamed.DebugDeviceState = debugDeviceState

    /** The debug state the debug panel applied (DramaDebug). */
    fun getStateProvider(): unnamed.DebugDeviceState = debugDeviceState
    /** The signed-in user (`getUserService().isLogin()`): the same user provider as [getUserProvider]. */
    fun getUserService(): unnamed.UserInfoProvider = userInfoProvider

    private val adComponentProvider = unnamed.AdComponentProvider()

    /** Builds a screen's ad component (AdShowController) for its request. */
    fun getAdProvider(): unnamed.AdComponentProvider = adComponentProvider
    private val syhServiceImpl by lazy { com.syvetor.basis.componentprovider.syh.SyhService() }

    /** The ad cache lookup (getValidCaches) the play screen and the high-eCPM pool ask. */
    fun getSyhService(): com.syvetor.basis.componentprovider.syh.SyhService = syhServiceImpl
    /** Sign-in state (NotificationPolytechnicActivity waits for a sign-in in progress): the account service. */
    fun getLoginService(): unnamed.AccountProvider = accountProvider

    private val contentChannelProvider by lazy { unnamed.ContentChannelProvider() }

    /** The review-mode news tabs' channels and channel pages (the content module's Baidu source). */
    fun getContentProvider(): unnamed.ContentChannelProvider = contentChannelProvider
}
