/*
 * Builds a screen with a one-row tab strip in a RecyclerView above a ViewPager. initData creates
 * two fragments through ARouter, wraps each in a TabModel with a title and selected and unselected
 * icons, and feeds that one list of TabModels to both the tab adapter and CommonFragmentAdapter,
 * so a tab's index is also its page index. Tapping a tab goes through setCurrentItem, which
 * resumes or pauses video playback in a page fragment, moves the pager and rewrites the selected
 * flags that TabAdapter turns into text color and icon.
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
import unnamed.StatusBarPaddingHelper;
import unnamed.FragmentTab;
import unnamed.DeviceInfoBuilder;

@Route(path = "/Drama/ReviewFragment2")
public class ReviewFragment2 extends LayoutBaseFragment {
    /**
     * Backs both the tab strip and the pager; setCurrentItem and refreshTabUI index it with
     * positions from both, so its order must stay as initData built it.
     */
    private List<TabModel<LayoutBaseFragment>> tabs = new ArrayList<>();

    private AsyncListDiffer<TabModel<LayoutBaseFragment>> diffUtil;

    private TabAdapter tabAdapter;
    private ViewPager viewPager;
    private RecyclerView rlTab;

    /**
     * Renders one tab row: the title, a text color chosen by selected, and the matching icon
     * resource.
     */
    public static final class TabAdapter extends BaseQuickAdapter<TabModel<LayoutBaseFragment>, BaseViewHolder> {

        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_2_tab, new ArrayList<>());
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, TabModel item) {
            helper.setText(R.id.tv_tab_text, item.titleText);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected
                    ? item.selectedIconRes
                    : item.unselectedIconRes);
        }

        /**
         * Repeats the bindings of convert after the super call, so a rebind carrying payloads also
         * reflects the current selected flag.
         */
        @Override
        public void convertPayloads(@NonNull BaseViewHolder helper, TabModel<LayoutBaseFragment> item, @NonNull List<Object> payloads) {
            super.convertPayloads(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.titleText);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected
                    ? item.selectedIconRes
                    : item.unselectedIconRes);
        }
    }

    private void initData() {
        // Clears tabs so that running onViewCreated again on the same fragment instance, as when
        // its view is recreated, does not append duplicate tabs.
        tabs.clear();
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);
        // navigation() with only a path returns the fragment instance for that route, cast to
        // LayoutBaseFragment.
        LayoutBaseFragment primary = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
        TabModel<LayoutBaseFragment> primaryModel = new TabModel<>(StringDecoder.decode(new byte[]{}, new byte[]{}), primary);
        primaryModel.selectedIconRes = R.drawable.review2_tab_video_sj_select;
        primaryModel.unselectedIconRes = R.drawable.review2_tab_video_sj_unselect;
        tabs.add(primaryModel);

        // Built with a URL made of the environment's base URL plus a suffix, and one boolean
        // extra.
        LayoutBaseFragment secondary = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoBuilder.baseUrl(DebugConfig.environment()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        TabModel<LayoutBaseFragment> secondaryModel = new TabModel<>(StringDecoder.decode(new byte[]{}, new byte[]{}), secondary);
        secondaryModel.selectedIconRes = R.drawable.review2_tab_look_wd_select;
        secondaryModel.unselectedIconRes = R.drawable.review2_tab_look_wd_unselect;
        tabs.add(secondaryModel);
        // The span count equals the tab count, so each tab takes one equal cell in a single row:
        // two tabs give two columns.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));
        // Both callbacks compare with TabModel.equals, which includes the icons and the mutable
        // selected flag, so a model that differs only in selection counts as a different item.
        tabAdapter.setNewDiffData(new BaseQuickDiffCallback<TabModel<LayoutBaseFragment>>(tabs) {
            @Override
            public boolean areItemsTheSame(@NonNull TabModel<LayoutBaseFragment> oldItem, @NonNull TabModel<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull TabModel<LayoutBaseFragment> oldItem, @NonNull TabModel<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }
        });

        // A raw CommonFragmentAdapter over the same tabs list; each TabModel supplies its title
        // and fragment through the FragmentTab methods title() and getFragment().
        CommonFragmentAdapter commonFragmentAdapter = new CommonFragmentAdapter(getChildFragmentManager(), tabs);
        viewPager.setAdapter(commonFragmentAdapter);
        // Two tabs give a limit of 1, so both pages stay created.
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
                setCurrentItem(position);
            }
        });
        // Selects the first tab at start: all flags begin false, so this sets tab 0's flag,
        // notifies its row, and resumes its fragment if it is one of the video types.
        setCurrentItem(0);
    }

    /**
     * Must run before initData, which uses both views.
     */
    private void initView(View rootView) {
        viewPager = rootView.findViewById(R.id.viewPager);
        rlTab = rootView.findViewById(R.id.rl_tab);
    }

    @Override
    public int layoutResID() {
        return R.layout.video_fragment_audit_review_2;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarPaddingHelper.setLightStatusBarIcons(getActivity());
        initView(view);
        initData();
    }

    /**
     * Sets selected on the tab at position and clears it on all others, notifying the adapter only
     * for rows whose flag changed: moving from tab 0 to tab 1 notifies rows 0 and 1 and nothing
     * else. The null payload asks for a full rebind of each changed row.
     */
    private void refreshTabUI(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            if (i == position) {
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
     * Walks tabs in order and, at the first tab whose fragment is a CSJVideoFragment or
     * MyVideoFragment, resumes it if it is the target tab or pauses it otherwise, then stops, so
     * tabs after it are not visited. Example: with the video fragment at index 0, choosing tab 1
     * pauses it and choosing tab 0 resumes it.
     */
    private void setCurrentItem(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            LayoutBaseFragment fragment = (LayoutBaseFragment) TabModel.fragmentOf(tabs.get(i));
            if (fragment instanceof CSJVideoFragment) {
                if (position == i) {
                    ((CSJVideoFragment)fragment).onVideoResume();
                } else {
                    ((CSJVideoFragment)fragment).onVideoPause();
                }
                break;
            } else if (fragment instanceof MyVideoFragment) {
                if (position == i) {
                    ((MyVideoFragment)fragment).onResume();
                } else {
                    ((MyVideoFragment)fragment).onPause();
                }
                break;
            }
        }
        // Moves the pager before updating the highlight; both use the same index because tabs
        // backs both adapters.
        viewPager.setCurrentItem(position);
        refreshTabUI(position);
    }

    /**
     * Pairs a page fragment with its tab title, icons and selection flag; the icons are set once
     * in initData, and after that only refreshTabUI changes selected.
     */
    public static final class TabModel<T extends BaseFragment> implements FragmentTab {
        public final String titleText;
        @DrawableRes
        public int selectedIconRes;
        @DrawableRes
        public int unselectedIconRes;
        public boolean selected;
        private final T fragment;

        public TabModel(String titleText, T fragment) {
            this.titleText = titleText;
            this.fragment = fragment;
        }

        /**
         * Static accessor that reads the private fragment field from a raw TabModel, as
         * setCurrentItem does for each entry of tabs.
         */
        public static BaseFragment fragmentOf(TabModel tabModel) {
            return tabModel.fragment;
        }

        /**
         * Compares every field including selected, so two models for the same fragment differ when
         * only one is selected; hashCode uses the same fields and so changes whenever selected
         * changes.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TabModel<?> tabModel = (TabModel<?>) o;
            return selectedIconRes == tabModel.selectedIconRes &&
                    unselectedIconRes == tabModel.unselectedIconRes &&
                    selected == tabModel.selected &&
                    Objects.equals(titleText, tabModel.titleText) &&
                    Objects.equals(fragment, tabModel.fragment);
        }

        @Override
        public int hashCode() {
            return Objects.hash(titleText, fragment, selectedIconRes, unselectedIconRes, selected);
        }

        @Override
        public String title() {
            return titleText;
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }
    }
}
