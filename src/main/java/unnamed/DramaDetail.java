/*
 * A host embeds the player through getFragment, moves between episodes by index, seeks, refreshes,
 * and asks canBackPress before handling back.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * 短剧详情播放组件（内容 SDK 的剧集播放 widget 的包装）
 */
public interface DramaDetail {

    Fragment getFragment();

    void destroy();

    void seekTo(int index, long duration);

    void refresh();

    void backRefresh();

    void scrollToTop();

    boolean canBackPress();

    int getCurrentDramaIndex();

    void setCurrentDramaIndex(int index);
}
