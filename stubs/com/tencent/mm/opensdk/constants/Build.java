/*
 * Stand-in for the WeChat OpenSDK's version constants (com.tencent.mm.opensdk.constants.Build), which can't be had here.
 */
package com.tencent.mm.opensdk.constants;

public final class Build {
    /** Lowest WeChat API level that can pay. */
    public static final int PAY_SUPPORTED_SDK_INT = 570425345;

    private Build() {
    }
}
