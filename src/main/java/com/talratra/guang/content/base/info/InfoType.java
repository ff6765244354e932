package com.talratra.guang.content.base.info;

/** Kind of a news feed item. */
public enum InfoType {
    UNKNOWN,
    INFO,
    IMAGE,
    VIDEO,
    Ad
}
