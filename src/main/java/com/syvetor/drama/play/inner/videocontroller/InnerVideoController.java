/*
 * A controller with no layout of its own; its only visible part is the progress bar component that
 * setup attaches.
 */
package com.syvetor.drama.play.inner.videocontroller;

import android.content.Context;

import androidx.annotation.NonNull;

import com.syvetor.drama.play.inner.videocontroller.component.VodControlView;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * 内置剧播放器的控制器：底部进度条（VodControlView）
 */
public class InnerVideoController extends BaseVideoController {

    public InnerVideoController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        // Zero means there is no layout resource to inflate, and nothing shows until setup adds a
        // component.
        return 0;
    }

    public void setup() {
        addControlComponent(new VodControlView(getContext()));
    }
}
