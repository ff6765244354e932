// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which is closed and not served:
// hands out the ad loader and a plain bidding token.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public String getBiddingToken(AdSlot adSlot, boolean isExpress, int adType) {
        return StandIn.BIDDING_TOKEN;
    }
}
