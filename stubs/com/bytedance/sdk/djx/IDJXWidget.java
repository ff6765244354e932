/*
 * Stand-in for the drama content SDK (com.bytedance.sdk.djx): a widget the SDK builds (the drama player).
 */
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();

    void destroy();

    void seekTo(long millis);

    void refresh();

    void backRefresh();

    void scrollToTop();

    boolean canBackPress();

    int getCurrentDramaIndex();

    void setCurrentDramaIndex(int index);
}
