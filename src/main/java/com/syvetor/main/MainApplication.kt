package com.syvetor.main

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.AppContextHolder2
import unnamed.ApplicationConfig
import unnamed.MmkvManager
import unnamed.ModuleRegistry

/** The application (manifest `android:name`): runs the app's start-up code. */
class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AppContextHolder2.getInstance().init(ApplicationConfig(this))
        // What AppBootstrap.onCreate() starts with; AppBootstrap itself is not in the build yet.
        MmkvManager.getInstance().init()
        // The ad SDK core (the content SDKs wait for it); AdSdkManager.getSdk, which fills the config, is not in the build yet.
        unnamed.SdkCore.init(this, unnamed.AdConfig2.getPriority().build())
        // ARouter finds routes by scanning the APK's dex files; on the JVM there are none, so the
        // generated route groups are handed over first.
        RouteRegistry.registerGeneratedRoutes()
        ARouter.init(this)
        // The interface -> implementation registry behind ModuleRegistry.getModule (ClassRegistry and
        // ClassRegistry2 register into it; they are not in the build yet, so it starts empty).
        ModuleRegistry.initModules(this)
    }
}
