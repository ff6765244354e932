/*
 * Builds a horizontal bar in code: a "<" text button on the left and a single-line title taking
 * the remaining width. Callers only set the title and the back click listener.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 通用标题栏：返回按钮 + 标题。
 */
public class CommonActionBar extends LinearLayout {
    private final TextView backButton;
    private final TextView titleView;

    public CommonActionBar(Context context) {
        this(context, null);
    }

    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        backButton = new TextView(context);
        backButton.setText("<");
        // The padding is in raw pixels, not dp, and enlarges the touch area.
        backButton.setPadding(32, 16, 32, 16);
        titleView = new TextView(context);
        titleView.setSingleLine(true);
        addView(backButton);
        // Zero width with weight 1 lets the title fill whatever width the back button leaves.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setBackButtonOnClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
