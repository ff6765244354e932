/*
 * Provides the seek bar and time labels for on-demand video playback, as a control component
 * attached to a player ControlWrapper. The wrapper pushes position and duration through
 * setProgress, and play-state changes show, hide or reset the bar and start or stop those updates.
 * While the user drags, isTracking blocks the pushed updates and the time layout previews the
 * target time. Releasing the bar seeks the player and resumes the updates. attach must run before
 * any drag or state callback, since each of them calls controlWrapper.
 */
package com.syvetor.drama.play.inner.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.drama.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.StringDecoder;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class VodControlView extends FrameLayout implements IControlComponent, SeekBar.OnSeekBarChangeListener {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + VodControlView.class.getSimpleName();

    public ControlWrapper controlWrapper;

    private final SeekBar seekBar;
    private final View timeLayout;
    private final TextView totalTimeView;
    private final TextView currTimeView;

    /**
     * True between start and stop of a user drag. setProgress ignores pushed updates during that
     * span so they don't overwrite the thumb.
     */
    private boolean isTracking;

    public VodControlView(@NonNull Context context) {
        this(context, null);
    }

    public VodControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(VISIBLE);

        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        seekBar = findViewById(R.id.seekBar);
        timeLayout = findViewById(R.id.ll_time);
        // The time layout stays hidden until a drag begins.
        timeLayout.setVisibility(INVISIBLE);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);

        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }

        // Ignores programmatic changes and converts the dragged progress to a preview time. For
        // example, duration 120000 ms, progress 500 and max 1000 give 60000 ms.
        long duration = controlWrapper.getDuration();
        long newPosition = (duration * progress) / this.seekBar.getMax();
        if (currTimeView != null) {
            currTimeView.setText(PlayerUtils.stringForTime((int) newPosition));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isTracking = true;

        controlWrapper.stopProgress();
        timeLayout.setVisibility(VISIBLE);
    }

    /**
     * Highest progress shown since the last reset. setProgress never moves the bar below it.
     */
    private int lastProgress;

    @Override
    @SensorsDataInstrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Reset so the bar can show a lower value after a backward seek.
        lastProgress = 0;
        long duration = controlWrapper.getDuration();
        long newPosition = (duration * seekBar.getProgress()) / this.seekBar.getMax();
        controlWrapper.seekTo(newPosition);
        // Cleared before startProgress, so the resumed updates are applied rather than dropped.
        isTracking = false;

        controlWrapper.startProgress();
        timeLayout.setVisibility(INVISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    @Override
    public void setProgress(int duration, int position) {
        if (isTracking) {
            return;
        }

        if (seekBar != null) {
            if (duration > 0) {
                seekBar.setEnabled(true);
                // Scales position to the bar range. For example, position 30000 of 120000 with max
                // 1000 gives 250.
                int pos = (int) (((double) position * 1.0 / duration) * seekBar.getMax());
                // A smaller computed value leaves the bar at lastProgress, so the thumb never
                // steps backward between resets.
                if (pos < lastProgress) {
                    seekBar.setProgress(lastProgress);
                } else {
                    seekBar.setProgress(pos);
                    lastProgress = pos;
                }

            } else {
                // An unknown or zero duration disables seeking, because no position can be mapped.
                seekBar.setEnabled(false);
            }

            int percent = controlWrapper.getBufferedPercentage();
            // From 95 percent buffered the secondary bar is filled to max. Below that the
            // percentage is multiplied by ten.
            if (percent >= 95) { // 缓冲接近完成时视为已满
                seekBar.setSecondaryProgress(seekBar.getMax());
            } else {
                seekBar.setSecondaryProgress(percent * 10);
            }
        }

        if (totalTimeView != null) {
            totalTimeView.setText(PlayerUtils.stringForTime(duration));
        }
        if (currTimeView != null) {
            currTimeView.setText(PlayerUtils.stringForTime(position));
        }
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // These state codes only toggle visibility, reset lastProgress and start or stop the
        // wrapper's progress updates.
        switch (playState) {
            case -1:
            case 1:
            case 2:
            case 8:
                lastProgress = 0;
                setVisibility(GONE);
                break;
            // This case has no break, so it falls into the next case and also hides the bar and
            // clears both progress values.
            case 0:
                lastProgress = 0;
            case 5:
                setVisibility(GONE);
                lastProgress = 0;
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
            // Shows the bar and starts pushed progress updates.
            case 3:
                setVisibility(VISIBLE);
                controlWrapper.startProgress();
                break;
            case 6:
                controlWrapper.stopProgress();
                break;
            case 7:
                controlWrapper.startProgress();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    /**
     * The constructor inflates this layout. Any replacement layout must contain every id the
     * constructor looks up.
     */
    public int getLayoutId() {
        return R.layout.gz_drama_video_vod_control_view;
    }
}
