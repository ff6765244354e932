/*
 * Passes on the first drama, or null for an empty list, on the calling thread without posting.
 */
package com.syvetor.drama.datacenter

import unnamed.DramaInfo

class RequestDramaDetailZpCallback(private val successCallback: (DramaInfo?) -> Unit): (List<DramaInfo>) -> Unit {

    override fun invoke(t: List<DramaInfo>) {
        if (t.isEmpty()){
            successCallback.invoke(null)
        }else{
             successCallback.invoke(t[0])
        }
    }
}
