/*
 * Stand-in for the news / draw-video content SDK (com.bytedance.sdk.dp), which can't be had here:
 * a plain replacement with only the members the app calls. The news widget: a plain fragment naming its
 * channel (or "all channels" for the tabs widget); it reports a refresh start and finish when shown.
 */
package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

public class DPNewsFragment extends Fragment {

    static final class Widget implements IDPWidget {
        private final DPNewsFragment fragment = new DPNewsFragment();

        Widget(DPWidgetNewsParams params, String channel) {
            fragment.params = params;
            fragment.channel = channel;
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public void setCurrentPage(int page) {
        }
    }

    DPWidgetNewsParams params;
    String channel;
    private boolean refreshed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setText(channel == null ? "news: all channels" : "news: " + channel);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!refreshed && params != null && params.listener != null) {
            refreshed = true;
            params.listener.onDPRefreshStart();
            params.listener.onDPRefreshFinish();
        }
    }
}
