package com.talratra.guang.base.log;

/** Log categories that the log filter can switch on and off; a log line belongs to one when its tag contains the value. */
public enum LogConfigE {
    USER_TAG,
    AD_LOAD,
    AUTO_AD_LOAD,
    HIGH_ECPM,
    AD_SOURCE,
    AD_STATIST_LOG,
    AD_STAT_UPLOAD_TAG,
    RECORD_AD_SHOW_COUNT,
    AD_CACHE_NOTIFY,
    AD_CACHE_POOL,
    AD_LOADER_INTERCEPT,
    NET_REQUEST,
    INNER_SENSORS_DATA,
    WIND_CONTROL,
    BEHAVIOR,
    PUSH;

    public String getValue() {
        return name();
    }
}
