/*
 * Shows one channel's content page. onViewCreated reads the channel and a refresh flag from the
 * arguments and asks the drama provider from ComponentManager to load a fragment for that channel.
 * When the provider hands that fragment to the callback, showDpFragment configures it with
 * setupFragment and places it in the id_dp_content container through the child fragment manager.
 * needRefresh is kept in a field because that later callback path reads it.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.ContentPosParams;
import unnamed.StringDecoder;

public class TabNewsItemFragment extends LayoutBaseFragment {

    /**
     * Bundle keys shared by newInstance, which writes them, and onViewCreated, which reads them
     * back.
     */
    private static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String NEED_REFRESH = StringDecoder.decode(new byte[]{}, new byte[]{});

    private int retryCount;
    private boolean hasDoneReplaceDpRefresh;//是否已经替换了需要刷新的 dpfragment
    private boolean needRefresh;

    public TabNewsItemFragment() {
    }

    public static TabNewsItemFragment newInstance(String channel,boolean needRefresh) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL, channel);
        bundle.putBoolean(NEED_REFRESH, needRefresh);
        TabNewsItemFragment fragment = new TabNewsItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showDpFragment(final Fragment fragment) {
        // The load callback can arrive after this fragment is detached; returning here avoids
        // calling getChildFragmentManager, which throws when the fragment is not attached.
        if (!isAdded()) {
            if (getView() != null) {
                return;
            }
            // Log messages are still built here, but never printed
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = this + StringDecoder.decode(new byte[]{}, new byte[]{});
            return;
        }

        try {
            Fragment hasCommitFragment = fragment;

            StringDecoder.decode(new byte[]{}, new byte[]{});
            new StringBuilder().append(this).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString();

            // Runs before the commit, so the page is set up with needRefresh before it is
            // attached.
            ComponentManager.Companion.getInstance().getDramaProvider()
                    .setupFragment(hasCommitFragment, needRefresh, 1);
            // commitNowAllowingStateLoss runs the replace at once and does not throw if state was
            // already saved; replace removes any page shown earlier in the container.
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.id_dp_content, hasCommitFragment)
                    .commitNowAllowingStateLoss();

            StringDecoder.decode(new byte[]{-44, -82, -120, -45, -84, -87},
                    new byte[]{49, 53, 50, 52, 48, 54, 55, 49, 49, 57});
            new StringBuilder().append(this).append(StringDecoder.decode(
                    new byte[]{101, 84, 80, 122, 85, 65, 68, 120, 69, 92, 92, 115, 64, 85, 87, 91, 82, 95, 69, 25, 80, 81, 86, 20, 67, 94, 88, 70, 117, 73, 119, 71, 83, 83, 93, 83, 89, 69, 17, 93, 94, 91, 87, 26},
                    new byte[]{49, 53, 50, 52, 48, 54, 55, 49, 49, 57})).toString();
        } catch (Exception e) {
            // Failures from setupFragment or the transaction end here, and the container stays as
            // it was.
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    @Override
    public int layoutResID() {
        return R.layout.video_tabs_news_view_item_fragment_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no arguments no channel is known, so nothing is loaded and the content area stays
        // empty.
        if (getArguments() == null) {
            return;
        }
        final String channel = getArguments().getString(CHANNEL);
        needRefresh = getArguments().getBoolean(NEED_REFRESH);

        StringDecoder.decode(new byte[]{}, new byte[]{});
        new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(getView() == null).toString();

        ComponentManager.Companion.getInstance().getDramaProvider().loadChannelFragment(getContext(), channel, new ContentPosParams("",""),
                new Function1<Fragment, Unit>() {
                    @Override
                    public Unit invoke(Fragment fragment) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String message = TabNewsItemFragment.this + channel + StringDecoder.decode(new byte[]{}, new byte[]{});
                        // May run after onViewCreated has returned; showDpFragment rechecks
                        // attachment before using the fragment manager.
                        showDpFragment(fragment);
                        return null;
                    }
                }
        );
    }

    /**
     * FragmentStatePagerAdapter passes a page's saved state here when it rebuilds the page; with
     * nothing applied, a rebuilt page loads its channel again from its arguments.
     */
    @Override
    public void setInitialSavedState(@Nullable SavedState state) {
        // Saved state is ignored on purpose
    }
}
