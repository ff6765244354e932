// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), which is closed and not served:
// a reward video: load calls back loaded and cached; show attaches a plain view to the activity and
// fires show, completion, reward and close.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import standin.ads.PlainAds;

public class RewardVideoAd extends BiddingAd {
    private final RewardVideoAdListener listener;

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdShow();

        void onAdClick();

        void onAdSkip(float playProgress);

        void onRewardVerify(boolean rewardVerify);

        void playCompletion();

        void onAdClose(float playProgress);
    }

    /** The flag picks the video surface kind; the stand-in plays no video, so it changes nothing. */
    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this(context, adPlaceId, listener);
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        super(context, adPlaceId);
        this.listener = listener;
        PlainAds.track(context);
    }

    public void setUserId(String userId) {
    }

    public void setExtraInfo(String extraInfo) {
    }

    public void setDownloadAppConfirmPolicy(int policy) {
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
            listener.onRewardVerify(true);
            listener.onAdClose(1f);
        });
    }
}
