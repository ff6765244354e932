/*
 * Stand-in for the news / draw-video content SDK (com.bytedance.sdk.dp), which can't be had here:
 * a plain replacement with only the members the app calls. One news item handed to a listener.
 */
package com.bytedance.sdk.dp;

public interface IDPNativeData {
}
