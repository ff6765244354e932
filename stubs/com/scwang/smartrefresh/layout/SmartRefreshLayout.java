// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no Maven registry serves:
// pulling the content down (while it can't scroll up) past a threshold shows the header and calls
// the refresh listener; finishRefresh() hides the header again.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * This stub only shows or hides the header. The header and content never follow the finger and
 * nothing is animated, unlike the real layout, which offsets them as the user pulls.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private RefreshHeader refreshHeader;
    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private float downY;
    private boolean dragging;
    private final int touchSlop;
    private final float triggerDistance;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 64 * context.getResources().getDisplayMetrics().density;
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (refreshHeader != null) {
            removeView(refreshHeader.getView());
        }
        refreshHeader = header;
        View view = header.getView();
        view.setVisibility(GONE);
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    /** Starts a refresh as a pull would. */
    public boolean autoRefresh() {
        if (refreshing) {
            return false;
        }
        refreshing = true;
        if (refreshHeader != null) {
            refreshHeader.getView().setVisibility(VISIBLE);
            refreshHeader.onStateChanged(true);
        }
        // Here the listener runs at once, inside this call, while the real layout first animates
        // the header open.
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // This takes effect at once here, while the real layout closes the header with an
        // animation.
        refreshing = false;
        if (refreshHeader != null) {
            refreshHeader.onStateChanged(false);
            refreshHeader.getView().setVisibility(GONE);
        }
        return this;
    }

    private boolean contentCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((refreshHeader == null || child != refreshHeader.getView()) && child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing && !contentCanScrollUp() && ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging && refreshHeader != null) {
                    refreshHeader.getView().setVisibility(VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging && ev.getY() - downY >= triggerDistance) {
                    autoRefresh();
                } else if (!refreshing && refreshHeader != null) {
                    refreshHeader.getView().setVisibility(GONE);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
