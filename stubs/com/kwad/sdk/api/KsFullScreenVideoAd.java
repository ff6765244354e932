// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which is closed and not served:
// a full-screen video: shown, it attaches a plain view and fires start, end and dismiss.
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.Map;
import standin.ads.PlainAds;

public class KsFullScreenVideoAd {
    private final AdTemplate adTemplate;
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    KsFullScreenVideoAd(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    /**
     * Always true in this stub, whereas the SDK reports whether the loaded ad is still valid to
     * show.
     */
    public boolean isAdEnable() {
        return true;
    }

    public int getECPM() {
        return PlainAds.ecpm(adTemplate.posId);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return PlainAds.extraInfo(StandIn.PRICE_KEY, adTemplate.posId);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The play config is not read in this stub.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        PlainAds.showFullScreen(activity, StandIn.COLOR, () -> {
            if (listener != null) {
                listener.onVideoPlayStart();
            }
        }, () -> {
            if (listener != null) {
                listener.onVideoPlayEnd();
                listener.onPageDismiss();
            }
        });
    }
}
