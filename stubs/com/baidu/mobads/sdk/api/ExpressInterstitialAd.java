// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), which is closed and not served:
// an interstitial: load calls back loaded, cached and video downloaded (the loaders take the ad as
// loaded there, as the full-screen and reward videos); show attaches a plain view to the activity and
// fires exposed, then close.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import standin.ads.PlainAds;

public class ExpressInterstitialAd extends BiddingAd {
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        super(context, adPlaceId);
        PlainAds.track(context);
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void load() {
        PlainAds.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onADLoaded();
                listener.onAdCacheSuccess();
                listener.onVideoDownloadSuccess();
            }
        });
    }

    public void show(Activity activity) {
        ready = false;
        PlainAds.showFullScreen(activity != null ? activity : PlainAds.activityOf(context), StandIn.COLOR, () -> {
            if (listener != null) {
                listener.onADExposed();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdClose();
            }
        });
    }
}
