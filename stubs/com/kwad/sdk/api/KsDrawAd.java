// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which is closed and not served:
// a draw (full-screen video feed) ad: a plain view that reports show and play start once on screen.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.Map;
import standin.ads.PlainAds;

public class KsDrawAd {
    private final AdTemplate adTemplate;
    private View drawView;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    KsDrawAd(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    public View getDrawView(Context context) {
        if (drawView == null) {
            drawView = PlainAds.plainView(context, StandIn.COLOR);
            PlainAds.whenOnScreen(drawView, () -> {
                if (listener != null) {
                    listener.onAdShow();
                    listener.onVideoPlayStart();
                }
            });
        }
        return drawView;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return PlainAds.extraInfo(StandIn.PRICE_KEY, adTemplate.posId);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
