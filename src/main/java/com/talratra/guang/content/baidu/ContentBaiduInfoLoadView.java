/*
 * Wraps a ListView in a SwipeRefreshLayout and adds a footer row that shows either a loading row
 * or a retry row. A pull-to-refresh gesture is passed to LoadMoreListener.onRefresh. The scroll
 * callbacks record how far down the list is shown. When scrolling stops at the last row and no
 * load is running, isLoading is set, the loading row appears and onLoadMore is called. The caller
 * then ends the cycle with finishLoading or updateFooter. Tapping the retry row repeats the
 * end-of-list check.
 */
package com.talratra.guang.content.baidu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.DensityUtils2;
import unnamed.StringDecoder;

public final class ContentBaiduInfoLoadView extends LinearLayout implements AbsListView.OnScrollListener {

    private ListView listView;
    private ViewGroup footerLayout;
    /**
     * One past the index of the last visible row, taken from onScroll. It equals totalItemCount
     * exactly when the final row is on screen. Both ints start at 0, so an idle-state check made
     * before any onScroll event also counts as being at the end.
     */
    private int lastVisibleItem;
    private int totalItemCount;
    /**
     * True from the moment onScrollStateChanged calls onLoadMore until finishLoading or
     * updateFooter clears it. While it is set, further idle events cannot call onLoadMore again.
     */
    private boolean isLoading = false;
    private View loadingLayout;
    private View retryLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreListener loadMoreListener;

    public ContentBaiduInfoLoadView(Context context) {
        super(context);
        initView(context);
    }

    public ContentBaiduInfoLoadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ContentBaiduInfoLoadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors call this, so the view tree and listeners exist before any public
     * method is used.
     */
    private void initView(Context context) {
        long startTime = System.currentTimeMillis();
        LinearLayout loadingLayout = new LinearLayout(context);
        ProgressBar loadingProgress = new ProgressBar(context);
        TextView loadingText = new TextView(context);
        TextView retryText = new TextView(context);
        LinearLayout retryLayout = new LinearLayout(context);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        footerLayout = new FrameLayout(context);

        this.loadingLayout = loadingLayout;
        this.retryLayout = retryLayout;

        // One colour is parsed once and shared by both texts. Color.parseColor throws
        // IllegalArgumentException if the decoded text is not a colour it accepts, and that would
        // abort construction.
        String color = StringDecoder.decode(new byte[]{},
                new byte[]{});
        int textColor = Color.parseColor(color);

        loadingText.setText(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        loadingText.setTextColor(textColor);
        loadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);

        retryText.setText(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        retryText.setTextColor(textColor);
        retryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        loadingLayout.setOrientation(HORIZONTAL);
        loadingLayout.setGravity(Gravity.CENTER);
        // Both rows start hidden. onScrollStateChanged and updateFooter later choose which one to
        // show.
        loadingLayout.setVisibility(GONE);

        retryLayout.setOrientation(HORIZONTAL);
        retryLayout.setGravity(Gravity.CENTER);
        retryLayout.setVisibility(GONE);


        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams loadTextParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams retryTextParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams swipeParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        ViewGroup.LayoutParams listParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams loadingLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams retryLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        
        // Six dp is converted to pixels and applied as a margin on all four sides of the retry
        // text only.
        int space = DensityUtils2.dipToPx(6.0F);
        retryTextParams.setMargins(space,space,space,space);

        loadingLayout.addView(loadingProgress,progressParams);
        loadingLayout.addView(loadingText,loadTextParams);
        retryLayout.addView(retryText,retryTextParams);
        // Both rows are stacked in the same FrameLayout, and the state changes below show at most
        // one of them at a time.
        footerLayout.addView(retryLayout, retryLayoutParams);
        footerLayout.addView(loadingLayout, loadingLayoutParams);
        // Because the footer is a list row, it is counted in the totalItemCount reported to
        // onScroll, so reaching the end means the footer is on screen.
        listView.addFooterView(footerLayout); 
        swipeRefreshLayout.addView(listView, listParams);
        addView(swipeRefreshLayout, swipeParams);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                long startTime = System.currentTimeMillis();
                // With no listener set, nothing else stops the spinner, so it keeps showing until
                // setRefreshing(false) is called.
                if (loadMoreListener != null)loadMoreListener.onRefresh();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009934L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        listView.setOnScrollListener(this);

        retryLayout.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long startTime = System.currentTimeMillis();
                // Simulates the list coming to rest. If updateFooter has cleared isLoading and the
                // list is still at the end, this calls onLoadMore again and swaps the retry row
                // for the loading row. Otherwise it does nothing.
                onScrollStateChanged(listView, SCROLL_STATE_IDLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716204009935L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009935L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 获取 ListView 对象
     */
    public ListView getListView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009935L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listView;
    }

    /**
     * 设置加载监听
     */
    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        long startTime = System.currentTimeMillis();
        this.loadMoreListener = loadMoreListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009935L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置可不可以刷新
     */
    public void setSwipeEnabled(boolean enabled) {
        long startTime = System.currentTimeMillis();
        swipeRefreshLayout.setEnabled(enabled);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009935L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置刷新加载
     */
    public void setRefreshing(boolean refreshing){
        long startTime = System.currentTimeMillis();
        swipeRefreshLayout.setRefreshing(refreshing);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009935L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isRefreshing() {
        long startTime = System.currentTimeMillis();
        boolean refreshing = swipeRefreshLayout.isRefreshing();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009935L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return refreshing;
    }

    /**
     * 加载结束
     */
    public void finishLoading(){
        // Stops the refresh spinner, clears the in-progress flag and hides the whole footer. It
        // does this whether the finished load came from a pull-to-refresh or from reaching the
        // end.
        long startTime = System.currentTimeMillis();
        setRefreshing(false);
        isLoading = false;
        footerLayout.setVisibility(GONE);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009935L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 更新 UI 状态
     */
    public void updateFooter(){
        // If a load is still marked as running, the footer switches to the retry row. Otherwise
        // the footer is hidden and the refresh spinner stops. isLoading is cleared in both
        // branches, so the next idle event at the end, or a retry tap, can start a new load.
        long startTime = System.currentTimeMillis();
        if (isLoading){
            footerLayout.setVisibility(VISIBLE);
            retryLayout.setVisibility(VISIBLE);
            loadingLayout.setVisibility(GONE);
        } else {
            footerLayout.setVisibility(GONE);
            setRefreshing(false);
        }
        isLoading = false;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009935L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        long startTime = System.currentTimeMillis();
        // Example: with firstVisibleItem 7, visibleItemCount 3 and totalItemCount 10,
        // lastVisibleItem becomes 10, which matches the total, so the list is at its end.
        lastVisibleItem = firstVisibleItem + visibleItemCount;
        ContentBaiduInfoLoadView.this.totalItemCount = totalItemCount;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009935L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Loads more only when the list comes to rest with its last row shown. Scrolling or flinging
     * states never start a load.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        long startTime = System.currentTimeMillis();
        if (totalItemCount == lastVisibleItem && scrollState == SCROLL_STATE_IDLE) {
            // isLoading is set before the footer changes and the callback runs, so a repeat idle
            // event or a retry tap during the load is ignored.
            if (loadMoreListener != null && !isLoading) {
                isLoading = true;
                footerLayout.setVisibility(VISIBLE);
                loadingLayout.setVisibility(VISIBLE);
                retryLayout.setVisibility(GONE);
                loadMoreListener.onLoadMore();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009935L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public interface LoadMoreListener {
        void onRefresh();// 刷新事件
        void onLoadMore();// 加载更多事件
    }
}
