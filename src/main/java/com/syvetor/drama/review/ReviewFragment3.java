/*
 * Builds a tabbed screen: a ViewPager of child fragments driven by a one-row grid RecyclerView
 * that acts as the tab bar. onViewCreated runs initView and then initData, which fills the shared
 * tabs list with four or five TabItems. Each TabItem holds a routed fragment, a title and a pair
 * of icons. The same list feeds both the tab-bar adapter and the pager's fragment adapter, so a
 * tab's row position equals its page index. A tab click goes through setCurrentItem, which moves
 * the pager and then flips the selected flags that refreshTabUI uses to redraw rows.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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

import unnamed.SdkCore;
import unnamed.DebugConfig;
import unnamed.EnvironmentDetector;
import unnamed.DeviceInfoBuilder;
import unnamed.FragmentTab;
import unnamed.StatusBarPaddingHelper;
import unnamed.StringDecoder;

@Route(path = "/Drama/ReviewFragment3")
@SuppressWarnings(value = "all")
public class ReviewFragment3 extends LayoutBaseFragment {

    private ViewPager viewPager;
    /**
     * Shared by the tab-bar adapter and the pager adapter, so list order fixes both row order and
     * page order.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();
    private TabAdapter tabAdapter;
    private RecyclerView rlTab;

    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;


    /**
     * Requires initView to have run first, because it dereferences viewPager and rlTab straight
     * away.
     */
    private void initData() {

        // Cleared so that a second run, for example when the view is created again, rebuilds the
        // tabs instead of appending duplicates.
        tabs.clear();
        tabAdapter = new TabAdapter();

        rlTab.setAdapter(tabAdapter);

        LayoutBaseFragment baseFragment;

        // navigation() on a fragment route returns a new instance, cast here to
        // LayoutBaseFragment. The route receives one string extra, built as the environment's base
        // URL plus a suffix, and two booleans, here false then true.
        baseFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoBuilder.baseUrl(DebugConfig.environment()) + StringDecoder.decode(new byte[]{},
                        new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .navigation();
        TabItem<LayoutBaseFragment> tab1 = new TabItem<>(StringDecoder.decode(new byte[]{},
                new byte[]{}), baseFragment);
        tab1.selectedIconRes = R.drawable.review2_tab_look_tq_select;
        tab1.unselectedIconRes = R.drawable.review2_tab_look_tq_unselect;
        tabs.add(tab1);


        // Same routed setup as the first tab, but the two boolean extras are reversed: true then
        // false.
        baseFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoBuilder.baseUrl(DebugConfig.environment()) + StringDecoder.decode(new byte[]{},
                        new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();
        TabItem<LayoutBaseFragment> tab2 = new TabItem<>(StringDecoder.decode(new byte[]{},
                new byte[]{}), baseFragment);
        tab2.selectedIconRes = R.drawable.review2_tab_look_ys_select;
        tab2.unselectedIconRes = R.drawable.review2_tab_look_ys_unselect;
        tabs.add(tab2);

        // This tab is added only when the app config has a non-empty SID and both environment
        // checks return false, so the tab count is either four or five.
        if (!TextUtils.isEmpty(SdkCore.getAppConfig().getBaiduAppSid())
                && !EnvironmentDetector.matchesKnownSet5(getContext()) && !EnvironmentDetector.matchesKnownSet2(getContext())) {
            // 百度新闻
            baseFragment = TabBaiduNewsFragment.newInstance(true);
            TabItem<LayoutBaseFragment> tabsj = new TabItem<>(StringDecoder.decode(new byte[]{},
                    new byte[]{}), baseFragment);
            tabsj.selectedIconRes = R.drawable.review2_tab_look_sj_select;
            tabsj.unselectedIconRes = R.drawable.review2_tab_look_sj_unselect;
            tabs.add(tabsj);
        }

        // The variable names do not set the order: tab4 is added before tab3, so the list runs
        // tab1, tab2, the optional tab, tab4, tab3.
        baseFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoBuilder.baseUrl(DebugConfig.environment()) + StringDecoder.decode(new byte[]{},
                        new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();
        TabItem<LayoutBaseFragment> tab4 = new TabItem<>(StringDecoder.decode(new byte[]{},
                new byte[]{}), baseFragment);
        tab4.selectedIconRes = R.drawable.review2_tab_look_mw_select;
        tab4.unselectedIconRes = R.drawable.review2_tab_look_mw_unselect;
        tabs.add(tab4);


        baseFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoBuilder.baseUrl(DebugConfig.environment()) + StringDecoder.decode(new byte[]{},
                        new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();
        TabItem<LayoutBaseFragment> tab3 = new TabItem<>(StringDecoder.decode(new byte[]{},
                new byte[]{}), baseFragment);
        tab3.selectedIconRes = R.drawable.review2_tab_look_wd_select;
        tab3.unselectedIconRes = R.drawable.review2_tab_look_wd_unselect;
        tabs.add(tab3);

        // One column per tab keeps every tab in a single row, for example five tabs give a span
        // count of 5. The span count is always at least 4 here.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));

        // The adapter starts empty, so this diff inserts every row. Each row draws unselected
        // because no item's selected flag has been set yet. Both callbacks compare every field,
        // including selected.
        tabAdapter.setNewDiffData(new BaseQuickDiffCallback<TabItem<LayoutBaseFragment>>(tabs) {

            @Override
            public boolean areItemsTheSame(@NonNull TabItem<LayoutBaseFragment> oldItem, @NonNull TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull TabItem<LayoutBaseFragment> oldItem, @NonNull TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }
        });

        // Uses the child fragment manager so the pages are nested inside this fragment's
        // lifecycle.
        CommonFragmentAdapter<TabItem<LayoutBaseFragment>> adapter = new CommonFragmentAdapter<>(getChildFragmentManager(), tabs);
        viewPager.setAdapter(adapter);

        // Keeps every page alive once it has been created. With five tabs, up to four pages stay
        // off-screen, so switching tabs does not recreate their fragments.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);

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
                // The clicked row position can be used directly as the page index because both
                // adapters are built from the same list.
                setCurrentItem(position);
            }
        });

        // Selects the first page and marks the first tab, which no earlier step has done.
        setCurrentItem(0);
    }


    private void initView(View view) {

        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);
    }


    /**
     * Sets the flag only on the item at currentItem and notifies only rows whose flag actually
     * changed. Moving from 0 to 2 notifies exactly rows 0 and 2. An index outside the list clears
     * every flag. A null payload asks RecyclerView for a full rebind.
     */
    private void refreshTabUI(int currentItem) {
        for (int i = 0; i < tabs.size(); i++) {
            if (i == currentItem) {
                if (!tabs.get(i).selected) {
                    tabs.get(i).selected = true;
                    tabAdapter.notifyItemChanged(i, null);
                }
            } else {
                if (tabs.get(i).selected) {
                    tabs.get(i).selected = false;
                    tabAdapter.notifyItemChanged(i, null);
                }
            }
        }
    }


    /**
     * Moves the pager first, then redraws the tab bar to match.
     */
    private void setCurrentItem(int currentItem) {
        viewPager.setCurrentItem(currentItem);
        refreshTabUI(currentItem);

    }


    /**
     * Draws each tab's title, text colour and icon from its selected flag.
     */
    public static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {

        public TabAdapter() {
            // Created with an empty list. Rows arrive later through setNewDiffData.
            super(R.layout.video_fragment_audit_review_3_tab, new ArrayList());
        }

        @Override
        public void convertPayloads(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item, @NonNull List<Object> payloads) {
            super.convertPayloads(helper, item, payloads);

            helper.setText(R.id.tv_tab_text, item.tabTitle);

            // Chooses one of two decoded colour strings by the selected flag. Color.parseColor
            // throws IllegalArgumentException if the chosen string cannot be parsed.
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{},
                    new byte[]{}) : StringDecoder.decode(new byte[]{},
                    new byte[]{})));

            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);

        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, TabItem item) {

            helper.setText(R.id.tv_tab_text, item.tabTitle);

            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{},
                    new byte[]{}) : StringDecoder.decode(new byte[]{},
                    new byte[]{})));

            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);

        }

    }

    /**
     * Pairs a page fragment with its tab's title, icons and selection state. It exposes the
     * fragment and title through FragmentTab for the pager's adapter.
     */
    public static final class TabItem<T extends BaseFragment> implements FragmentTab {
        public final String tabTitle;
        private final T fragment;
        @DrawableRes
        public int selectedIconRes;
        @DrawableRes
        public int unselectedIconRes;
        /**
         * Mutable and included in equals and hashCode, so toggling it changes the item's hash. An
         * item should not sit in a hash-based collection while its selection changes.
         */
        public boolean selected;

        public TabItem(String tabTitle, T fragment) {
            this.tabTitle = tabTitle;
            this.fragment = fragment;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TabItem tabItem = (TabItem) o;
            // Two items are equal only when all five fields match. Fragments are compared with
            // their own equals.
            return selectedIconRes == tabItem.selectedIconRes && unselectedIconRes == tabItem.unselectedIconRes && selected == tabItem.selected && Objects.equals(tabTitle, tabItem.tabTitle) && Objects.equals(fragment, tabItem.fragment);
        }

        @Override
        public int hashCode() {
            return Objects.hash(tabTitle, fragment, selectedIconRes, unselectedIconRes, selected);
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public String title() {
            return tabTitle;
        }
    }

    @Override
    public int layoutResID() {
        return R.layout.video_fragment_audit_review_3;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requests light status bar icons from the host activity before the views are bound and
        // the tabs are built.
        StatusBarPaddingHelper.setLightStatusBarIcons(getActivity());
        initView(view);
        initData();
    }

}
