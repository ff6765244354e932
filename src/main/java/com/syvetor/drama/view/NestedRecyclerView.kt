/*
 * A RecyclerView subclass that overrides its nested-scrolling hooks and touch interception, while
 * the scrolling itself stays with RecyclerView. Every override calls the superclass method with
 * the same arguments and returns its result unchanged. Along the way, each override builds text
 * from its arguments and the superclass result. The framework drives these hooks in order:
 * startNestedScroll, then dispatchNestedPreScroll and dispatchNestedScroll for each move, then the
 * fling dispatches. The view therefore cooperates with a nested-scrolling parent exactly as a
 * plain RecyclerView would.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.drama.R
import unnamed.DimenUtil
import unnamed.StringDecoder

/**
 * JvmOverloads generates the two-argument constructor that layout inflation calls. A defStyleAttr
 * of 0 applies no default style attribute.
 */
class NestedRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {
    val TAG = StringDecoder.decode(
        byteArrayOf(
        ), byteArrayOf())
    /**
     * Converted from a dimension resource to pixels once, at construction, so it uses the display
     * density of that moment.
     */
    private var minTop = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_84)

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        var result = super.dispatchNestedFling(velocityX, velocityY, consumed)
        return result
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        val result = super.dispatchNestedPreFling(velocityX, velocityY)

        return result
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        // Reads the caller's values before the super call, so this text reflects the input rather
        // than what the parent consumed.
        var result = StringDecoder.decode(byteArrayOf(
        ), byteArrayOf()) + dx + StringDecoder.decode(byteArrayOf(
        ), byteArrayOf()) + dy + StringDecoder.decode(byteArrayOf(
        ), byteArrayOf()) + type
        // Indexes 0 and 1 assume the usual two-element x/y consumed array. A null array skips this
        // part.
        if (consumed != null) {
            result += StringDecoder.decode(byteArrayOf(
            ), byteArrayOf()) + consumed[0] + StringDecoder.decode(byteArrayOf(
            ), byteArrayOf()) + consumed[1]
        }
        // The parent may write its share into consumed. The call returns true only if the parent
        // took some of the distance.
        val nestedPreScroll = super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
        result += StringDecoder.decode(byteArrayOf(
        ), byteArrayOf()) + nestedPreScroll
        return nestedPreScroll
    }

    /**
     * Overload without the type argument. The overload further down takes type and delegates the
     * same way.
     */
    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        var result = StringDecoder.decode(byteArrayOf(
        ), byteArrayOf()) + dxConsumed + StringDecoder.decode(byteArrayOf(
        ), byteArrayOf()) + dyConsumed + StringDecoder.decode(byteArrayOf(
        ), byteArrayOf()) + dxUnconsumed + StringDecoder.decode(byteArrayOf(
        ), byteArrayOf()) + dyUnconsumed
        val nestedScroll = super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
        result += StringDecoder.decode(byteArrayOf(
        ), byteArrayOf()) + nestedScroll
        return nestedScroll
    }

    override fun isNestedScrollingEnabled(): Boolean {
        var result = super.isNestedScrollingEnabled()
        val message = StringDecoder.decode(byteArrayOf(
        ), byteArrayOf()) + result
        return result
    }

    /**
     * Super decides interception first. The branches below only read that decision, so DOWN, UP
     * and MOVE never change whether children lose the gesture. Other actions, such as CANCEL,
     * match no branch.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        var result = super.onInterceptTouchEvent(ev)
        ev?.let {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    val message = StringDecoder.decode(byteArrayOf(
                    ), byteArrayOf()) + result
                }

                MotionEvent.ACTION_UP -> {
                    val message = StringDecoder.decode(byteArrayOf(
                    ), byteArrayOf()) + result
                }

                MotionEvent.ACTION_MOVE -> {
                    val message = StringDecoder.decode(byteArrayOf(
                    ), byteArrayOf()) + result
                }
            }
        }
        return result
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        val message = StringDecoder.decode(byteArrayOf(
        ), byteArrayOf()) + enabled
        super.setNestedScrollingEnabled(enabled)
    }

    /**
     * Axes is a bitmask of scroll-axis flags, and type separates touch from fling scrolling. The
     * result is true when a cooperating parent accepted the scroll.
     */
    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        val result = super.startNestedScroll(axes, type)
        val message = StringDecoder.decode(byteArrayOf(
        ), byteArrayOf()) + axes + StringDecoder.decode(byteArrayOf(
        ), byteArrayOf()) + type + StringDecoder.decode(byteArrayOf(
        ), byteArrayOf()) + result
        return result
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        var result = StringDecoder.decode(byteArrayOf(
        ), byteArrayOf()) + dxConsumed + StringDecoder.decode(byteArrayOf(
        ), byteArrayOf()) + dyConsumed + StringDecoder.decode(byteArrayOf(
        ), byteArrayOf()) + dxUnconsumed + StringDecoder.decode(byteArrayOf(
        ), byteArrayOf()) + dyUnconsumed + StringDecoder.decode(byteArrayOf(
        ), byteArrayOf()) + type
        val nestedScroll = super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type)
        result += StringDecoder.decode(byteArrayOf(
        ), byteArrayOf()) + nestedScroll
        return nestedScroll
    }
}
