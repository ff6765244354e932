/*
 * Stand-in for the WeChat OpenSDK's command types (com.tencent.mm.opensdk.constants.ConstantsAPI), which can't be had here.
 */
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
