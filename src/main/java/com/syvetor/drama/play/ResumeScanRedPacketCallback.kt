/*
 * Resumes the radar red packet scan after a delay, but only for a non-null drama id that
 * DataCenter reports as flagged.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.RadarRedPacketsCenter

object ResumeScanRedPacketCallback : (String?) -> Unit {
    override fun invoke(dramaId: String?) {
        if (dramaId != null && DataCenter.getInstance().containsFlag(dramaId)) {
            RadarRedPacketsCenter.getInstance().resumeAfterDelay()
        }
    }
}
