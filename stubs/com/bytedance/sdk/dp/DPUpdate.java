/*
 * Stand-in for the news / draw-video content SDK (com.bytedance.sdk.dp), which can't be had here:
 * a plain replacement with only the members the app calls. The personal-recommendation switch, kept in memory.
 */
package com.bytedance.sdk.dp;

public final class DPUpdate {
    private static boolean personRec = true;

    private DPUpdate() {
    }

    public static boolean getPersonRec() {
        return personRec;
    }

    public static void setPersonalRec(boolean personalRec) {
        personRec = personalRec;
    }
}
