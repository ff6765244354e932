// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is closed and not served:
// a template ad's size.
package com.qq.e.ads.nativ;

public final class ADSize {
    public static final int AUTO_HEIGHT = -2;
    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
