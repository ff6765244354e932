/*
 * Stand-in for the drama content SDK (com.bytedance.sdk.djx): what the drama player widget opens
 * (drama id, first episode, start position, config).
 */
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public class DJXWidgetDramaDetailParams {

    public enum DJXDramaEnterFrom {
        DEFAULT,
        HISTORY,
        SEARCH
    }

    public final long dramaId;
    public final int index;
    public final DJXDramaDetailConfig detailConfig;
    public long currentDuration;

    private DJXWidgetDramaDetailParams(long dramaId, int index, DJXDramaDetailConfig detailConfig) {
        this.dramaId = dramaId;
        this.index = index;
        this.detailConfig = detailConfig;
    }

    public static DJXWidgetDramaDetailParams obtain(long dramaId, int index, DJXDramaDetailConfig config) {
        return new DJXWidgetDramaDetailParams(dramaId, index, config);
    }

    /**
     * The enter source is dropped in this stub; the drama SDK keeps it in the widget parameters.
     */
    public DJXWidgetDramaDetailParams from(DJXDramaEnterFrom from) {
        return this;
    }

    public DJXWidgetDramaDetailParams currentDuration(int millis) {
        currentDuration = millis;
        return this;
    }
}
