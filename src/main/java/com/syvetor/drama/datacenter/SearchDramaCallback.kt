/*
 * Appends each result whose title contains dramaName (case-sensitive) to the shared
 * dramaItemResult list. That same list, including anything it already held, goes to the callback
 * on the UI thread.
 */
package com.syvetor.drama.datacenter

import unnamed.DramaInfo
import unnamed.MainThreadRunner

/**
 * 在结果中筛出标题包含 dramaName 的条目，加入 dramaItemResult 后在主线程回调
 */
internal class SearchDramaCallback(
    private val dramaName:String,
    private val dramaItemResult:MutableList<DramaInfo>,
    private val callback: (List<DramaInfo>) -> Unit,
) : (List<DramaInfo>) -> Unit {
    override fun invoke(result: List<DramaInfo>) {
        result.forEach {
            if (it.title.contains(dramaName)) {
                dramaItemResult += it
            }
        }
        MainThreadRunner.runOnUiThread {
            callback.invoke(dramaItemResult)
        }
    }
}
