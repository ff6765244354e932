package com.syvetor.basis.componentprovider.main

/**
 * Runs work for the main screen: tasks wait until the main screen is ready (shown), then run on the
 * main thread; once it is ready they run at once.
 */
interface IMainService {
    fun runTask(task: () -> Unit)
    fun runWhenReady(task: () -> Unit)
    fun runOnReady(task: () -> Unit)
    fun afterMainReady(task: () -> Unit)
}
