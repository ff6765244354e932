/*
 * Shows a row of tabs over a ViewPager, one page per loaded channel entry. onViewCreated finds the
 * views, may size a status-bar spacer, and asks the content provider from ComponentManager to load
 * channels, passing a ChannelsCallback built around this fragment. The list comes back through
 * onChannelsLoaded, which hands it to populateTabs to rebuild SHOW_TABS, install a new
 * TabBaiduNewsPagerAdapter and link the TabLayout. populateTabs uses viewPager and newTopTab, so
 * it depends on onViewCreated having run first.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import unnamed.ChannelConfigHolder;
import unnamed.ChannelRequest;
import unnamed.ChannelsCallback;
import unnamed.StatusBarPaddingHelper;
import unnamed.StringDecoder;

public class TabBaiduNewsFragment extends LayoutBaseFragment {
    private ViewPager viewPager;
    /**
     * Tabs shown by the pager; cleared and refilled on each load, and shared by reference with the
     * current adapter.
     */
    private final List<TabBaiduNewsInfo> SHOW_TABS = new ArrayList<>();
    private TabLayout newTopTab;

    public static TabBaiduNewsFragment newInstance() {
        return newInstance(false);
    }

    @Override
    public int layoutResID() {
        return R.layout.video_tabs_news_view_fragment_layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.tab_news_view_pager);
        newTopTab = view.findViewById(R.id.news_top_tab);
        View divide = view.findViewById(R.id.v_divider);
        // The spacer is resized only when a boolean argument is present and true; with no
        // arguments or false, the layout's own height stays.
        if (getArguments() != null && getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            View statusBar = view.findViewById(R.id.status_bar);
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            layoutParams.height = StatusBarPaddingHelper.getStatusBarHeight(getActivity());
        }

        divide.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
        ChannelRequest channelRequest = new ChannelRequest();
        // A decoded channel type plus the channel id from the shared config singleton; the result
        // arrives later through the callback.
        channelRequest.channelType = StringDecoder.decode(new byte[]{}, new byte[]{});
        channelRequest.channelId = ChannelConfigHolder.getInstance().getConfig().getChannelId();
        ComponentManager.Companion.getInstance().getContentProvider().loadChannels(this.getContext(), channelRequest, new ChannelsCallback(this));
    }

    /**
     * The flag goes into the arguments bundle so it survives re-creation by the framework;
     * onViewCreated reads it back.
     */
    public static TabBaiduNewsFragment newInstance(boolean topMarginStatusBar) {
        TabBaiduNewsFragment fragment = new TabBaiduNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), topMarginStatusBar);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A null list leaves the current tabs untouched. An entry is kept only if it contains the
     * decoded separator: the first split part becomes the title, the second the channel, and the
     * whole unsplit entry becomes the page fragment's channel, with refresh on.
     */
    private Unit populateTabs(List<String> titles) {
        if (titles != null) {
            SHOW_TABS.clear();
            for (String topChannelInfo : titles) {
                if (topChannelInfo.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String[] arrays = topChannelInfo.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    TabBaiduNewsInfo tabBaiduNewsInfo = new TabBaiduNewsInfo(arrays[0], arrays[1]);
                    TabBaiduNewsItemFragment fragment = TabBaiduNewsItemFragment.newInstance(topChannelInfo, true, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    tabBaiduNewsInfo.fragment = fragment;
                    SHOW_TABS.add(tabBaiduNewsInfo);
                }
            }

            TabBaiduNewsPagerAdapter adapter = new TabBaiduNewsPagerAdapter(this, SHOW_TABS);
            viewPager.setAdapter(adapter);
            // Counted over all titles, including skipped ones: with 5 titles, 4 other pages stay
            // alive. ViewPager raises values below 1 to 1.
            viewPager.setOffscreenPageLimit(titles.size() - 1);
            newTopTab.setupWithViewPager(viewPager);
        }
        return null;
    }

    public static class TabBaiduNewsInfo {
        public String title;
        public String channel;
        public Fragment fragment;

        public TabBaiduNewsInfo(String title, String channel) {
            this.title = title;
            this.channel = channel;
        }
    }

    /**
     * Serves the pre-built page fragments through the host's child fragment manager; the given
     * list is kept itself, not copied.
     */
    public static class TabBaiduNewsPagerAdapter extends FragmentStatePagerAdapter {
        private final List<TabBaiduNewsInfo> tabs;

        public TabBaiduNewsPagerAdapter(@NonNull Fragment fragment, List<TabBaiduNewsInfo> tabBaiduNewsInfos) {
            super(fragment.getChildFragmentManager());
            this.tabs = tabBaiduNewsInfos;
        }

        @Override
        public int getCount() {
            return this.tabs.size();
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            return this.tabs.get(position).fragment;
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            return this.tabs.get(position).title;
        }

        public List<TabBaiduNewsInfo> getTabs() {
            return this.tabs;
        }
    }

    /**
     * Public entry for the loaded list; delegates to populateTabs and returns null in place of
     * Kotlin Unit.
     */
    public Unit onChannelsLoaded(List<String> titles) {
        this.populateTabs(titles);
        return null;
    }
}
