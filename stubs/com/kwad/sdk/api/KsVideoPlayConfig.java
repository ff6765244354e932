// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which is closed and not served:
// the play settings, kept as given.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    private boolean showLandscape;
    private boolean videoSoundEnable = true;

    public boolean isShowLandscape() {
        return showLandscape;
    }

    public boolean isVideoSoundEnable() {
        return videoSoundEnable;
    }

    public void setVideoSoundEnable(boolean enable) {
        videoSoundEnable = enable;
    }

    public static class Builder {
        private final KsVideoPlayConfig config = new KsVideoPlayConfig();

        public Builder showLandscape(boolean landscape) {
            config.showLandscape = landscape;
            return this;
        }

        public Builder videoSoundEnable(boolean enable) {
            config.videoSoundEnable = enable;
            return this;
        }

        public KsVideoPlayConfig build() {
            return config;
        }
    }
}
