/*
 * Builds a screen of swipeable pages controlled by a row of three bottom buttons, each an icon
 * plus a label. onViewCreated binds the buttons, creates the page fragments through ARouter plus a
 * news fragment, and hands them to a ViewPager through CommonFragmentAdapter. The middle button
 * and its page exist only when EnvironmentDetector.matchesKnownSet5 returns false, so the pager
 * holds two or three pages while the buttons keep fixed indexes 0 to 2. Button clicks and page
 * swipes both end in refreshUI, which marks one button pair as selected.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.base.adapter.CommonFragmentAdapter;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.DebugConfig;
import unnamed.EnvironmentDetector;
import unnamed.StatusBarPaddingHelper;
import unnamed.DeviceInfoBuilder;
import unnamed.StringDecoder;

@Route(path = "/Drama/ReviewFragment")
public class ReviewFragment extends LayoutBaseFragment {
    /**
     * Each bottom button is a clickable container holding an icon and a label; refreshUI toggles
     * the selected state of the icon and label, and the container receives the click.
     */
    private LinearLayout shoutianxia;
    private ImageView ivShoutianxia;
    private TextView tvShoutianxia;

    private LinearLayout shouzixun;
    private ImageView ivShouzixun;
    private TextView tvShouzixun;

    private LinearLayout mine;
    private ImageView ivMine;
    private TextView tvMine;

    private ViewPager viewPager;

    /**
     * Binds the button views and sets each label from StringDecoder; it must run before refreshUI
     * or the click listeners, which use these fields.
     */
    private void initView(View view) {
        shoutianxia = view.findViewById(R.id.shoutianxia);
        ivShoutianxia = view.findViewById(R.id.iv_shoutianxia);
        tvShoutianxia = view.findViewById(R.id.tv_shoutianxia);
        tvShoutianxia.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));

        shouzixun = view.findViewById(R.id.shouzixun);
        ivShouzixun = view.findViewById(R.id.iv_shouzixun);
        tvShouzixun = view.findViewById(R.id.tv_shouzixun);
        tvShouzixun.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));

        mine = view.findViewById(R.id.mine);
        ivMine = view.findViewById(R.id.iv_mine);
        tvMine = view.findViewById(R.id.tv_mine);
        tvMine.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private CommonFragmentAdapter<ReviewFragment3.TabItem<LayoutBaseFragment>> commonFragmentAdapter;

    @Override
    public int layoutResID() {
        return R.layout.video_fragment_audit_review;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        StatusBarPaddingHelper.setLightStatusBarIcons(getActivity());
        StatusBarPaddingHelper.applyStatusBarMargin(getActivity(), view);
        viewPager = view.findViewById(R.id.viewPager);

        List<ReviewFragment3.TabItem<LayoutBaseFragment>> fragmentTabList = new ArrayList<>();

        // Both page fragments come from ARouter with a URL made of the environment's base URL plus
        // a suffix and two boolean extras; navigation() returns the fragment instance, cast to
        // LayoutBaseFragment.
        LayoutBaseFragment firstTabFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoBuilder.baseUrl(DebugConfig.environment()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        // Created before the visibility check but added only after it, so this fragment is always
        // the last page whether or not the middle page exists.
        LayoutBaseFragment lastTabFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoBuilder.baseUrl(DebugConfig.environment()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        fragmentTabList.add(new ReviewFragment3.TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), firstTabFragment));

        // When this check is true the middle button is hidden and no news page is added, leaving
        // two pages at indexes 0 and 1.
        if (EnvironmentDetector.matchesKnownSet5(getContext())) {
            shouzixun.setVisibility(View.GONE);
        } else {
            shouzixun.setVisibility(View.VISIBLE);
            fragmentTabList.add(new ReviewFragment3.TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), TabBaiduNewsFragment.newInstance()));
        }

        fragmentTabList.add(new ReviewFragment3.TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}), lastTabFragment));
        commonFragmentAdapter = new CommonFragmentAdapter<>(getChildFragmentManager(), fragmentTabList);
        viewPager.setAdapter(commonFragmentAdapter);
        // Keeps every page alive off screen: three pages give a limit of 2 and two pages give 1,
        // so switching tabs does not recreate fragments.
        viewPager.setOffscreenPageLimit(fragmentTabList.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps pager positions back to button indexes: with the middle button hidden the
                // pager has pages 0 and 1, and page 1 belongs to the third button, so position 1
                // becomes 2; otherwise the position is used unchanged.
                refreshUI(shouzixun.getVisibility() == View.GONE && position == 1 ? 2 : position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        shoutianxia.setOnClickListener(view12 -> {
            setCurrentItem(0);
            SensorsDataAutoTrackHelper.trackViewOnClick(view12);
        });
        shouzixun.setOnClickListener(v -> {
            setCurrentItem(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Always asks for index 2; with only two pages the ViewPager clamps that to its last page,
        // 1, and onPageSelected maps 1 back to 2, so the highlight stays on this button.
        mine.setOnClickListener(v -> {
            setCurrentItem(2);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The page listener was added after the adapter and has not run for the first page, so the
        // initial highlight for page 0 is set here.
        refreshUI(0);
    }

    /**
     * Selects the icon and label of the button at the given button index, 0, 1 or 2, and clears
     * the other two; any other value leaves all states as they were. It takes button indexes, not
     * pager positions.
     */
    private void refreshUI(int position) {
        switch (position) {
            case 0:
                ivShoutianxia.setSelected(true);
                tvShoutianxia.setSelected(true);

                ivShouzixun.setSelected(false);
                tvShouzixun.setSelected(false);

                ivMine.setSelected(false);
                tvMine.setSelected(false);
                break;
            case 1:
                ivShoutianxia.setSelected(false);
                tvShoutianxia.setSelected(false);

                ivShouzixun.setSelected(true);
                tvShouzixun.setSelected(true);

                ivMine.setSelected(false);
                tvMine.setSelected(false);
                break;
            case 2:
                ivShoutianxia.setSelected(false);
                tvShoutianxia.setSelected(false);

                ivShouzixun.setSelected(false);
                tvShouzixun.setSelected(false);

                ivMine.setSelected(true);
                tvMine.setSelected(true);
                break;
        }
    }

    /**
     * Updates the highlight first, then moves the pager; the move can trigger onPageSelected,
     * which applies the same index again, or 2 for page 1 when the middle button is hidden.
     */
    private void setCurrentItem(int position) {
        refreshUI(position);
        viewPager.setCurrentItem(position);
    }
}
