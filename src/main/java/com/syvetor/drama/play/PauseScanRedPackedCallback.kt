/*
 * Pauses RadarRedPacketsCenter only when the code is non-null and DataCenter holds that flag;
 * otherwise it does nothing.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter

object PauseScanRedPackedCallback : (String?) -> Unit {

    override fun invoke(code: String?) {
        if (code != null && DataCenter.getInstance().containsFlag(code)) {
            RadarRedPacketsCenter.getInstance().pause()
        }
    }

}
