/*
 * Stand-in for the drama content SDK (com.bytedance.sdk.djx): the app's answer to an unlock request:
 * which drama, how many episodes (from the locked one on), or that it cancels (the way is always by ad).
 */
package com.bytedance.sdk.djx.model;

public class DJXDramaUnlockInfo {
    public final long dramaId;
    public final int lockSet;
    public final boolean cancelUnlock;

    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean cancelUnlock) {
        this.dramaId = dramaId;
        this.lockSet = lockSet;
        this.cancelUnlock = cancelUnlock;
    }
}
