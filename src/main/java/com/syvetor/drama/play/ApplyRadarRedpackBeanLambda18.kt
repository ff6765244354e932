/*
 * Reports an ad eCPM event to DramaTracker for a ValidCache, sending that cache's expireTime with
 * the activity's drama item, module name, module order and search keywords.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import unnamed.DramaTracker

class ApplyRadarRedpackBeanLambda18(private val activity: DramaPlayActivity) : Function1<ValidCache, Unit> {
    override fun invoke(validCache: ValidCache) {
        DramaTracker.trackAdEcpm(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            validCache.expireTime
        )
    }
}
