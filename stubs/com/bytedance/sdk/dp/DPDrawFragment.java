/*
 * Stand-in for the news / draw-video content SDK (com.bytedance.sdk.dp), which can't be had here:
 * a plain replacement with only the members the app calls. The draw-video widget: a plain fragment showing
 * the current page; setCurrentPage moves it and reports the page change.
 */
package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

public class DPDrawFragment extends Fragment {

    static final class Widget implements IDPWidget {
        private final DPDrawFragment fragment = new DPDrawFragment();

        Widget(DPWidgetDrawParams params) {
            fragment.params = params;
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public void setCurrentPage(int page) {
            if (page < 0) {
                return;
            }
            fragment.page = page;
            fragment.render();
            if (fragment.params != null && fragment.params.listener != null) {
                fragment.params.listener.onDPPageChange(page);
            }
        }
    }

    DPWidgetDrawParams params;
    int page;
    private TextView view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = new TextView(inflater.getContext());
        render();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (params != null && params.listener != null) {
            params.listener.onDPPageChange(page);
        }
    }

    void render() {
        if (view != null) {
            view.setText("video " + (page + 1));
        }
    }
}
