/*
 * Returns the activity's second double red envelope view, typed as RadarRedPacketsView by the
 * generic findViewById.
 */
package com.syvetor.drama.play

import com.syvetor.drama.R

internal class DoubleItLargeRebateViewProvider(private val activity: DramaPlayActivity) : () -> RadarRedPacketsView {
    override fun invoke():RadarRedPacketsView = activity.findViewById(R.id.double_it_red_envelope_view2)
}
