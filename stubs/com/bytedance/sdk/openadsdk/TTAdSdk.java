// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which is closed and not served:
// init records the config and succeeds.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import standin.ads.PlainAds;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static TTAdConfig config;
    private static boolean started;

    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    private TTAdSdk() {
    }

    public static boolean init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        return true;
    }

    /**
     * Start succeeds whenever init ran and does no setup, while the real SDK's start can fail
     * during its own initialisation.
     */
    public static void start(Callback callback) {
        started = config != null;
        PlainAds.post(() -> {
            if (started) {
                callback.success();
            } else {
                callback.fail(4000, "not initialised");
            }
        });
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
        if (config != null && adConfig != null) {
            config.data = adConfig.data;
        }
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
