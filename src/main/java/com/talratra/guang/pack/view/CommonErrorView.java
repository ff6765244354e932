/*
 * A vertical, centred layout with a network-error message from resources above a refresh button;
 * the caller supplies the button's click action through the setter.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talratra.guang.R;

/**
 * 通用出错页：提示文字 + 刷新按钮。
 */
public class CommonErrorView extends LinearLayout {
    private final Button refreshButton;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView tip = new TextView(context);
        tip.setText(R.string.yg_sdk_net_work_error);
        refreshButton = new Button(context);
        // The button's label is a single circular-arrow glyph, not a string resource.
        refreshButton.setText("↻");
        addView(tip);
        addView(refreshButton);
    }

    /**
     * Replaces any listener set before.
     */
    public void setRefrshBtClickListner(View.OnClickListener listener) {
        refreshButton.setOnClickListener(listener);
    }
}
