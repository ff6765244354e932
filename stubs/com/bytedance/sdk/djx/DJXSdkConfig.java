/*
 * Stand-in for the drama content SDK (com.bytedance.sdk.djx): init options.
 */
package com.bytedance.sdk.djx;

public class DJXSdkConfig {
    private DJXSdkConfig() {
    }

    public static class Builder {
        public Builder debug(boolean debug) {
            return this;
        }

        public DJXSdkConfig build() {
            return new DJXSdkConfig();
        }
    }
}
