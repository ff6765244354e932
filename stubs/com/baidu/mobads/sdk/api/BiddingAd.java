// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), which is closed and not served:
// what the SDK's full-screen and splash ads share: the app id, the request, a plain bid price.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.HashMap;

abstract class BiddingAd {
    final Context context;
    String appSid;
    RequestParameters requestParameters;

    BiddingAd(Context context) {
        this.context = context;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setRequestParameters(RequestParameters params) {
        requestParameters = params;
    }

    public String getECPMLevel() {
        return StandIn.ECPM_LEVEL;
    }

    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }
}
