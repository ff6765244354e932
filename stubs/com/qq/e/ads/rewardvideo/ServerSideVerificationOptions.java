// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is closed and not served:
// reward verification data; nothing here reads what it is given.
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {

    public static class Builder {
        private final ServerSideVerificationOptions options = new ServerSideVerificationOptions();

        public Builder setUserId(String userId) {
            return this;
        }

        public Builder setCustomData(String customData) {
            return this;
        }

        public ServerSideVerificationOptions build() {
            return options;
        }
    }
}
