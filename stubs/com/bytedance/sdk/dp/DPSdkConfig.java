/*
 * Stand-in for the news / draw-video content SDK (com.bytedance.sdk.dp), which can't be had here:
 * a plain replacement with only the members the app calls. Init options.
 */
package com.bytedance.sdk.dp;

public class DPSdkConfig {
    private final boolean debug;

    private DPSdkConfig(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {
        private boolean debug;

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public DPSdkConfig build() {
            return new DPSdkConfig(debug);
        }
    }
}
