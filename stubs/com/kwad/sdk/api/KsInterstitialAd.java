// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which is closed and not served:
// an interstitial: shown, it attaches a plain view and fires show, then closed and dismissed.
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.Map;
import standin.ads.PlainAds;

public class KsInterstitialAd {
    private final AdTemplate adTemplate;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }

    KsInterstitialAd(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return PlainAds.extraInfo(StandIn.PRICE_KEY, adTemplate.posId);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        PlainAds.showFullScreen(activity, StandIn.COLOR, () -> {
            if (listener != null) {
                listener.onAdShow();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdClosed();
                listener.onPageDismiss();
            }
        });
    }
}
