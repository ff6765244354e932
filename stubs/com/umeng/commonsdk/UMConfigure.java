/*
 * Stand-in for the Umeng common SDK (com.umeng.commonsdk.UMConfigure), which can't be had here.
 * Only the members the app calls; what it is given is not kept, nothing is sent.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String key, String channelName) {
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
    }
}
