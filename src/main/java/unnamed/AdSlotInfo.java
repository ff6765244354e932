/*
 * Copies the five extras of a reward callback's Bundle into final fields once, in the constructor,
 * and the getters hand them back unchanged.
 */
package unnamed;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/** The extra info of a CSJ reward callback: error code and message of a refused reward, the reward's name, amount and share. */
public class AdSlotInfo {
    private final int errorCode;
    private final String errorMessage;
    private final String rewardName;
    private final int rewardAmount;
    private final float rewardShare;

    public AdSlotInfo(Bundle bundle) {
        // A null bundle is swapped for an empty one, so every read below gets Bundle's defaults: 0
        // for the ints, 0f for the float, null for the strings.
        Bundle extras = bundle != null ? bundle : new Bundle();
        this.errorCode = extras.getInt(TTRewardVideoAd.EXTRA_ERROR_CODE);
        this.errorMessage = extras.getString(TTRewardVideoAd.EXTRA_ERROR_MSG);
        this.rewardName = extras.getString(TTRewardVideoAd.EXTRA_REWARD_NAME);
        this.rewardAmount = extras.getInt(TTRewardVideoAd.EXTRA_REWARD_AMOUNT);
        this.rewardShare = extras.getFloat(TTRewardVideoAd.EXTRA_REWARD_SHARE);
    }

    /**
     * Each getter returns one stored extra under a name of its own: getAdId the error code,
     * getTitle the error message, getUrl the reward name, getSortOrder the reward amount,
     * getWeight the reward share.
     */
    public int getAdId() {
        return errorCode;
    }

    public String getTitle() {
        return errorMessage;
    }

    public String getUrl() {
        return rewardName;
    }

    public int getSortOrder() {
        return rewardAmount;
    }

    public float getWeight() {
        return rewardShare;
    }
}
