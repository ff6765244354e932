/*
 * Stand-in for the drama content SDK (com.bytedance.sdk.djx): the way an unlock is paid for.
 */
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockMethod {
    METHOD_AD
}
