/*
 * Posts to the main thread the first drama of the result, or null when the list is null or empty.
 */
package com.syvetor.drama.datacenter

import unnamed.DramaInfo
import unnamed.MainThreadRunner

class RequestDramaDetailCallback(
    private val successCallback: (DramaInfo?) -> Unit
) : (List<DramaInfo>?) -> Unit {

    override fun invoke(data: List<DramaInfo>?) {
        MainThreadRunner.post {
            if (data == null || data.isEmpty()) {
                successCallback.invoke(null)
            } else {
                successCallback.invoke(data[0])
            }
        }
    }
}
