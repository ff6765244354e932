/*
 * Each position maps to one ContentMeta: a StringValue is an ad slot, anything else a feed item,
 * and getItemViewType and getView use the same instanceof test so recycling hands each view kind
 * back only to its own rows.
 */
package com.talratra.guang.content.baidu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContentMeta;
import unnamed.StringValue;
import unnamed.TimedContentWrapper;

/**
 * The Baidu information feed list (ContentBaiduInfoFragment): a feed item shows in a
 * {@link ContentBaiduInfoItemBaiduView}, an ad slot in a {@link ContentBaiduInfoItemXmView}, which tells the
 * remove listener when its ad goes away.
 */
public final class ContentBaiduInfoAdapter extends BaseAdapter {
    /**
     * Type ids must stay within 0 to getViewTypeCount() minus 1, here 0 and 1.
     */
    private static final int TYPE_INFO = 0;
    private static final int TYPE_AD = 1;

    private List<ContentMeta> mData = new ArrayList<>();
    private ContentBaiduInfoItemXmView.ItemRemoveListener mItemRemoveListener;

    public void setData(List<ContentMeta> data) {
        // Copies the list, so later changes to the caller's list don't reach the adapter; null
        // becomes an empty list.
        mData = data == null ? new ArrayList<>() : new ArrayList<>(data);
    }

    public void setItemRemoveListener(ContentBaiduInfoItemXmView.ItemRemoveListener listener) {
        mItemRemoveListener = listener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public ContentMeta getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id follows the slot, not the item, across setData
        // calls.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof StringValue ? TYPE_AD : TYPE_INFO;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContentMeta item = getItem(position);
        if (item instanceof StringValue) {
            // A recycled view is reused only if it is already an ad view; otherwise a new one is
            // made.
            ContentBaiduInfoItemXmView view = convertView instanceof ContentBaiduInfoItemXmView
                    ? (ContentBaiduInfoItemXmView) convertView : new ContentBaiduInfoItemXmView(parent.getContext());
            // Set on every bind so a recycled view picks up the current listener.
            view.setListener(mItemRemoveListener);
            view.showAd((StringValue) item);
            return view;
        }
        ContentBaiduInfoItemBaiduView view = convertView instanceof ContentBaiduInfoItemBaiduView
                ? (ContentBaiduInfoItemBaiduView) convertView : new ContentBaiduInfoItemBaiduView(parent.getContext());
        // An item that is neither an ad slot nor a TimedContentWrapper is bound as null.
        view.bindData(item instanceof TimedContentWrapper ? (TimedContentWrapper) item : null);
        return view;
    }
}
