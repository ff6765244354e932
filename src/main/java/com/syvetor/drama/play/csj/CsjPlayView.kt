/*
 * A FrameLayout that decides in onInterceptTouchEvent whether to take a gesture away from its
 * children. ACTION_DOWN clears the swipe flag and records the start point. Each ACTION_MOVE sorts
 * the step since the previous event into horizontal or not, storing the result in horizontalSwipe,
 * and never intercepts. ACTION_UP measures total travel from the down point and intercepts
 * horizontal-leaning gestures, short vertical ones the last move marked horizontal, and taps,
 * after running tapAction. quarterHeight starts from the screen height and is reset from the
 * view's own height on every layout.
 */
package com.syvetor.drama.play.csj

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import unnamed.StringDecoder
import kotlin.math.abs

class CsjPlayView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {


    /**
     * Scaled pixel distance from ViewConfiguration, set once in init; movement must exceed it
     * before direction rules apply.
     */
    private var touchSlop = 0
    /**
     * Start point of the gesture, used on ACTION_UP to measure total travel rather than the last
     * step.
     */
    private var downY = 0f
    private var downX = 0f
    /**
     * Previous event position, so each ACTION_MOVE measures only its own step.
     */
    private var lastMoveX = 0f
    private var lastMoveY = 0f

    /**
     * Used only until the first layout, then replaced by the view height / 4.
     */
    private var quarterHeight = ScreenUtils.getScreenHeight() / 4

    /**
     * Written by every ACTION_MOVE, so only the last move's classification reaches ACTION_UP.
     */
    private var horizontalSwipe = false

    /**
     * Runs on ACTION_UP when both weighted distances stay within touchSlop.
     */
    var tapAction: Runnable? = null

    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Reset so a flag left by an earlier gesture cannot decide this one.
                horizontalSwipe = false
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                downX = event.x
                downY = event.y
                // Seeds the step baseline so the first ACTION_MOVE measures from the down point.
                lastMoveX = event.x
                lastMoveY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val moveX = event.x - lastMoveX
                val moveY = event.y - lastMoveY
                // Horizontal travel is halved, so x must move twice as far as y to weigh the same;
                // moveX 20, moveY 10 gives absX 10, absY 10.
                val absX = abs(moveX) * .5f
                val absY = abs(moveY) * 1.0f
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val slopText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + touchSlop
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val moveXText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moveX
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val absXText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + absX
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val moveYText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moveY
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val absYText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + absY
                lastMoveX = event.x
                lastMoveY = event.y
                // Steps within slop count as horizontal; with touchSlop 8, moveX 10, moveY 4 gives
                // absX 5, absY 4 and sets the flag true.
                if (absX > touchSlop || absY > touchSlop) {
                    when {
                        //垂直滑动优先级更高
                        absY > 5 * absX -> {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            horizontalSwipe = false
                        }
                        //水平滑动
                        absY < 3 * absX -> {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            horizontalSwipe = true
                        }
                        absY < absX -> {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())

                            horizontalSwipe = true
                        }
                        absX < touchSlop -> {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())

                            horizontalSwipe = false
                        }
                        absX > touchSlop * 1.5 -> {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())

                            horizontalSwipe = true
                        }
                        else -> {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())

                            horizontalSwipe = false
                        }
                    }

                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    horizontalSwipe = true
                }
                // Moves are never intercepted, so children keep receiving them while the flag is
                // updated.
                return false
            }
            MotionEvent.ACTION_UP -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val moveX = event.x - downX
                val moveY = event.y - downY

                val absX = abs(moveX) * .5f
                val absY = abs(moveY) * 1.0f
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val slopText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + touchSlop
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val moveXText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moveX
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val absXText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + absX
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val moveYText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + moveY
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val absYText = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + absY

                // With touchSlop 8, a gesture travelling 12 px in x (absX 6) and 5 px in y falls
                // through to the tap path.
                if (absX > touchSlop || absY > touchSlop) {
                    return when {
                        // Vertical-leaning: beyond quarterHeight children keep it; below it,
                        // horizontalSwipe decides. quarterHeight 500, moveX 100, moveY 300 gives
                        // absX 50, absY 300, so the flag decides.
                        absY > absX -> {
                            if (absY > quarterHeight) {
                                false
                            } else {
                                if (horizontalSwipe) {
                                    true
                                } else {
                                    false
                                }
                            }

                        }
                        else -> {
                            //水平滑动
                            true

                        }
                    }
                }
                // Movement within the touch slop counts as a tap
                tapAction?.run()
                // Intercepting the up means the child gets ACTION_CANCEL instead of finishing its
                // own click.
                return true
            }
        }
        // Other actions, ACTION_CANCEL included, pass through without clearing state; only
        // ACTION_DOWN resets it.
        return false
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Integer division of the measured height; a 2000 px tall view gives 500.
        quarterHeight = height / 4
    }
}
