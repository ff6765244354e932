package com.talratra.guang.content.base;

/** Kind of ad shown inside a content page. */
public enum ContentAdType {
    UNKNOWN,
    INFO_FEED,
    INTERSTITIAL,
    REWARD_VIDEO
}
