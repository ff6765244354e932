package com.syvetor.basis.componentprovider.main

import android.os.Handler
import android.os.Looper

/** The main screen's task queue ([IMainService]); the main activity calls [setReady] once it is shown. */
class MainService : IMainService {

    private val handler = Handler(Looper.getMainLooper())
    private val pending = ArrayList<() -> Unit>()

    @Volatile
    var isReady = false
        private set

    /** Marks the main screen ready (true: runs the waiting tasks) or gone (false: new tasks wait again). */
    fun setReady(ready: Boolean) {
        val tasks: List<() -> Unit>
        synchronized(pending) {
            isReady = ready
            if (!ready) return
            tasks = ArrayList(pending)
            pending.clear()
        }
        tasks.forEach { post(it) }
    }

    override fun runTask(task: () -> Unit) {
        synchronized(pending) {
            if (!isReady) {
                pending.add(task)
                return
            }
        }
        post(task)
    }

    override fun runWhenReady(task: () -> Unit) = runTask(task)

    override fun runOnReady(task: () -> Unit) = runTask(task)

    override fun afterMainReady(task: () -> Unit) = runTask(task)

    private fun post(task: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) task() else handler.post(task)
    }
}
