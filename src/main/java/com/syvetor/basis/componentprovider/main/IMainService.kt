package com.syvetor.basis.componentprovider.main

/**
 * Runs work for the main screen: tasks wait until the main screen is ready (shown), then run on the
 * main thread; once it is ready they run at once.
 */
interface IMainService {
    fun runTask(task: Runnable)
    fun runWhenReady(task: Runnable)
    fun runOnReady(task: Runnable)
}
