/*
 * Part of the stand-in for the drama content SDK (com.bytedance.sdk.djx): the plain fragment of the drama
 * player widget. It shows the drama, the episode and whether it plays, waits for unlocking or is locked;
 * it starts and pauses the widget with its own resume/pause.
 */
package com.bytedance.sdk.djx;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

public class DJXDramaDetailFragment extends Fragment {

    DJXDramaDetailWidget widget;
    private TextView titleView;
    private TextView episodeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (widget != null && !widget.isBackHidden()) {
            Button back = new Button(inflater.getContext());
            back.setText("<");
            back.setOnClickListener(widget::onBackClicked);
            root.addView(back);
        }
        titleView = new TextView(inflater.getContext());
        episodeView = new TextView(inflater.getContext());
        root.addView(titleView);
        root.addView(episodeView);
        render();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (widget != null) {
            widget.onShown();
        }
    }

    @Override
    public void onPause() {
        if (widget != null) {
            widget.onHidden();
        }
        super.onPause();
    }

    void render() {
        if (widget == null || titleView == null) {
            return;
        }
        int episode = widget.getCurrentDramaIndex();
        String state = widget.isPlaying() ? "playing" : widget.isUnlocking() ? "unlocking"
                : widget.isLocked(episode) ? "locked" : "paused";
        titleView.setText(widget.title());
        episodeView.setText(episode + " / " + widget.total() + "  " + state);
    }
}
