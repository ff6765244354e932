package com.syvetor.basis.componentprovider.main

import android.app.Application
import com.syvetor.basis.componentprovider.ComponentManager

/**
 * The app's foreground/background turns (reported by AppForegroundTracker): hands them to the main
 * business service; callbacks registered here run each time the app comes back ([refresh]).
 */
class AppLifecycleProvider {

    private val callbacks = ArrayList<Runnable>()

    fun registerCallback(callback: Runnable) {
        synchronized(callbacks) { callbacks.add(callback) }
    }

    /** The app came to the foreground (at most once a second): runs the registered callbacks. */
    fun refresh() {
        val toRun = synchronized(callbacks) { ArrayList(callbacks) }
        toRun.forEach { it.run() }
    }

    /** The app went to the background (at most once a second); nothing is kept here to write back. */
    fun sync() {
    }

    fun onAppForeground() {
        ComponentManager.getInstance().getMainBusinessService()?.onAppForeground()
    }

    fun onAppBackground() {
        ComponentManager.getInstance().getMainBusinessService()?.onAppBackground()
    }

    /** The turns come from AppForegroundTracker, which AppBootstrap.onCreate registers: nothing more to attach. */
    fun attachLifecycle(application: Application) {
    }

    /** The app was opened (the start after the agreement): the callbacks for a return to the app run. */
    fun onAppOpen() {
        refresh()
    }

    /** Whether the return from a long background may not open the splash again; the app never forbids it. */
    fun isNavigationDisabled(): Boolean = false
}
