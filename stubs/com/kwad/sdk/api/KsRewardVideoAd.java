// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which is closed and not served:
// a reward video: shown, it attaches a plain view and fires start, reward, end and dismiss.
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.Map;
import standin.ads.PlainAds;

public class KsRewardVideoAd {
    private final AdTemplate adTemplate;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }

    KsRewardVideoAd(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    /**
     * Always true in this stub, whereas the SDK reports whether the loaded ad is still valid to
     * show.
     */
    public boolean isAdEnable() {
        return true;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return PlainAds.extraInfo(StandIn.PRICE_KEY, adTemplate.posId);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        PlainAds.showFullScreen(activity, StandIn.COLOR, () -> {
            if (listener != null) {
                listener.onVideoPlayStart();
            }
        }, () -> {
            // In this stub, onRewardVerify fires on every close, however long the page was shown.
            if (listener != null) {
                listener.onVideoPlayEnd();
                listener.onRewardVerify();
                listener.onPageDismiss();
            }
        });
    }
}
