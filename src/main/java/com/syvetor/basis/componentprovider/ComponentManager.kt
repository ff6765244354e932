package com.syvetor.basis.componentprovider

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.main.IMainService
import com.syvetor.basis.componentprovider.main.MainService

/**
 * The app's component registry: one object that hands each part of the app the service it needs.
 * It is reached through several accessors (`INSTANCE.get()`, `instance`, `instance()`, `getInstance()`,
 * `Companion.getInstance()`, `with()`, `getProvider()`); all of them answer the same single instance.
 * Parts add the members for their own roles in blocks at the end of the class body (`// part: <part>`).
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

        @JvmStatic
        fun instance(): ComponentManager = INSTANCE

        @JvmStatic
        fun with(): ComponentManager = INSTANCE

        /** `ComponentManager.getProvider()` (Kotlin); no JVM static: the instance member has that name. */
        fun getProvider(): ComponentManager = INSTANCE

        /** Route of the app's [IMainBusinessService] (`DramaMainBusinessService`). */
        const val MAIN_BUSINESS_PATH = "/main_business/service/main"
    }

    // part: start
    private val mainServiceImpl = MainService()

    /** The main screen's task queue (`getMainService()`, Kotlin `mainService`). */
    fun getMainService(): IMainService = mainServiceImpl

    @get:JvmName("mainService")
    val mainService: IMainService
        get() = mainServiceImpl

    /** The app's main business service: the ARouter provider at [MAIN_BUSINESS_PATH] (null if none is routed). */
    fun getMainBusinessService(): IMainBusinessService? =
        ARouter.getInstance().build(MAIN_BUSINESS_PATH).navigation() as? IMainBusinessService
}

