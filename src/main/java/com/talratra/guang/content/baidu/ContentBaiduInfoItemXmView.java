/*
 * A list row that shows banner ads, keeping one BannerAdController per StringValue item in a map
 * so a recycled row reuses the controller for an item it has shown before. showAd fetches or
 * creates the controller, hides every other child and asks the controller to load again. release
 * frees all controllers and drops the map, so showAd must not be called on this view afterwards.
 */
package com.talratra.guang.content.baidu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

import unnamed.BannerAdController;
import unnamed.ContentMeta;
import unnamed.StringValue;

public final class ContentBaiduInfoItemXmView extends RelativeLayout {
    // 广告View
    private Map<ContentMeta, BannerAdController> itemViews = new HashMap<>();
    
    // 广告移除监听
    private ItemRemoveListener listener;
    
    public ContentBaiduInfoItemXmView(Context context) {
        this(context, null);
    }
    
    public ContentBaiduInfoItemXmView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public ContentBaiduInfoItemXmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    public void showAd(StringValue item) {
        if (item == null) {
            return;
        }
        BannerAdController cur = itemViews.get(item);
        if (cur == null) {
            cur = new BannerAdController(this, item);
            // The listener is passed only when a controller is created; a later setListener does
            // not reach existing controllers.
            cur.setListener(listener);
            itemViews.put(item, cur);
        }
        View view = cur.getAdView();
        // 隐藏除当前view以外的其余view
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children other than the current ad view are made invisible, not removed, so they
            // keep their layout space.
            if (view != child) {
                if (child != null && child.getVisibility() != INVISIBLE) {
                    child.setVisibility(View.INVISIBLE);
                }
            }
        }
        
        cur.retryLoadAd();
    }
    
    public void setListener(ItemRemoveListener listener) {
        this.listener = listener;
    }
    
    public void release() {
        if (itemViews != null) {
            for (ContentMeta key : itemViews.keySet()) {
                BannerAdController controller = itemViews.get(key);
                if (controller != null) {
                    controller.release();
                }
            }
            itemViews.clear();
            // Set to null so that a second call to release does nothing.
            itemViews = null;
        }
        listener = null;
    }
    
    public interface ItemRemoveListener {
        void onItemRemoved(ContentMeta item);
    }
}
