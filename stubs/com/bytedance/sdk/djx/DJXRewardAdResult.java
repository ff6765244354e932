/*
 * Stand-in for the drama content SDK (com.bytedance.sdk.djx): result of the app's reward ad.
 */
package com.bytedance.sdk.djx;

public class DJXRewardAdResult {
    private final boolean verified;

    public DJXRewardAdResult(boolean verified) {
        this.verified = verified;
    }

    public boolean isVerified() {
        return verified;
    }
}
