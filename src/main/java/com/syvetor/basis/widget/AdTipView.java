/*
 * Shows a dark, centered text banner at the top of an activity's content frame and removes it
 * after a fixed delay. setTip fills in the text and tap handler, and show attaches the view and
 * schedules its own removal.
 */
package com.syvetor.basis.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 广告展示后在页面顶部浮出的提示条，几秒后自动消失。
 */
public class AdTipView extends TextView {
    /**
     * Time in milliseconds between attaching the banner and its delayed removal in show.
     */
    private static final long SHOW_MILLIS = 3000;
    private final Activity activity;
    private String positionId;

    public AdTipView(Activity activity) {
        super(activity);
        this.activity = activity;
        setTextColor(Color.WHITE);
        setBackgroundColor(0xCC000000);
        setGravity(Gravity.CENTER);
        setPadding(24, 16, 24, 16);
    }

    public void setTip(String positionId, String tip, View.OnClickListener onClick) {
        this.positionId = positionId;
        setText(tip);
        setOnClickListener(onClick);
    }

    public void show(String positionId) {
        // If the banner is already attached or the activity is closing, nothing is added, so
        // repeated show calls never stack a second copy or restart the timer.
        if (getParent() != null || activity.isFinishing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        content.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        postDelayed(() -> {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
        }, SHOW_MILLIS);
    }
}
