/*
 * Subclasses give a layout id and two setup hooks: onCreateView inflates and keeps the root,
 * onViewCreated then runs initView before initData, and findViewById searches the kept root.
 */
package com.talratra.guang.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the content pages' fragments (ContentBaiduInfoFragment): inflates {@link #getLayoutId()}, then sets up
 * its views ({@link #initView()}) and its data ({@link #initData()}).
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set only in onCreateView; until then findViewById returns null.
     */
    private View rootView;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first so initData can fill views that are already looked up.
        initView();
        initData();
    }

    public View findViewById(@IdRes int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
