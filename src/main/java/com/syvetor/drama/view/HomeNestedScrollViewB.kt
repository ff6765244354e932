/*
 * A vertical ScrollView acts as the nested-scrolling parent for a header area that sits above a
 * list container, which it finds by id after inflation. Measurement stretches that container to
 * this view's own height, so once the container reaches the top it fills the viewport. When a
 * nested child is dragged upward, this view scrolls first until it can go no further; the child
 * then keeps the rest, and a background is applied to the tab bar. Downward scroll the child could
 * not use is applied here only once the child is back at its top, and that clears the background.
 * Touches that start above the container are intercepted so the header can be dragged directly,
 * while flings are left to the child.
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
import kotlin.math.abs
import kotlin.math.max
import unnamed.DimenUtil
import unnamed.StringDecoder

class HomeNestedScrollViewB @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr), NestedScrollingParent3 {
    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private var mDownY = 0
    private var mDownX = 0
    /**
     * Set on the first ACTION_MOVE of a gesture and cleared on ACTION_DOWN and ACTION_UP, so
     * direction and position are checked only once per gesture.
     */
    private var isInSameEvent = false
    private var scaledTouchSlop =
        ViewConfiguration.get(context).scaledTouchSlop

    private var dramaTotalListLl: View? = null
    private var dramaTabLl: View? = null
    private var dramaTabLayout: TabLayout? = null
    private val tabOutLocation = IntArray(2)
    private var mTopMargin: Int = DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_88)
    private var dramaTabLayoutHeight = 0
    private var isTabOnTheTop = false

    private var mScrollingParentHelper: NestedScrollingParentHelper? = null

    /**
     * The helper is created on first access and then reused, so the axes recorded when a nested
     * scroll is accepted are still there when it stops.
     */
    private val scrollingParentHelper: NestedScrollingParentHelper?
        get() {
            if (mScrollingParentHelper == null) {
                mScrollingParentHelper = NestedScrollingParentHelper(this)
            }
            return mScrollingParentHelper
        }


    /**
     * tab 可滚动位置y值
     */
    private fun getTabCanScrollY(): Int {
        return max(getTabTopToWindow() - mTopMargin, 0)
    }

    /**
     * 标题tab距离window顶部的位置
     */
    private fun getTabTopToWindow(): Int {
        dramaTotalListLl?.apply {
            getLocationInWindow(tabOutLocation)
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    tabOutLocation[1]
            return tabOutLocation[1]
        }
        return 0
    }

    /**
     * tab 是否已滚动到顶部
     */
    private fun isTabScrolledTop(): Boolean {
        return (dramaTotalListLl != null
                && getTabTopToWindow() <= mTopMargin)
    }


    /**
     * 内部滚动调用
     */
    private fun onNestedScrollInternal(dy: Int, consumed: IntArray?): Int {
        // Consumption comes from the actual change in scrollY, because ScrollView clamps scrolling
        // to its range. For example, with scrollY 40, dy 30 and a maximum of 50, only 10 is
        // consumed and added to consumed[1], so the child scrolls the remaining 20.
        val oldY = scrollY
        scrollBy(0, dy)
        val myConsumed = scrollY - oldY
        consumed?.also {
            it[1] += myConsumed
        }
        return myConsumed
    }

    /**
     * 标题沉浸置顶更换标题背景颜色
     */
    private fun setTabOnTheTop(onTheTop: Boolean) {
        // Acts only when the state changes, so repeated calls during one scroll do not reset the
        // background on every frame.
        if (isTabOnTheTop != onTheTop) {
            isTabOnTheTop = onTheTop
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                    isTabOnTheTop
            if (onTheTop) {
                dramaTabLl?.setBackgroundResource(R.drawable.drama_tab_on_top_bg)
            } else {
                dramaTabLl?.background = null
            }
        }
    }

    /**
     * canScrollVertically(-1) reports whether the view can still move its content toward the top.
     */
    private fun viewCanScrollDown(view: View): Boolean {
        return view.canScrollVertically(-1)
    }

    private fun viewCanScrollUp(view: View): Boolean {
        return view.canScrollVertically(1)
    }

    /**
     * Views are looked up by id among descendants. Any view that is absent stays null, and the
     * code that uses it skips its work.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        dramaTotalListLl = findViewById(R.id.drama_total_list_ll)
        dramaTabLayout = findViewById(R.id.drama_tab_layout)
        dramaTabLl = findViewById(R.id.drama_tab_ll)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        var intercepted = false
        ev?.also {
            val x = it.x.toInt()
            val y = it.y.toInt()
            when (it.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // 新的手势重新判断
                    isInSameEvent = false
                    mDownX = x
                    mDownY = y
                    // The super call lets ScrollView record its own down state. Its result is
                    // discarded, so ACTION_DOWN is never intercepted here.
                    super.onInterceptTouchEvent(ev)
                }
                MotionEvent.ACTION_MOVE -> {
                    // 同一次事件中已经判断过，不再判断
                    if (isInSameEvent) {
                        return@also
                    } else {
                        // 判定已经完成，下次不再判断
                        isInSameEvent = true
                    }
                    // Compares the touch in content coordinates with the container's top. With
                    // scrollY 100, y 300 and top 500, 400 < 500 means the finger is on the header,
                    // so the drag is intercepted. Moves that are mostly horizontal, and touches on
                    // the container, are left to the children.
                    val yDiff = y - mDownY
                    val xDiff = x - mDownX
                    if (abs(yDiff) > abs(xDiff)) {
                        dramaTotalListLl?.apply {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                    this@HomeNestedScrollViewB.scrollY +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                    y +
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                                    top
                            intercepted = (this@HomeNestedScrollViewB.scrollY + y) < top
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    isInSameEvent = false
                }
            }
        }
        return intercepted
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        dramaTotalListLl?.apply {
            val lp = layoutParams
            // Keeps the container exactly one viewport tall. Assigning layoutParams again requests
            // a new layout, and the inequality check stops that from repeating on every measure
            // pass.
            if (lp.height != this@HomeNestedScrollViewB.measuredHeight) {
                lp.height = this@HomeNestedScrollViewB.measuredHeight
                layoutParams = lp
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this@HomeNestedScrollViewB.measuredHeight
            }
        }
        dramaTabLayout?.apply {
            dramaTabLayoutHeight = measuredHeight
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        scrollingParentHelper?.onNestedScrollAccepted(child, target, axes, type)
    }

    /**
     * Accepts every nested scroll, whatever its axis and whether it comes from touch or not.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return true
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        scrollingParentHelper?.onStopNestedScroll(target, type)
    }

    /**
     * Returning false here and in onNestedFling lets the child fling on its own, without this view
     * consuming any velocity.
     */
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        return false
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        // A negative dyUnconsumed is leftover scroll toward the top. It moves this view only after
        // the target can no longer scroll that way, and whatever this view takes is added to
        // consumed.
        if (isScrollDown(dyUnconsumed) && !viewCanScrollDown(target)) {
            onNestedScrollInternal(dyUnconsumed, consumed)
            // 子View已滚动到顶部
            setTabOnTheTop(false)
        }
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {

    }

    /**
     * 是否向下滚动
     */
    private fun isScrollDown(dy: Int): Boolean {
        return dy < 0
    }

    /**
     * 是否向上滚动
     */
    private fun isScrollUp(dy: Int): Boolean {
        return dy > 0
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Without the container there is nothing to pin, so pre-scroll leaves every dy to the
        // child.
        if (dramaTotalListLl == null) {
            return
        }
        /**
         * 继续向上滚动，先由自身滚动
         */
        if (isScrollUp(dy)) {
            // A positive dy is handled here before the child scrolls. Once this view is at its
            // bottom limit it consumes 0, which marks the tab as having reached the top.
            val mConsumed = onNestedScrollInternal(dy, consumed)
            if (mConsumed <= 0) {
                setTabOnTheTop(true)
            }
        }
    }
}
