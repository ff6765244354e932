// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which is closed and not served:
// this stand-in's plain values and the data of a loaded ad (standin.ads.PlainAds does the work).
package com.kwad.sdk.api;

import android.graphics.Color;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

final class StandIn {
    static final String BID_REQUEST_TOKEN = "ks-standin-token";
    static final String PRICE_KEY = "ecpm";
    static final int COLOR = Color.rgb(0xE0, 0x5A, 0x2B);

    private StandIn() {
    }

    static AdTemplate template(KsScene scene) {
        AdTemplate template = new AdTemplate();
        AdInfo info = new AdInfo();
        info.adBaseInfo.adDescription = "A plain ad of the stand-in SDK";
        info.adBaseInfo.productName = "Stand-in";
        template.adInfoList.add(info);
        template.posId = scene.getPosId();
        return template;
    }
}
