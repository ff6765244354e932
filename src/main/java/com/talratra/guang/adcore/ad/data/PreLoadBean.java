package com.talratra.guang.adcore.ad.data;

import java.util.List;

/** Preload config: the positions to load ahead of use. */
public class PreLoadBean implements java.io.Serializable {
    public List<AdConfigBean> positionList;
    /** How many positions load at once. */
    public int adLoadQueueSize;

    /** One position to preload. */
    public static class AdConfigBean implements java.io.Serializable {
        public String adPosId;
        public String vAdPosId;
    }
}
