// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is closed and not served:
// a template ad's size.
package com.qq.e.ads.nativ;

public final class ADSize {
    public ADSize(int width, int height) {
    }
}
