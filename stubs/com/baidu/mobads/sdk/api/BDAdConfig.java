// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), which is closed and not served:
// init succeeds (the app name and id are taken and not kept).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import standin.ads.PlainAds;

public class BDAdConfig {
    private final Context context;

    BDAdConfig(Context context) {
        this.context = context;
    }

    public void init() {
        PlainAds.track(context);
    }

    public static class Builder {
        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setAppsid(String appsid) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(context);
        }
    }
}
