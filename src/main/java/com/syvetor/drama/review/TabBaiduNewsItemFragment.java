/*
 * Hosts one channel page. Its arguments carry the channel, a refresh flag and a content position;
 * onViewCreated reads them and calls refreshData. refreshData either runs a refresh action kept
 * from an earlier load or asks the content provider for a content fragment. The provider answers
 * through onDpFragmentReady, which places that fragment in the child container and keeps the
 * refresh action for later calls.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;

import kotlin.Unit;

import unnamed.StringDecoder;

public class TabBaiduNewsItemFragment extends LayoutBaseFragment {
    /**
     * Argument keys, decoded once at class load; newInstance and onViewCreated use these same
     * constants.
     */
    private static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String NEED_REFRESH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONTENT_POS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONTENT_POS_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private String channel;
    private boolean needRefresh;
    private String contentPosName;
    private String contentPosId;
    private Fragment dpFragment;
    private Runnable refreshFragmentRunnable;

    public static TabBaiduNewsItemFragment newInstance(String channle, boolean needRefresh, String contentPosName, String contentPosId) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL, channle);
        bundle.putBoolean(NEED_REFRESH, needRefresh);
        bundle.putString(CONTENT_POS_NAME, contentPosName);
        bundle.putString(CONTENT_POS_ID, contentPosId);
        TabBaiduNewsItemFragment tabBaiduNewsItemFragment = new TabBaiduNewsItemFragment();
        tabBaiduNewsItemFragment.setArguments(bundle);
        return tabBaiduNewsItemFragment;
    }

    /**
     * Left empty, so saved state that FragmentStatePagerAdapter hands in when re-creating this
     * page is not applied; the page rebuilds from its arguments.
     */
    @Override
    public void setInitialSavedState(@Nullable Fragment.SavedState savedState) {
    }

    private void showDpFragment(Fragment dpFragment) {
        this.dpFragment = dpFragment;
        // Replacing happens only while attached; commitNowAllowingStateLoss runs at once without
        // throwing after state is saved, and any exception is swallowed, leaving dpFragment set
        // but not shown.
        if (this.isAdded()) {
            try {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String tag = this + StringDecoder.decode(new byte[]{}, new byte[]{});
                FragmentManager fm = this.getChildFragmentManager();
                fm.beginTransaction().replace(R.id.id_dp_content, dpFragment).commitNowAllowingStateLoss();
            } catch (Exception e) {
            }
        } else {
            View view = this.getView();
            if (view != null) {
            }
        }

    }

    @Override
    public int layoutResID() {
        return R.layout.video_tabs_news_view_item_fragment_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments the fields stay null and nothing is requested.
        if (getArguments() == null) {
            return;
        }
        channel = getArguments().getString(CHANNEL);
        needRefresh = getArguments().getBoolean(NEED_REFRESH);
        contentPosName = getArguments().getString(CONTENT_POS_NAME);
        contentPosId = getArguments().getString(CONTENT_POS_ID);
        refreshData();
    }

    public void refreshData() {
        // Once a content fragment is attached and its refresh action is known, running that action
        // replaces a new load.
        if (dpFragment != null && dpFragment.isAdded() && refreshFragmentRunnable != null) {
            refreshFragmentRunnable.run();
            return;
        }
        // A null or empty channel requests nothing.
        if (!TextUtils.isEmpty(channel)) {
            ComponentManager.Companion.getInstance().getContentProvider().loadContentFragment(this.getContext(), contentPosId, channel, needRefresh, 2, this::onDpFragmentReady);
        }
    }

    /**
     * The fragment is shown before the runnable is stored, so refreshData takes its refresh path
     * only after both are set.
     */
    private Unit handleDpFragmentReady(Fragment dpFragment, Runnable refreshFragmentRunnable) {
        showDpFragment(dpFragment);
        this.refreshFragmentRunnable = refreshFragmentRunnable;
        return null;
    }

    /**
     * Passed to loadContentFragment as a method reference; returns null in place of Unit.
     */
    public Unit onDpFragmentReady(Fragment dpFragment, Runnable runnable) {
        handleDpFragmentReady(dpFragment, runnable);
        return null;
    }
}
