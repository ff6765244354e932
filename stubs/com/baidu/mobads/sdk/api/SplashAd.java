// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), which is closed and not served:
// a splash: load calls back loaded and cached; show puts a plain view in the container and fires
// present, then dismissed.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

import standin.ads.PlainAds;

public class SplashAd extends BiddingAd {
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters params, SplashInteractionListener listener) {
        super(context, adPlaceId);
        this.listener = listener;
    }

    public void load() {
        PlainAds.post(() -> {
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        PlainAds.showSplash(container, PlainAds.plainView(container.getContext(), StandIn.COLOR),
                listener::onAdPresent, listener::onAdDismissed);
    }

    public void destroy() {
    }
}
