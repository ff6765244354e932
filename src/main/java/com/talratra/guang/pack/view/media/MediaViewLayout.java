/*
 * A plain FrameLayout whose only addition is returning its first child as the video view, or null
 * while it has no children.
 */
package com.talratra.guang.pack.view.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 包着广告视频的容器：第一个子视图即视频视图。
 */
public class MediaViewLayout extends FrameLayout {
    public MediaViewLayout(Context context) {
        this(context, null);
    }

    public MediaViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getVideoView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }
}
