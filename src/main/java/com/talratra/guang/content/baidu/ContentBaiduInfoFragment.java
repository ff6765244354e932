/*
 * Shows a pull-to-refresh list of content items with spacing for banner rows, and starts an ad
 * load for the configured position id. initData reads a ContentConfig from the arguments, builds
 * the adapter and list, then initSetup starts the ad load and wires refresh, load-more and item
 * clicks. Content arrives in two steps: onLoaded stores the provider and channels and asks for the
 * first channel, then onLoadedContent wraps each item, appends it to mInfoData and pushes the list
 * to the adapter. initSetup uses mLoadView and mRecyclerView, so initView must run before
 * initData.
 */
package com.talratra.guang.content.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.talratra.guang.base.BaseFragment;
import com.talratra.guang.content.R;
import com.talratra.guang.content.base.model.ContentConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdLoadingHost;
import unnamed.ContentFragmentProvider;
import unnamed.ContentItem;
import unnamed.ContentLoadListener;
import unnamed.ContentMeta;
import unnamed.ContentSdkInitializer;
import unnamed.LoadingController;
import unnamed.StringDecoder;
import unnamed.StringValue;
import unnamed.TextFont;
import unnamed.TextInfo;
import unnamed.TimedContentWrapper;
import unnamed.ToastUtils2;
import unnamed.ViewHelper;

public final class ContentBaiduInfoFragment extends BaseFragment implements AdLoadingHost,
        TextFont, ContentLoadListener {
    
    private static final String[] XM_AD_POSITION = new String[]{};
    /**
     * Number of content items between banner insertion points; mCount counts up to it and then
     * resets.
     */
    private static final int BAIDU_COUNT = 3;
    
    /**
     * Position id taken from ContentConfig; while it is null or empty, loadData starts no ad load.
     */
    private String mContentId;
    
    // 广告链条的位置
    private int mAdIdIndex;
    
    private ListView mRecyclerView;
    private ContentBaiduInfoAdapter mAdapter;
    
    private ContentBaiduInfoLoadView mLoadView;
    
    /**
     * Shared with the adapter through setData; holds TimedContentWrapper content rows and possibly
     * StringValue banner rows.
     */
    private List<ContentMeta> mInfoData;
    private int mCount = 0;
    
    private LoadingController mPluginViewState;
    private ContentFragmentProvider mLoader;
    private List<String> mChannels;
    
    /**
     * Until the first onLoaded call, mLoader and mChannels are null, so refresh and load-more
     * reach onLoaded with null channels and request nothing.
     */
    private void initSetup() {
        loadData();
        
        mLoadView.setLoadMoreListener(new ContentBaiduInfoLoadView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                onLoaded(mLoader, mChannels);
            }
            
            @Override
            public void onRefresh() {
                // Restarts banner spacing so the refreshed list counts from its first item;
                // clearing the old rows happens in onLoadedContent while the view reports
                // refreshing.
                mCount = 0;
                onLoaded(mLoader, mChannels);
            }
        });
        
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions past the data list are ignored, and only content wrappers react to
                // clicks; banner rows are skipped here.
                if (position >= mInfoData.size()) {
                    return;
                }
                ContentMeta data = mInfoData.get(position);
                if (data instanceof TimedContentWrapper) {
                    TimedContentWrapper temp = (TimedContentWrapper) data;
                    temp.onClick(view);
                }
            }
        });
    }
    
    private void loadData() {
        if (TextUtils.isEmpty(mContentId)) {
            return;
        }
        // Registers this fragment as the TextFont of the request and hands it to the SDK singleton
        // with the host activity.
        TextInfo config = TextInfo.builder(mContentId)
                .font(this)
                .build();
        ContentSdkInitializer.getInstance().loadAd(requireActivity(), config);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.content_sdk_fragment_content_baidu;
    }
    
    @Override
    public void initData() {
        // Without arguments or a ContentConfig, mContentId stays null and the ad chain restarts at
        // index 0 only when a config is found.
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable data = bundle.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (data instanceof ContentConfig) {
                ContentConfig config = (ContentConfig) data;
                mContentId = config.contentPosId;
                mAdIdIndex = 0;
            }
        }
        mAdapter = new ContentBaiduInfoAdapter();
        mInfoData = new ArrayList<>();
        initSetup();
    }
    
    @Override
    public void initView() {
        mLoadView = (ContentBaiduInfoLoadView) findViewById(R.id.content_sdk_content_layout);
        mRecyclerView = mLoadView.getListView();
        ViewHelper.hide(mLoadView);
    }
    
    @Override
    public void onDestroy() {
        if (mRecyclerView != null) {
            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                View child = mRecyclerView.getChildAt(i);
                if (child instanceof ContentBaiduInfoItemXmView) {
                    ((ContentBaiduInfoItemXmView) child).release();
                }
            }
        }
        super.onDestroy();
    }
    
    @Override
    public void onLoaded(@NonNull ContentFragmentProvider loader, List<String> channels) {
        if (channels != mChannels) {
            mChannels = channels;
        }
        if (loader != mLoader) {
            mLoader = loader;
        }
        // Only the first channel is requested; a null or empty list still replaces the stored
        // channels but loads nothing.
        if (channels != null && !channels.isEmpty()) {
            mLoader.loadContent(channels.get(0), this);
        }
    }
    
    @Override
    public void onLoadedContent(String contentId, List<ContentItem> load) {
        if (mPluginViewState != null) {
            mPluginViewState.changeLoading(4);
        }
        if (mAdapter != null) {
            ViewHelper.show(mLoadView);
            // A refresh replaces the list, while load-more appends to it.
            if (mLoadView.isRefreshing()) {
                mInfoData.clear();
            }
            if (load != null && !load.isEmpty()) {
                for (int i = 0; i < load.size(); i++) {
                    TimedContentWrapper wrapper = new TimedContentWrapper(load.get(i));
                    mInfoData.add(wrapper);
                    // mCount carries over between pages: starting at 0, a page of 5 items reaches
                    // 3 at the third item and resets, leaving 2, so the next page reaches 3 at its
                    // first item.
                    mCount++;
                    if (mCount == BAIDU_COUNT) {
                        // 没有配置广告位时不插入广告
                        if (XM_AD_POSITION.length > 0) {
                            if (mAdIdIndex >= XM_AD_POSITION.length) {
                                mAdIdIndex = mAdIdIndex % XM_AD_POSITION.length;
                            }
                            StringValue banner = new StringValue(XM_AD_POSITION[mAdIdIndex++]);
                            mInfoData.add(banner);
                        }
                        mCount = 0;
                    }
                }
                // Set again on every page; removes a banner row by equality and pushes the
                // shortened list back to the adapter.
                mAdapter.setItemRemoveListener(new ContentBaiduInfoItemXmView.ItemRemoveListener() {
                    @Override
                    public void onItemRemoved(ContentMeta data) {
                        synchronized (this) {
                            if (data instanceof StringValue) {
                                if (mInfoData.remove(data)) {
                                    mAdapter.setData(mInfoData);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
                mAdapter.setData(mInfoData);
                mAdapter.notifyDataSetChanged();
            }
        }
        // Runs even when the adapter is null or the page is empty, so the loading indicator always
        // ends.
        mLoadView.finishLoading();
    }
    
    @Override
    public void onLoadedContentError(String errorMsg) {
        // The error text is shown only for a refresh; the footer is updated in both cases.
        if (mLoadView.isRefreshing()) {
            ToastUtils2.showText(requireContext(), errorMsg);
        }
        mLoadView.updateFooter();
    }
    
    @Override
    public void onLoadedError(String errorMsg) {
        if (mPluginViewState != null) {
            mPluginViewState.changeError(0);
        }
        mLoadView.updateFooter();
    }
    
    @Override
    public void setLoading(LoadingController pluginViewState) {
        // May never be called, which is why the other callbacks check mPluginViewState for null.
        mPluginViewState = pluginViewState;
    }
}
