/*
 * Wraps the dkplayer VideoView with differently named entry points for state listening, release,
 * resume and replay. It adds no state of its own, so each method maps to one call on the
 * underlying player.
 */
package com.syvetor.drama.play.inner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * dkplayer 的 VideoView，加上内置剧切集用到的播放控制
 */
public class BaseVideoView extends VideoView {

    public BaseVideoView(@NonNull Context context) {
        super(context);
    }

    public BaseVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 唯一的播放状态监听
     */
    public void setPlayStateListener(OnStateChangeListener listener) {
        setOnStateChangeListener(listener);
    }

    /**
     * 释放播放器，回到空闲状态，之后可以换地址重新 start
     */
    public void clearState() {
        release();
    }

    /**
     * 已在播放状态（准备好/暂停/缓冲）时继续播放
     */
    public void resetPlayback() {
        resume();
    }

    /**
     * 不在播放状态时从当前进度重新准备并播放；还没有播放器（尚未开播或已释放）时无可继续
     */
    public void resumePlayback() {
        if (mMediaPlayer != null) {
            replay(false);
        }
    }

    @Override
    public boolean isInPlaybackState() {
        return super.isInPlaybackState();
    }
}
