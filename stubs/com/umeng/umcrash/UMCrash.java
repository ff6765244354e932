/*
 * Stand-in for the Umeng crash SDK (com.umeng.umcrash.UMCrash), which can't be had here.
 * Only the members the app calls; the version and the callback are kept, no crash is reported.
 */
package com.umeng.umcrash;

public class UMCrash {
    public static String versionName;
    public static String subVersion;
    public static String buildId;
    public static UMCrashCallback callback;

    public static void setAppVersion(String version, String sub, String build) {
        versionName = version;
        subVersion = sub;
        buildId = build;
    }

    public static void registerUMCrashCallback(UMCrashCallback crashCallback) {
        callback = crashCallback;
    }
}
