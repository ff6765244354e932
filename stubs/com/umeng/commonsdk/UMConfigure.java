/*
 * Stand-in for the Umeng common SDK (com.umeng.commonsdk.UMConfigure), which can't be had here.
 * Only the members the app calls; it remembers the key and channel it was given, nothing is sent.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static boolean logEnabled;
    public static boolean preInitialized;
    public static boolean initialized;
    public static String appKey;
    public static String channel;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
        preInitialized = true;
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
        initialized = true;
    }
}
