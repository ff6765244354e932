// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), which is closed and not served:
// init records the app id and succeeds.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import standin.ads.PlainAds;

public class BDAdConfig {
    private final Context context;
    private final String appName;
    private final String appsid;

    BDAdConfig(Context context, String appName, String appsid) {
        this.context = context;
        this.appName = appName;
        this.appsid = appsid;
    }

    public void init() {
        PlainAds.track(context);
    }

    public static class Builder {
        private String appName;
        private String appsid;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(context, appName, appsid);
        }
    }
}
