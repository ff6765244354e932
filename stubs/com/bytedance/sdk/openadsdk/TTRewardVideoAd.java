// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which is closed and not served:
// a reward video: shown, it attaches a plain view and fires show, reward, complete and close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;
import standin.ads.PlainAds;

public class TTRewardVideoAd {
    private final String codeId;
    /** Keys of the extra info handed to onRewardArrived. */
    public static final String EXTRA_ERROR_CODE = "errorCode";
    public static final String EXTRA_ERROR_MSG = "errorMsg";
    public static final String EXTRA_REWARD_NAME = "rewardName";
    public static final String EXTRA_REWARD_AMOUNT = "rewardAmount";
    public static final String EXTRA_REWARD_SHARE = "rewardShare";

    private RewardAdInteractionListener listener;
    private final long expirationTimestamp = System.currentTimeMillis() + 30 * 60 * 1000L;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    TTRewardVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return PlainAds.extraInfo(StandIn.PRICE_KEY, codeId);
    }

    public void showRewardVideoAd(Activity activity) {
        PlainAds.showFullScreen(activity, StandIn.COLOR, () -> {
            if (listener != null) {
                listener.onAdShow();
            }
        }, () -> {
            if (listener != null) {
                listener.onVideoComplete();
                // On close this always grants a reward of amount 1 with an empty name and plays no
                // video, while the real SDK takes the reward from the ad's settings and its
                // verification.
                listener.onRewardVerify(true, 1, "", 0, "");
                Bundle extraInfo = new Bundle();
                extraInfo.putInt(EXTRA_REWARD_AMOUNT, 1);
                listener.onRewardArrived(true, 0, extraInfo);
                listener.onAdClose();
            }
        });
    }
}
