/*
 * Shows search tags as a flow of TagTextView children. The tags list holds the strings, and
 * tagViews holds the matching views in the same order, newest first. Both lists change at once,
 * but every child-view change is posted to run later. addTag rejects blank and duplicate tags,
 * prepends the new one and keeps at most ten by dropping the last. setTags replaces everything and
 * rebuilds the views from a snapshot. Each view captures the click listener when it is created, so
 * setting a listener later does not reach views that already exist.
 */
package com.syvetor.drama.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import com.syvetor.drama.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.DimenUtil;
import unnamed.StringDecoder;

public class SearchFlowLayout extends FlowLayout {

    /**
     * CopyOnWriteArrayList iterators work on a snapshot, so the loop in addTag does not throw if
     * the list changes meanwhile.
     */
    private List<String> tags = new CopyOnWriteArrayList<>();
    /**
     * Kept in step with the child order: index 0 is the newest tag and the first child.
     */
    private List<TagTextView> tagViews = new CopyOnWriteArrayList<>();

    public SearchFlowLayout(Context context) {
        super(context);
    }

    public SearchFlowLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public TagClickListener getOnTagClickListener() {
        return tagClickListener;
    }

    /**
     * Returns the internal list itself, so changes by the caller change this view's data but not
     * its children.
     */
    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        // A null list is ignored, while an empty list clears every tag and view.
        if (tags == null) {
            return;
        }
        this.tags.clear();
        this.tags.addAll(tags);
        // The snapshot makes the posted rebuild use the tags as of this call, even if addTag
        // changes this.tags before it runs.
        List<String> shown = new ArrayList<>(this.tags);
        post(() -> rebuildTagViews(shown));
    }

    private TagClickListener tagClickListener;

    public void setOnTagClickListener(TagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    public boolean addTag(String tag) {
        // Rejects null, empty and whitespace-only tags.
        if (TextUtils.isEmpty(tag) || tag.trim().length() == 0) {
            return false;
        }

        // An exact, case-sensitive match returns false without moving the existing tag to the
        // front.
        for (String item : tags) {
            if (tag.equals(item)) {
                return false;
            }
        }

        int max = 10;
        int current = this.tags.size();
        // With 10 tags, current is 10, so index 9 (the oldest) is dropped before the new tag is
        // prepended, keeping the count at 10.
        if (current >= max) {
            this.tags.remove(current - 1);
            post(() -> {
                // The view at the same index is removed when the posted task runs, so it relies on
                // tagViews still matching tags then.
                TagTextView removed = tagViews.remove(current - 1);
                if (removed != null) {
                    removeTagView(removed);
                }
            });
        }
        this.tags.add(0, tag);
        // Posted after the removal task, so the queue drops the last view first and then inserts
        // the new one.
        post(() -> addTagView(tag));
        return true;
    }

    private void addTagView(String tag) {
        // The listener is read now; a later setOnTagClickListener does not reach this view.
        TagTextView textView = new TagTextView(getContext(), tag, getOnTagClickListener());

        this.tagViews.add(0, textView);
        // Index 0 puts the view first in the flow, matching tags.add(0, tag).
        this.addView(textView, 0);
        
    }

    private void rebuildTagViews(List<String> tags) {
        // Both the view list and the children are cleared, then rebuilt in list order.
        tagViews.clear();
        removeAllViews();

        for (int i = 0; i < tags.size(); i++) {
            String tag = tags.get(i);
            TagTextView textView = new TagTextView(getContext(), tag, getOnTagClickListener());

            tagViews.add(textView);
            addView(textView);
        }
    }

    private void removeTagView(TagTextView tagView) {
        removeView(tagView);
    }


    public interface TagClickListener {
        void onTagClick(String value);
    }

    /**
     * Every constructor applies the same style through bind; the XML-style ones get no text and no
     * click handler.
     */
    public static class TagTextView extends AppCompatTextView {
        public TagTextView(@NonNull Context context) {
            super(context);
            bind(null, null);
        }

        public TagTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            bind(null, null);
        }

        public TagTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            bind(null, null);
        }

        public TagTextView(@NonNull Context context, String tag, TagClickListener tagClickListener) {
            super(context);
            bind(tag, tagClickListener);
        }



        private void initStyle() {
            setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            setGravity(Gravity.CENTER);
            // Left and right padding comes from R.dimen.gz_dp_8, and top and bottom from
            // R.dimen.gz_dp_4.
            setPadding(DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_8), DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_4),
                DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_8), DimenUtil.getDimensionPixelSize(R.dimen.gz_dp_4));
            setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.drama_corner_14_solid_ffffff));
        }

        private void bind(String tag, TagClickListener tagClickListener) {
            initStyle();

            // With no listener the view gets no click handler at all.
            if (tagClickListener != null) {
                setOnClickListener(v -> {
                    tagClickListener.onTagClick(tag);
                    // Analytics is reported after the tag callback returns.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
            if (tag != null) {
                setText(tag);
            }
        }

    }
}
