// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is closed and not served:
// global switches, taken and not kept.
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {
    private GlobalSetting() {
    }

    public static void setAgreePrivacyStrategy(boolean agree) {
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }
}
