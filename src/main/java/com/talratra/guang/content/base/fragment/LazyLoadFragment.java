/*
 * Base fragment that bridges Android lifecycle callbacks to a LazyLoader helper and passes that
 * helper's visible, invisible and load callbacks on to three abstract hooks for subclasses. Two
 * flags record whether onViewCreated and onActivityCreated have run, and whichever of the two runs
 * second calls markPrepared on the loader, so their relative order does not matter. onResume and
 * setUserVisibleHint also notify the loader. The resume, pause, view-created, hint and
 * hidden-changed callbacks report to the analytics FragmentTrackHelper, and every method here
 * times its own body and prints the elapsed milliseconds when they exceed a fixed threshold.
 */
package com.talratra.guang.content.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import unnamed.LazyLoader;
import unnamed.StringDecoder;

public abstract class LazyLoadFragment extends Fragment {

    /**
     * Set once onViewCreated runs and never cleared in this class, so if the view is created again
     * while mActivityCreate is true, markPrepared is called a second time.
     */
    private boolean mViewCreate = false;
    private boolean mActivityCreate = false;

    /**
     * Anonymous LazyLoader bound to this fragment; each override only forwards to the fragment's
     * matching abstract hook, wrapped in the same elapsed-time check as the lifecycle methods.
     */
    private LazyLoader lazyLoadProxyFragment = new LazyLoader(this) {
        @Override
        public void onVisible() {
            long startTs = System.currentTimeMillis();
            LazyLoadFragment.this.onVisible();
            long endTs = System.currentTimeMillis();
            // Prints the elapsed milliseconds followed by a decoded suffix only when the forwarded
            // call took longer than the threshold; otherwise nothing is output.
            if (endTs - startTs > 1716204015314L) {
                System.out.println((endTs - startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onInvisible() {
            long startTs = System.currentTimeMillis();
            LazyLoadFragment.this.onInvisible();
            long endTs = System.currentTimeMillis();
            if (endTs - startTs > 1716204015314L) {
                System.out.println((endTs - startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onLazyLoad() {
            long startTs = System.currentTimeMillis();
            // The loader's load callback maps to lazyFetchData, so that hook runs only when the
            // loader calls onLazyLoad.
            LazyLoadFragment.this.lazyFetchData();
            long endTs = System.currentTimeMillis();
            if (endTs - startTs > 1716204015314L) {
                System.out.println((endTs - startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };

    @Keep
    public abstract void onVisible();

    @Keep
    public abstract void onInvisible();

    /**
     * Called only from the loader's onLazyLoad override; nothing else in this class calls it.
     */
    @Keep
    public abstract void lazyFetchData();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        long startTs = System.currentTimeMillis();
        super.onActivityCreated(savedInstanceState);
        // The flag is set before the check, so a later onViewCreated sees it and calls
        // markPrepared itself; whichever callback comes second does the preparing.
        mActivityCreate = true;
        if (mViewCreate) {
            lazyLoadProxyFragment.markPrepared();
        }
        long endTs = System.currentTimeMillis();
        if (endTs - startTs > 1716204015314L) {
            System.out.println((endTs - startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        long startTs = System.currentTimeMillis();
        super.onResume();
        // Runs after super.onResume, so the loader is notified only once the base fragment has
        // finished its own resume handling.
        lazyLoadProxyFragment.syncUserVisibleHint();
        FragmentTrackHelper.trackFragmentResume(this);
        long endTs = System.currentTimeMillis();
        if (endTs - startTs > 1716204015314L) {
            System.out.println((endTs - startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        long startTs = System.currentTimeMillis();
        super.onViewCreated(view, savedInstanceState);
        // Mirror of onActivityCreated: set this flag first, then prepare the loader only if the
        // activity side has already run.
        mViewCreate = true;
        if (mActivityCreate) {
            lazyLoadProxyFragment.markPrepared();
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        long endTs = System.currentTimeMillis();
        if (endTs - startTs > 1716204015314L) {
            System.out.println((endTs - startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        long startTs = System.currentTimeMillis();
        super.setUserVisibleHint(isVisibleToUser);
        // super runs first, so the fragment's stored hint already holds isVisibleToUser when the
        // loader is notified.
        lazyLoadProxyFragment.onVisibilityChanged();
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        long endTs = System.currentTimeMillis();
        if (endTs - startTs > 1716204015314L) {
            System.out.println((endTs - startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        long startTs = System.currentTimeMillis();
        // Hidden changes go only to the tracker; the loader is not told about them here.
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        long endTs = System.currentTimeMillis();
        if (endTs - startTs > 1716204015314L) {
            System.out.println((endTs - startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        long startTs = System.currentTimeMillis();
        super.onPause();
        // Pause only reports to the tracker; this method sends the loader no invisible
        // notification.
        FragmentTrackHelper.trackFragmentPause(this);
        long endTs = System.currentTimeMillis();
        if (endTs - startTs > 1716204015314L) {
            System.out.println((endTs - startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
