// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is closed and not served:
// the multi-process switch.
package com.qq.e.ads.cfg;

public final class MultiProcessFlag {

    private MultiProcessFlag() {
    }

    public static void setMultiProcess(boolean enabled) {
    }
}
