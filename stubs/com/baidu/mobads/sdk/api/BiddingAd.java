// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), which is closed and not served:
// what the SDK's full-screen and splash ads share: the context, the bid price of its place id (the app id and request
// are taken and not kept).
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.HashMap;

import standin.ads.PlainAds;

abstract class BiddingAd {
    final Context context;
    final String adPlaceId;

    BiddingAd(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void setAppSid(String appSid) {
    }

    public void setRequestParameters(RequestParameters params) {
    }

    public String getECPMLevel() {
        return String.valueOf(PlainAds.ecpm(adPlaceId));
    }

    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }
}
