/*
 * A ScrollView that acts as a nested-scrolling parent for a screen with a header area above a list
 * container and a TabLayout. Each measure pass makes the container as tall as this view, so once
 * the header scrolls off, the container fills the viewport. Vertical drags that start above the
 * container are intercepted and scrolled here. Drags inside it go to the child, which passes
 * scroll deltas back: upward deltas are consumed here first, and downward leftovers are consumed
 * only after the child reaches its own top. A flag records whether the tab is pinned and swaps its
 * background when it changes.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ScrollView
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import com.google.android.material.tabs.TabLayout
import com.syvetor.drama.R
import kotlin.math.absoluteValue
import unnamed.DimenUtil
import unnamed.StringDecoder

class HomeNestedScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ScrollView(context, attrs, defStyle), NestedScrollingParent3 {

    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Container found by id after inflation. Its top is the boundary for intercepting touches, and
     * it is the view scrolled against.
     */
    private var dramaTotalListLl: View? = null
    private var dramaTabLayout: TabLayout? = null
    /**
     * Set after the first move of a gesture has decided interception, so later moves skip the
     * check until the next down or up.
     */
    private var isInSameEvent = false
    private var mScrollingParentHelper: NestedScrollingParentHelper? = null

    /**
     * 标志tab是否在顶层
     */
    private var isTabOnTheTop = false
    private var dramaTabLayoutHeight = 0

    /**
     * Reused buffer for getLocationInWindow, so position lookups do not allocate; index 1 holds
     * the y coordinate.
     */
    private val tabOutLocation = IntArray(2)
    private var mTopMargin = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_88)

    private var mDownX = 0
    private var mDownY = 0

    private var scaledTouchSlop = 0

    init {
        scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        dramaTotalListLl = findViewById(R.id.drama_total_list_ll)
        dramaTabLayout = findViewById(R.id.drama_tab_layout)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var layoutParams = dramaTotalListLl?.getLayoutParams()
        // The inequality check avoids calling setLayoutParams, which requests another layout, on
        // every measure pass.
        if (layoutParams != null && layoutParams.height != measuredHeight) {
            layoutParams.height = measuredHeight
            dramaTotalListLl?.setLayoutParams(layoutParams)
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + measuredHeight
        }
        dramaTabLayout?.let {
            dramaTabLayoutHeight = it.measuredHeight
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    // 懒加载嵌套滚动辅助类
    private fun getScrollingParentHelper(): NestedScrollingParentHelper? {
        if (mScrollingParentHelper == null) {
            mScrollingParentHelper = NestedScrollingParentHelper(this)
        }
        return mScrollingParentHelper
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        var isIntercept: Boolean = false
        ev?.run {
            val x = ev.x.toInt()
            val y = ev.y.toInt()

            when (ev.getActionMasked()) {
                MotionEvent.ACTION_DOWN -> {
                    mDownX = x
                    mDownY = y
                    isInSameEvent = false
                    // Lets ScrollView record its own drag start point; its return value is ignored
                    // here.
                    super.onInterceptTouchEvent(ev)
                }

                MotionEvent.ACTION_MOVE -> {
                    if (!isInSameEvent) {
                        // Direction is judged from total travel since the down point. For example,
                        // down at (100,500) and a first move at (110,470) gives 30 > 10, so the
                        // drag is vertical.
                        val isTouchMoveVertical = (y - mDownY).absoluteValue > (x - mDownX).absoluteValue
                        if (isTouchMoveVertical) {
                            dramaTotalListLl?.run {
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this@HomeNestedScrollView.scrollY +
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + y +
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this.getTop()
                                // scrollY + y turns the touch into content coordinates. With
                                // scrollY 200 and container top 600, a touch at y 300 gives 500 <
                                // 600, so this view takes the gesture; at y 450 it gives 650, and
                                // the child keeps it.
                                if (this@HomeNestedScrollView.scrollY + y < this.getTop()) {
                                    isIntercept = true
                                }
                            }
                        }
                        isInSameEvent = true
                    }
                }

                MotionEvent.ACTION_UP -> {
                    isInSameEvent = false
                }

            }
        }

        return isIntercept
    }

    /**
     * Accepting every axis and type routes all child scroll deltas through the callbacks below.
     */
    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int, type: Int): Boolean {
        return true
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (dramaTotalListLl == null) {
            return
        }

        // A positive dy scrolls this view first, so the header collapses before the child moves. A
        // result of 0 means this view is already at its maximum scroll, so the tab is marked
        // pinned.
        if (isScrollUp(dy)) {
            var scrollPix = onNestedScrollInternal(dy, consumed)
            if (scrollPix <= 0) {
                setTabOnTheTop(true)
            }
        }
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int,
        consumed: IntArray,
    ) {
        // Only downward leftovers, once the child cannot scroll further toward its top, pull this
        // view back to reveal the header. The tab is then unpinned.
        if (isScrollDown(dyUnconsumed) && !viewCanScrollDown(target)) {
            onNestedScrollInternal(dyUnconsumed, consumed)

            setTabOnTheTop(false)
        }
    }

    /**
     * Returning false from both fling callbacks leaves flings entirely to the child.
     */
    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return false
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onNestedScrollAccepted(child: View, target: View, nestedScrollAxes: Int, type: Int) {
        getScrollingParentHelper()?.onNestedScrollAccepted(child, target, nestedScrollAxes, type)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        getScrollingParentHelper()?.onStopNestedScroll(target, type)
    }

    /**
     * The overload without the consumed array does nothing; the overload above handles the
     * scrolling.
     */
    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int,
    ) {

    }

    private fun isScrollDown(dy: Int): Boolean {
        return dy < 0
    }

    /**
     * 判断是否往上滑
     * @param dy
     * @return
     */
    private fun isScrollUp(dy: Int): Boolean {
        return dy > 0
    }

    /**
     * 方法是告诉外界，我内部是否可以滑动
     * @return
     */
    private fun viewCanScrollDown(view: View): Boolean {
        return view.canScrollVertically(-1)
    }

    private fun viewCanScrollUp(view: View): Boolean {
        return view.canScrollVertically(1)
    }

    /**
     * 设置tab是否沾住顶部的状态
     *
     * @param top
     */
    private fun setTabOnTheTop(top: Boolean) {
        // Returning early on an unchanged state skips resetting the background on every scroll
        // step.
        if (isTabOnTheTop == top) {
            return
        }
        isTabOnTheTop = top
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isTabOnTheTop
        if (isTabOnTheTop) {
            dramaTabLayout?.setBackgroundResource(R.drawable.drama_tab_on_top_bg)
        } else {
            dramaTabLayout?.setBackground(null)
        }
    }

    /**
     * The window y minus the margin, floored at zero. With a 100 px margin, y 300 gives 200 and y
     * 50 gives 0.
     */
    private fun getTabCanScrollY(): Int {
        var originY = getTabTopToWindow() - mTopMargin
        return Math.max(originY, 0)
    }

    /**
     * tab距离Window顶部的距离
     * @return
     */
    private fun getTabTopToWindow(): Int {
        // Stays 0 when the container is missing.
        var windowTop = 0
        dramaTotalListLl?.apply {
            getLocationInWindow(tabOutLocation)
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tabOutLocation[1]
            windowTop = tabOutLocation[1]
        }
        return windowTop
    }

    /**
     * 布局是否展开到顶部，也就是tab距离Window顶部 <= mTopMargin
     * @return
     */
    private fun isTabScrolledTop(): Boolean {
        var isTabScrollTo = false
        dramaTotalListLl?.let {
            isTabScrollTo = getTabTopToWindow() <= mTopMargin
        }
        return isTabScrollTo
    }

    /**
     * The scroll actually made is measured from scrollY before and after, because ScrollView
     * clamps scrolling to its range. For example, at scrollY 950 of a maximum 1000, dy 120 moves
     * only 50, so 50 is reported and the child keeps the remaining 70.
     */
    private fun onNestedScrollInternal(dy: Int, consumed: IntArray?): Int {
        // 滚动前值
        val oldScrollY = scrollY
        // 让自动scroll调用onScrollChange方法，完成滑动
        // 这个时候nest意外的view，可以滑动
        scrollBy(0, dy)
        // 滑动出去的值
        val myConsumed = scrollY - oldScrollY
        consumed?.let {
            // Added rather than assigned, so amounts already in consumed from earlier in the
            // dispatch are kept.
            it[1] += myConsumed
        }

        return myConsumed
    }
}
