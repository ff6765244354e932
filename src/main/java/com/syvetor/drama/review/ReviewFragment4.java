/*
 * Builds a bottom tab bar over a ViewPager: initData fills one shared tabs list with three or four
 * TabItem entries, each pairing a fragment with a title and two icons. That same list feeds the
 * RecyclerView tab strip through TabAdapter and the pager through CommonFragmentAdapter. Selection
 * state lives in each TabItem's selected flag. setCurrentItem moves the pager and then flips those
 * flags, rebinding only the rows whose flag changed. Views must be found before initData runs,
 * because it wires adapters onto them.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.syvetor.basis.base.adapter.CommonFragmentAdapter;
import com.syvetor.basis.base.fragment.BaseFragment;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.DebugConfig;
import unnamed.StringDecoder;
import unnamed.EnvironmentDetector;
import unnamed.ProviderConstants;
import unnamed.StatusBarPaddingHelper;
import unnamed.DeviceInfoBuilder;
import unnamed.FragmentTab;

@Route(path = "/Drama/ReviewFragment4")
public class ReviewFragment4 extends LayoutBaseFragment {
    private ViewPager viewPager;
    private RecyclerView rlTab;

    /**
     * Declared but never assigned; the tab strip's diffing goes through TabAdapter.setNewDiffData
     * instead.
     */
    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;
    private TabAdapter tabAdapter;

    /**
     * Shared by the tab adapter, the pager adapter and refreshTabUI, so its order fixes both tab
     * position and page index.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();

    @Override
    public int layoutResID() {
        return R.layout.video_fragment_audit_review_4;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarPaddingHelper.setLightStatusBarIcons(getActivity());
        // initView has to run first, since initData dereferences viewPager and rlTab.
        initView(view);
        initData();
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);
    }

    private void initData() {

        // Clearing keeps a repeated onViewCreated from appending a second copy of every tab.
        tabs.clear();
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);

        // navigation() returns an Object, so the cast assumes the routed target is a
        // LayoutBaseFragment; the string argument is the resolved OAID with a decoded suffix
        // appended.
        LayoutBaseFragment fragment0 = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoBuilder.resolveOaid(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).navigation();
        TabItem<LayoutBaseFragment> tabItem0 = new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), fragment0);
        tabItem0.selectedIconRes = com.syvetor.drama.R.drawable.review4_topic_sel;
        tabItem0.unselectedIconRes = com.syvetor.drama.R.drawable.review4_topic_nor;
        tabs.add(tabItem0);

        // The news tab is added only when both checks are false, so the bar ends up with three or
        // four tabs.
        if (!EnvironmentDetector.matchesKnownSet5(getContext()) && !isKsdjZiXunHideChannel()) {
            TabItem<LayoutBaseFragment> tabItem1 = new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), TabBaiduNewsFragment4.newInstance());
            tabItem1.selectedIconRes = com.syvetor.drama.R.drawable.review4_new_sel;
            tabItem1.unselectedIconRes = com.syvetor.drama.R.drawable.review4_new_nor;
            tabs.add(tabItem1);
        }

        LayoutBaseFragment fragment3 = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoBuilder.resolveOaid(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).navigation();
        TabItem<LayoutBaseFragment> tabItem3 = new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), fragment3);
        tabItem3.selectedIconRes = com.syvetor.drama.R.drawable.review4_text_sel;
        tabItem3.unselectedIconRes = com.syvetor.drama.R.drawable.review4_text_nor;
        tabs.add(tabItem3);

        // Same route call as the other routed tabs, but with the two boolean extras in the reverse
        // order (true, then false).
        LayoutBaseFragment fragment4 = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoBuilder.resolveOaid(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        TabItem<LayoutBaseFragment> tabItem4 = new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), fragment4);
        tabItem4.selectedIconRes = com.syvetor.drama.R.drawable.review4_mine_sel;
        tabItem4.unselectedIconRes = com.syvetor.drama.R.drawable.review4_mine_nor;
        tabs.add(tabItem4);

        // The span count equals the tab count, so every tab sits in one row of equal-width cells:
        // four columns when the news tab is present, three otherwise.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));

        // The diff callback receives the same list instance the pager uses, so later in-place
        // changes to selected flags appear in both.
        tabAdapter.setNewDiffData(new BaseQuickDiffCallback<TabItem<LayoutBaseFragment>>(tabs) {
            @Override
            public boolean areItemsTheSame(@NonNull TabItem<LayoutBaseFragment> oldItem, @NonNull TabItem<LayoutBaseFragment> newItem) {
                // TabItem.equals compares every field, including selected, so identity and content
                // are judged by the same test here.
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull TabItem<LayoutBaseFragment> oldItem, @NonNull TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }
        });

        CommonFragmentAdapter<TabItem<LayoutBaseFragment>> fragmentPagerAdapter = new CommonFragmentAdapter<>(getChildFragmentManager(), tabs);
        viewPager.setAdapter(fragmentPagerAdapter);
        // Keeps every page but the current one alive offscreen, for example 3 with four tabs, so
        // switching tabs never recreates a fragment.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        // All three callbacks are empty: swiping the pager does not reach refreshTabUI, so the tab
        // highlight changes only through setCurrentItem.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position maps directly to the page index, because both adapters read
                // the same tabs list.
                setCurrentItem(position);
            }
        });


        // Every TabItem starts with selected false, so this call marks tab 0 and triggers its
        // first highlighted bind.
        setCurrentItem(0);
    }

    /**
     * Whether the news tab is hidden: a specific channel constant combined with any of the environment checks.
     */
    private boolean isKsdjZiXunHideChannel() {
        // The environment checks run only when the constant comparison succeeds, because &&
        // short-circuits.
        return ProviderConstants.constantText42.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                (EnvironmentDetector.matchesKnownSet2(getContext())
                        || EnvironmentDetector.matchesKnownSet5(getContext())
                        || EnvironmentDetector.matchesKnownSet4(getContext())
                        || EnvironmentDetector.matchesOtherKnownSet(getContext()));
    }

    /**
     * Each row is rebound only when its flag actually flips. For example, moving from tab 0 to tab
     * 2 clears tab 0, sets tab 2, and issues just those two notifications. Reselecting the current
     * tab issues none.
     */
    private void refreshTabUI(int selectPosition) {
        for (int i = 0; i < tabs.size(); i++) {
            if (i == selectPosition) {
                if (tabs.get(i).selected == false) {
                    tabs.get(i).selected = true;
                    // A null payload asks RecyclerView for a full rebind of that row, not a
                    // partial payload update.
                    tabAdapter.notifyItemChanged(i, null);
                }
            } else {
                if (tabs.get(i).selected == true) {
                    tabs.get(i).selected = false;
                    tabAdapter.notifyItemChanged(i, null);
                }
            }
        }
    }

    /**
     * The pager moves first, and then the flags and tab rows are brought in line with the new
     * index.
     */
    private void setCurrentItem(int i) {
        viewPager.setCurrentItem(i);
        refreshTabUI(i);
    }

    /**
     * Starts with an empty list; rows appear only after setNewDiffData supplies the tabs.
     */
    public static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {

        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_4_tab, new ArrayList<>());
        }

        @Override
        public void convertPayloads(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item, @NonNull List<Object> payloads) {
            // Text, color and icon are set again after the super call, so a payload bind draws the
            // same state as a full bind.
            super.convertPayloads(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.title);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Chooses between the selected and unselected drawables that initData assigned to this
            // tab.
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, TabItem item) {
            helper.setText(R.id.tv_tab_text, item.title);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }
    }

    /**
     * Holds the tab's display data together with its page fragment, and implements FragmentTab so
     * the pager adapter can take the list directly.
     */
    public static final class TabItem<T extends BaseFragment> implements FragmentTab {
        @DrawableRes
        public int selectedIconRes;
        @DrawableRes
        public int unselectedIconRes;
        public final String title;

        private final T fragment;
        /**
         * Mutable and part of equals and hashCode, so flipping it changes both results for the
         * same instance.
         */
        public boolean selected;

        public TabItem(String title, T fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TabItem<?> tabItem = (TabItem<?>) o;
            // All five fields must match, so two tabs with the same title and fragment but
            // different selection or icons are unequal.
            return selectedIconRes == tabItem.selectedIconRes
                    && unselectedIconRes == tabItem.unselectedIconRes
                    && selected == tabItem.selected && Objects.equals(title, tabItem.title)
                    && Objects.equals(fragment, tabItem.fragment);
        }

        @Override
        public int hashCode() {
            // Hashes the same five fields that equals compares, which keeps the two methods
            // consistent.
            return Objects.hash(title, fragment, selectedIconRes, unselectedIconRes, selected);
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public String title() {
            return title;
        }
    }
}
