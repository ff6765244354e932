// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), which is closed and not served:
// a full-screen video: load calls back loaded and cached; show attaches a plain view to the activity
// and fires show, completion and close.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import standin.ads.PlainAds;

public class FullScreenVideoAd extends BiddingAd {
    private final FullScreenVideoAdListener listener;

    public interface FullScreenVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdShow();

        void onAdClick();

        void onAdSkip(float playProgress);

        void playCompletion();

        void onAdClose(float playProgress);
    }

    /** The flag picks the video surface kind; the stand-in plays no video, so it changes nothing. */
    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        this(context, adPlaceId, listener);
    }

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener) {
        super(context, adPlaceId);
        this.listener = listener;
        PlainAds.track(context);
    }

    public void load() {
        PlainAds.post(() -> {
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        PlainAds.showFullScreen(PlainAds.activityOf(context), StandIn.COLOR, listener::onAdShow, () -> {
            listener.playCompletion();
            listener.onAdClose(1f);
        });
    }
}
