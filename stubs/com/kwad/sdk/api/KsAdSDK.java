// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which is closed and not served:
// init succeeds (its config is taken and not kept); the load manager exists once init ran.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    private static KsLoadManager loadManager;

    private KsAdSDK() {
    }

    public static boolean init(Context context, SdkConfig sdkConfig) {
        loadManager = new KsLoadManager(context.getApplicationContext());
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    public static void setPersonalRecommend(boolean enabled) {
    }

    // Tube (short drama) player: see com.kwad.sdk.api.tube.KsTubeStandIn.
    public static void pauseCurrentPlayer() {
        com.kwad.sdk.api.tube.KsTubeStandIn.pauseCurrentPlayer();
    }

    public static void resumeCurrentPlayer() {
        com.kwad.sdk.api.tube.KsTubeStandIn.resumeCurrentPlayer();
    }
}
