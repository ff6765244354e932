/*
 * Stand-in for the drama content SDK (com.bytedance.sdk.djx): how episodes get unlocked.
 * MODE_COMMON: the catalogue's free episodes; MODE_SPECIFIC: the app names how many are free.
 */
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    MODE_COMMON,
    MODE_SPECIFIC
}
