/*
 * When the movie-ticket panel's animation ends, schedules a hide two seconds later that slides the
 * panel down by its own height over 300 ms, then calls resumeScanRedPacked.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class FlUseMovieTicketAnimatorListener(
    private val activity: DramaPlayActivity
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        // Clearing the listener stops the hide animation, which reuses this view's animator, from
        // running this method again.
        activity.flUseMovieTicket.animate().setListener(null)
        activity.flUseMovieTicket.animate().cancel()
        // With no handler (the view is detached) no hide is scheduled, but scanning still resumes.
        if (activity.flUseMovieTicket.handler != null) {
            activity.flUseMovieTicketHideRunnable?.let {
                activity.flUseMovieTicket.handler.removeCallbacks(it)
            }
            activity.flUseMovieTicketHideRunnable = Runnable {
                hideMovieTicketPanel(activity)
            }
            activity.flUseMovieTicket.handler.postDelayed(activity.flUseMovieTicketHideRunnable!!, 2000)
        }
        activity.resumeScanRedPacked()
    }

    companion object {
        private fun hideMovieTicketPanel(activity: DramaPlayActivity) {
            activity.flUseMovieTicket.animate()
                .translationY(activity.flUseMovieTicket.height.toFloat())
                .setDuration(300)
                .start()
        }
    }

}
