// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which is closed and not served:
// a splash: a plain view that reports show start once on screen, then show end.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.Map;
import standin.ads.PlainAds;

public class KsSplashScreenAd {
    private final AdTemplate adTemplate;

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    KsSplashScreenAd(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return PlainAds.extraInfo(StandIn.PRICE_KEY, adTemplate.posId);
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View view = PlainAds.plainView(context, StandIn.COLOR);
        PlainAds.whenOnScreen(view, () -> {
            listener.onAdShowStart();
            PlainAds.post(listener::onAdShowEnd);
        });
        return view;
    }
}
