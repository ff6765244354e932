/*
 * Stand-in for the drama content SDK (com.bytedance.sdk.djx): the app's part in unlocking a locked episode.
 * Flow: unlockFlowStart -> UnlockCallback.onConfirm -> (METHOD_AD) showCustomAd -> CustomAdCallback.onShow /
 * onRewardVerify -> unlockFlowEnd (error status null when the episodes were unlocked).
 */
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import java.util.Map;

public interface IDJXDramaUnlockListener {

    enum UnlockErrorStatus {
        END_CANCEL,
        END_REWARD_NOT_VERIFIED,
        END_WRONG_DRAMA
    }

    interface UnlockCallback {
        void onConfirm(DJXDramaUnlockInfo info);
    }

    interface CustomAdCallback {
        void onShow(String adId);

        void onRewardVerify(DJXRewardAdResult result);
    }

    void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map<String, Object> data);

    void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus errorStatus, Map<String, Object> data);

    void showCustomAd(DJXDrama drama, CustomAdCallback callback);
}
