/*
 * Shared singleton that records an activity-resume analytics event only when the given path equals
 * the sensors track route path.
 */
package com.syvetor.drama.main

import com.syvetor.drama.constant.DramaRouterPath
import unnamed.AnalyticsTracker

/**
 * CheckSensors跟踪Lambda表达式
 */
object CheckSensorsTrackLambda : ((String) -> Unit) {
    override fun invoke(p1: String) {
        if (p1 == DramaRouterPath.getSensorsTrackPath()) {
            AnalyticsTracker.trackActivityResume()
        }

    }
}
