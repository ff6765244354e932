/*
 * Turns scroll position changes into start and stop callbacks. Each change reports start only on
 * the first move of a run, then reposts a delayed check on the main looper. The check runs only
 * once 100 ms pass without another change; it then clears the flag and reports stop.
 */
package com.syvetor.drama.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/** A scroll view that tells when scrolling starts and when it has stopped (no move for [STOP_DELAY_MS]). */
class ScrollStateScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NestedScrollView(context, attrs) {

    interface OnScrollStateListener {
        fun onScrollStart()
        fun onScrollStop()
    }

    private val handler = Handler(Looper.getMainLooper())
    private var listener: OnScrollStateListener? = null
    private var scrolling = false
    private val stopCheck = Runnable {
        scrolling = false
        listener?.onScrollStop()
    }

    fun setOnScrollStateListener(listener: OnScrollStateListener?) {
        this.listener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (!scrolling) {
            scrolling = true
            listener?.onScrollStart()
        }
        // Removing before posting leaves at most one pending check, so stop fires once per run.
        handler.removeCallbacks(stopCheck)
        handler.postDelayed(stopCheck, STOP_DELAY_MS)
    }

    companion object {
        private const val STOP_DELAY_MS = 100L
    }
}
