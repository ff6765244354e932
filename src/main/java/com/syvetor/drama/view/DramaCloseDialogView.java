/*
 * Builds a bar pinned to the top of the current top activity's content frame, with a close button.
 * The constructor picks one of three layouts by style. setCloseListener schedules the view to be
 * added to that activity's content view, unless the activity is a BaseActivity, and wires the
 * close click. A click finishes the top activity, runs the caller's Runnable and reports the click
 * to analytics. Style 1 also runs a three-second countdown, during which the close button is not
 * clickable. One Handler carries the countdown ticks, and removing the view cancels them.
 */
package com.syvetor.drama.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.drama.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.FinishableActivity;
import unnamed.StringDecoder;

public class DramaCloseDialogView extends FrameLayout {

    private View closeView;
    private TextView titleView;
    private View arrowView;

    /**
     * Created on the constructing thread's looper. It carries only countdown ticks, and
     * removeFromParent clears all of them.
     */
    private Handler handler = new Handler();

    private int style;

    public DramaCloseDialogView(@NonNull Context context, int style) {
        super(context);
        this.style = style;
        // Styles 1 and 2 have their own layouts, and any other value falls back to the default
        // one; only style 1 starts the countdown later.
        if (style == 1) {
            inflate(context, R.layout.drama_close_dialog_view_1, this);
        } else if (style == 2) {
            inflate(context, R.layout.drama_close_dialog_view_2, this);
        } else {
            inflate(context, R.layout.drama_close_dialog_view, this);
        }
        closeView = findViewById(R.id.iv_close);
        titleView = findViewById(R.id.tv_title);
        arrowView = findViewById(R.id.iv_arrow);
    }


    public void setCloseListener(Runnable closeRunnable) {
        // The add is posted, so the view is attached after this returns, while the click listener
        // is set at once.
        showOnTopActivity();
        closeView.setOnClickListener(v -> onCloseClick(closeRunnable, v));
    }

    public void hide() {
        setVisibility(View.GONE);
        removeFromParent();
    }

    private void removeFromParent() {
        // Cancels any pending countdown tick so it cannot update the view after removal.
        handler.removeCallbacksAndMessages(null);
        ViewParent parent = getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    private void finishTopActivity() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            try {
                // A BaseActivity is finished only if it is also a FinishableActivity; any other
                // activity is always finished, and exceptions from finish are swallowed.
                if (activity instanceof BaseActivity) {
                    if (activity instanceof FinishableActivity) {
                        activity.finish();
                    }
                } else {
                    activity.finish();
                }
            } catch (Exception ignored) {
            }
        }
    }

    @SensorsDataInstrumented
    private void onCloseClick(Runnable closeRunnable, View view) {
        // The top activity is finished before the caller's Runnable runs, and the analytics call
        // comes last.
        finishTopActivity();
        closeRunnable.run();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SuppressLint("")
    private void showCountdown(int time) {
        titleView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + time
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // INVISIBLE hides the arrow but keeps its space, so the bar does not change layout during
        // the countdown.
        arrowView.setVisibility(INVISIBLE);
        // Each tick runs one second later with the value just shown.
        handler.postDelayed(() -> tickCountdown(time), 1000);
    }



    private void addToContainer(View container, String tag) {
        ViewGroup group = (ViewGroup) container;
        // The tag is the class name passed from showOnTopActivity.
        setTag(tag);
        // Detaching first matters because addView rejects a view that already has a parent; it
        // also cancels any old ticks, so re-adding restarts the countdown.
        removeFromParent();
        // Full width and content height, anchored to the top of the container.
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP;

        group.addView(this, params);
        this.bringToFront();
        if (style == 1) {
            startCountdown();
        }
    }


    private void startCountdown() {
        // Traced for 3: it shows 3, then after a second tickCountdown(3) shows 2, then
        // tickCountdown(2) shows 1. A second after that, tickCountdown(1) sets the final text,
        // shows the arrow and makes close clickable.
        int time = 3;
        closeView.setClickable(false);
        showCountdown(time);
    }

    private void tickCountdown(int time) {
        // Reaching 1 ends the chain; no further tick is posted.
        if (time == 1) {
            titleView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            arrowView.setVisibility(VISIBLE);
            closeView.setClickable(true);
        } else {
            showCountdown(time - 1);
        }
    }




    private void showOnTopActivity() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        if (activity instanceof BaseActivity) {//基类已经处理
            return;
        }
        View view = activity.findViewById(android.R.id.content);
        String dialogTag = getClass().getName();
        if (view instanceof ViewGroup) {
            // The add runs later on the content view's queue, not inside this call.
            view.post(() -> addToContainer(view, dialogTag));
        }
    }


}
