package com.talratra.guang.content.base;

/** Which content source a content item or loader serves. */
public enum ContentType {
    UNKNOWN,
    INFO_BAIDU
}
