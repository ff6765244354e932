/*
 * Stand-in for the Umeng crash SDK's callback (com.umeng.umcrash.UMCrashCallback), which can't be had here.
 */
package com.umeng.umcrash;

public interface UMCrashCallback {
    String onCallback();
}
