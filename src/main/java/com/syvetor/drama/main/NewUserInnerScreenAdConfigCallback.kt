/*
 * Starts loading the ad when the fast ad config arrives. It uses the first-ad timeout in seconds
 * plus one second, or the default timeout when that value is missing or not positive.
 */
package com.syvetor.drama.main

import unnamed.AdDisplayController
import unnamed.UserProfile

class NewUserInnerScreenAdConfigCallback(private val dramaA: AdDisplayController):(UserProfile.FastAdConfig?)->Unit {
    override fun invoke(fastAdConfig: UserProfile.FastAdConfig?) {
        val timeout=fastAdConfig?.firstAdTimeoutSec?:0.00
        if (timeout>0) {
            // For example, 2.5 s gives (3.5 * 1000).toLong() = 3500 ms.
            dramaA.loadWithTimeout(((timeout+1)*1000).toLong())
        } else {
            dramaA.loadWithDefaultTimeout();
        }
    }
}
