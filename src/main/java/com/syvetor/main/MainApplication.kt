package com.syvetor.main

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import unnamed.AdRequestParams
import unnamed.AppBootstrap
import unnamed.AppContextHolder2
import unnamed.ApplicationConfig
import unnamed.ClassRegistry
import unnamed.ClassRegistry2
import unnamed.ModuleRegistry

/** The application (manifest `android:name`): runs the app's start-up code ([AppBootstrap]). */
class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // utilcodex's manifest provider does this in an APK; its manifest isn't merged here.
        Utils.init(this)
        AppContextHolder2.getInstance().init(ApplicationConfig(this))
        // ARouter finds routes by scanning the APK's dex files; on the JVM there are none, so the
        // generated route groups are handed over first.
        RouteRegistry.registerGeneratedRoutes()
        ARouter.init(this)
        // The interface -> implementation registry behind ModuleRegistry.getModule: ClassRegistry and
        // ClassRegistry2 register the implementations, initModules creates them.
        ClassRegistry.registerAll()
        ClassRegistry2.registerAll()
        ModuleRegistry.initModules(this)
        val bootstrap = AppBootstrap.getInstance()
        bootstrap.onCreate()
        // The page that push notifications open: AppBootstrap sets it to MainActivity.
        bootstrap.attachPageConfig(AdRequestParams())
    }
}
