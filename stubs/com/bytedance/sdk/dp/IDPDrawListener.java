/*
 * Stand-in for the news / draw-video content SDK (com.bytedance.sdk.dp), which can't be had here:
 * a plain replacement with only the members the app calls. Draw-video widget events.
 */
package com.bytedance.sdk.dp;

public abstract class IDPDrawListener {
    public void onDPPageChange(int position) {
    }
}
