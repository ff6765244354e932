// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no Maven registry serves.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** The view shown above the content while pulling and refreshing. */
public interface RefreshHeader {
    View getView();

    /** @param refreshing whether a refresh is running (false: still being pulled). */
    void onStateChanged(boolean refreshing);
}
