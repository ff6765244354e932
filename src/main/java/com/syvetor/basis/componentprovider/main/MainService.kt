package com.syvetor.basis.componentprovider.main

import android.os.Handler
import android.os.Looper

/** The main screen's task queue ([IMainService]); the main activity calls [setReady] once it is shown. */
class MainService : IMainService {

    private val handler = Handler(Looper.getMainLooper())
    private val pending = ArrayList<Runnable>()

    @Volatile
    private var isReady = false

    /** Marks the main screen ready (true: runs the waiting tasks) or gone (false: new tasks wait again). */
    fun setReady(ready: Boolean) {
        val tasks: List<Runnable>
        synchronized(pending) {
            isReady = ready
            if (!ready) return
            tasks = ArrayList(pending)
            pending.clear()
        }
        tasks.forEach { post(it) }
    }

    override fun runTask(task: Runnable) {
        synchronized(pending) {
            if (!isReady) {
                pending.add(task)
                return
            }
        }
        post(task)
    }

    override fun runWhenReady(task: Runnable) = runTask(task)

    override fun runOnReady(task: Runnable) = runTask(task)

    /** Runs the task once the main thread has nothing else to do (after the main screen is ready). */
    fun runWhenIdle(task: Runnable) = runTask {
        Looper.myQueue().addIdleHandler {
            task.run()
            false
        }
    }

    private fun post(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else handler.post(task)
    }
}
