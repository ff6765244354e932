/*
 * Holds feed ad views as children and moves each one by translation so it sits at a window
 * position supplied by the caller. addAdView must run first, because moveAdView ignores any view
 * this container does not parent.
 */
package com.syvetor.basis.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 盖在网页信息流上的广告层：每条信息流广告一个容器，按网页给出的位置（窗口坐标）摆放。
 */
public class FeedAdContainerView extends FrameLayout {
    private final int[] location = new int[2];

    public FeedAdContainerView(Context context) {
        this(context, null);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addAdView(int width, ViewGroup adView) {
        if (adView.getParent() == this) {
            return;
        }
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // A width of zero or less makes the ad fill the container's width.
        int w = width <= 0 ? LayoutParams.MATCH_PARENT : width;
        addView(adView, new LayoutParams(w, LayoutParams.WRAP_CONTENT));
    }

    /** x、y 为窗口坐标；interaction 为 false 时广告不接收点击。 */
    public void moveAdView(ViewGroup adView, int x, int y, boolean visible, boolean interaction) {
        if (adView.getParent() != this) {
            return;
        }
        // Translation is the window point minus this container's own window origin: with the
        // container at (0, 200) and y = 650, translationY is 450.
        getLocationInWindow(location);
        adView.setTranslationX(x - location[0]);
        adView.setTranslationY(y - location[1]);
        adView.setEnabled(interaction);
        setAdViewVisible(adView, visible);
    }

    public void setAdViewVisible(ViewGroup adView, boolean visible) {
        adView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
