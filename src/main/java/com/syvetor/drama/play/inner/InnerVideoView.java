/*
 * Adds only the two standard view constructors, so every playback call resolves to BaseVideoView
 * and the dkplayer VideoView beneath it.
 */
package com.syvetor.drama.play.inner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 内置剧的视频播放视图（在 ViewPager2 的当前页中播放）
 */
public class InnerVideoView extends BaseVideoView {

    public InnerVideoView(@NonNull Context context) {
        super(context);
    }

    public InnerVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
