// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is closed and not served:
// this stand-in's plain values (standin.ads.PlainAds does the work).
package com.qq.e.comm.constants;

import android.graphics.Color;

public final class StandIn {
    public static final String ECPM_LEVEL = "A";
    public static final String BUYER_ID = "gdt-standin-buyer";
    public static final String PRICE_KEY = "ecpm";
    public static final int COLOR = Color.rgb(0x2E, 0x9E, 0x5B);

    private StandIn() {
    }
}
