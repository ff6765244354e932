// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), which is closed and not served:
// this stand-in's plain values (standin.ads.PlainAds does the work).
package com.baidu.mobads.sdk.api;

import android.graphics.Color;

final class StandIn {
    static final int COLOR = Color.rgb(0x7A, 0x4C, 0xC2);

    private StandIn() {
    }
}
