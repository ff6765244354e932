package com.syvetor.basis.componentprovider.main

import android.app.Application
import android.content.Context
import com.syvetor.basis.componentprovider.ComponentManager
import com.talratra.guang.base.beans.UserInfo
import unnamed.AdCallbacks
import unnamed.AdConfig2
import unnamed.AppPrefs
import unnamed.LoginCallback
import unnamed.MainPageProvider
import unnamed.ModuleRegistry
import unnamed.SdkCore
import unnamed.UserService2

/** `ComponentManager.config()`: the user id and channel code the start reports. */
class StartConfig {

    /** Channel code the server gave this install; none here, so the start reports the package channel. */
    val channelCode: String? = null

    /** The channel reported as the install's own (`getMainProvider().getCustomChannel()`): the channel code. */
    fun getCustomChannel(): String? = channelCode

    fun getUserId(): String? = ComponentManager.getInstance().getUserProvider().getUserId()

    /** Nothing is cached here to load again: the user id is read from the user provider each time. */
    fun refresh() {
    }
}

/** `ComponentManager.account()`: the signed-in user, the launch count, signing the stored user out. */
class StartAccount {

    @Volatile
    private var opened = false

    val userInfo: UserInfo
        get() = ComponentManager.getInstance().getUserProvider().userInfo

    /** Signs the user in through the user module ([UserService2]); its user becomes the user provider's. */
    fun login(callback: LoginCallback) {
        val userService = ModuleRegistry.getModule(UserService2::class.java)
        if (userService == null) {
            callback.onLoginFailed(null)
            return
        }
        userService.login({ info ->
            ComponentManager.getInstance().getUserProvider().userInfo = info ?: UserInfo()
            callback.onLoginSuccess(info)
        }, { error -> callback.onLoginFailed(error?.message) })
    }

    /** Counts this launch of the app, once a process (AppPrefs.getLaunchCount reads it). */
    fun openApp() {
        if (!opened) {
            opened = true
            AppPrefs.incrementLaunchCount()
        }
    }

    /** Signs the stored user out: the user provider goes back to an empty user. */
    fun clearSession() {
        ComponentManager.getInstance().getUserProvider().userInfo = UserInfo()
    }
}

/** `ComponentManager.ads()`: starts the ad SDK core (the content SDKs wait for it). */
class StartAds {
    fun init(application: Application) {
        if (!SdkCore.isInitialized()) {
            SdkCore.init(application, AdConfig2.builder().build())
        }
    }
}

/** `ComponentManager.storage()`: hands the app to the agreement check module (`AdCallbacks`, once registered). */
class StartStorage {
    fun attach(context: Context) {
        ModuleRegistry.getModule(AdCallbacks::class.java)?.attach(context)
    }
}

/** `ComponentManager.cache()`: nothing is buffered by the start in this build, so there is nothing to write back. */
class StartCache {
    fun flush() {
    }
}

/** `ComponentManager.getSyhProvider()`: whether the ad-show reports (AdShowStack.reportTop) are on; off until set. */
class StartSyh {
    @Volatile
    private var syhOpen = false

    fun isSyhOpen(): Boolean = syhOpen
}

/** `ComponentManager.getPageComponent()`: the pages the app's screens register, by route. */
class StartPages {
    private val pages = LinkedHashMap<String, MainPageProvider>()

    fun register(page: MainPageProvider) {
        synchronized(pages) { pages[page.path] = page }
    }
}

