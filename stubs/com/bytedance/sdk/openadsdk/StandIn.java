// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which is closed and not served:
// this stand-in's plain values (standin.ads.PlainAds does the work).
package com.bytedance.sdk.openadsdk;

import android.graphics.Color;

final class StandIn {
    static final String BIDDING_TOKEN = "csj-standin-token";
    static final String PRICE_KEY = "price";
    static final int COLOR = Color.rgb(0x3A, 0x6E, 0xA5);

    private StandIn() {
    }
}
