// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is closed and not served:
// video play settings; nothing here reads what it is given.
package com.qq.e.ads.cfg;

public class VideoOption {
    public static class Builder {
        private final VideoOption option = new VideoOption();

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public VideoOption build() {
            return option;
        }
    }
}
