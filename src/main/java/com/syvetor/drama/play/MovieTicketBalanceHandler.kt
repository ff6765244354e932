/*
 * Turns a dialog result code into a popup-show tracking event and, in most branches, a balance
 * view built from the bean given at construction. The three BooleanRef flags are read on each
 * call, not copied, so later changes through the same refs change which branch runs.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Ref

import unnamed.DramaEventTracker
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder

/**
 * Reports the movie ticket dialog's result code and shows the balance view for it.
 */
class MovieTicketBalanceHandler(
        private val playActivity: DramaPlayActivity,
        private val movieTicketBalanceBean: MovieTicketBalanceBean,
        private val isWithdrawGuideTest2: Ref.BooleanRef,
        private val isWithdrawGuideTest4: Ref.BooleanRef,
        private val isWithdrawGuideTest123: Ref.BooleanRef,

        ) :
        Function1<Int, Unit> {

    /**
     * Branches are tried in order and only the first match runs, so a code of 5 wins over every
     * flag.
     */
    override fun invoke(p1: Int) {
        if (p1 == 5) {
            DramaEventTracker.trackPopupShow(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    playActivity.dramaItem
            )
            playActivity.dramaBalanceView.show(
                    playActivity.flAni, null,
                    null, movieTicketBalanceBean
            )

        } else if (isWithdrawGuideTest2.element) {
            DramaEventTracker.trackPopupShow(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    playActivity.dramaItem
            )

            playActivity.dramaBalanceView.show(
                    playActivity.flAni, null,
                    null, movieTicketBalanceBean
            )
        } else if (isWithdrawGuideTest4.element) {
            // Shows the view before logging, the reverse of the earlier branches.
            playActivity.dramaBalanceView.show(
                    playActivity.flAni, null,
                    null, movieTicketBalanceBean
            )
            DramaEventTracker.trackPopupShow(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    playActivity.dramaItem
            )

        } else if (isWithdrawGuideTest123.element) {
            // Logs only and shows no view; with no flag set and a code other than 5, nothing
            // happens.
            DramaEventTracker.trackPopupShow(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    playActivity.dramaItem
            )

        }


    }


}
