/*
 * Returns the activity's double-payout red envelope view, found by its id each time this is
 * called.
 */
package com.syvetor.drama.play

import com.syvetor.drama.R

/**
 * 双倍打款界面
 */
internal class DoubleItLargePayoutsViewProvider(private val activity: DramaPlayActivity) : () -> DoubleItRedEnvelopeView {
     override fun invoke(): DoubleItRedEnvelopeView = activity.findViewById(R.id.double_it_red_envelope_view)
}
