/*
 * Stand-in for the Umeng crash SDK (com.umeng.umcrash.UMCrash), which can't be had here.
 * Only the members the app calls; the version and the callback are not kept, no crash is reported.
 */
package com.umeng.umcrash;

public class UMCrash {
    public static void setAppVersion(String version, String sub, String build) {
    }

    public static void registerUMCrashCallback(UMCrashCallback crashCallback) {
    }
}
