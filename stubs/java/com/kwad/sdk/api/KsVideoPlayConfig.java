// Stand-in for the Kuaishou ad SDK's video play configuration.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {

    private boolean videoSoundEnable = true;

    public void setVideoSoundEnable(boolean enable) {
        this.videoSoundEnable = enable;
    }

    public static class Builder {

        /**
         * The landscape flag is dropped here, unlike in the Kuaishou SDK.
         */
        public Builder showLandscape(boolean landscape) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
