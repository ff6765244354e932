/*
 * Shows a swipeable strip of news channel tabs. An instance initializer fills GREEN_TABS with
 * eleven title/channel pairs. onViewCreated copies them into SHOW_TABS, gives each entry a new
 * TabNewsItemFragment for its channel and hands the list to TabPagerAdapter. The adapter feeds the
 * ViewPager, and the TabLayout shows one tab per page. A boolean argument set by newInstance
 * decides whether the status bar placeholder is sized to the real status bar height.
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
import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.StatusBarPaddingHelper;
import unnamed.StringDecoder;

public class TabNewsFragment extends LayoutBaseFragment {

    /**
     * Built once per instance by the initializer below; SHOW_TABS later holds these same TabInfo
     * objects, so fragments assigned through SHOW_TABS land here too.
     */
    private final List<TabInfo> GREEN_TABS = new ArrayList<>();
    /**
     * This one list object is shared with the adapter, which reads it live for count, pages and
     * titles.
     */
    private final List<TabInfo> SHOW_TABS = new ArrayList<>();

    private ViewPager viewPager;
    private TabLayout newTopTab;

    {

        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));

        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));

        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));

        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));

        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));

        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));

        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));

        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));

        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));

        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));

        GREEN_TABS.add(new TabInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));

    }

    public static TabNewsFragment newInstance() {
        return newInstance(false);
    }

    public static TabNewsFragment newInstance(boolean haveParent) {
        TabNewsFragment fragment = new TabNewsFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), haveParent);
        fragment.setArguments(bundle);
        return fragment;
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
        View viewDivider = view.findViewById(R.id.v_divider);

        // A missing flag reads as false, so a fragment built without newInstance skips the status
        // bar sizing.
        if (null != getArguments()) {
            Boolean aBoolean = getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            if (aBoolean) {
                // 状态栏布局
                View statusbar = view.findViewById(R.id.status_bar);
                ViewGroup.LayoutParams statusbarLp = statusbar.getLayoutParams();
                statusbarLp.height = StatusBarPaddingHelper.getStatusBarHeight(getActivity());
            }
        }
        viewDivider.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
        // onViewCreated runs again whenever the view is recreated on a surviving instance;
        // clearing first keeps the tabs from being appended twice, turning 11 into 22.
        SHOW_TABS.clear();
        SHOW_TABS.addAll(GREEN_TABS);
        // Each pass replaces any earlier page fragment with a new one built from the channel,
        // always with needRefresh set to true.
        for (int i = 0; i < SHOW_TABS.size(); i++) {
            TabInfo info = SHOW_TABS.get(i);
            info.fragment = TabNewsItemFragment.newInstance(info.channel,true);
        }

        TabPagerAdapter adapter = new TabPagerAdapter(this, SHOW_TABS);

        viewPager.setAdapter(adapter);
        // Must follow setAdapter, since the tab strip takes its tab count and titles from the
        // adapter it finds on the pager.
        newTopTab.setupWithViewPager(viewPager);
    }

    /**
     * title feeds getPageTitle, channel goes to the page fragment, and fragment stays null until
     * onViewCreated fills it.
     */
    public static class TabInfo {
        public String title;
        public String channel;
        public Fragment fragment;

        public TabInfo(String title, String channel) {
            this.title = title;
            this.channel = channel;
        }
    }

    /**
     * Pages go into the host fragment's child fragment manager, so they are nested under the tab
     * host.
     */
    public static class TabPagerAdapter extends FragmentStatePagerAdapter {

        private final List<TabInfo> tabs;

        public TabPagerAdapter(@NonNull Fragment fragment, List<TabInfo> tabs) {
            super(fragment.getChildFragmentManager());
            this.tabs = tabs;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            // Returns the prebuilt page instead of making one, so every entry needs a non-null
            // fragment before the adapter is attached.
            return tabs.get(i).fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }

        public List<TabInfo> getTabs() {
            return tabs;
        }

    }
}
