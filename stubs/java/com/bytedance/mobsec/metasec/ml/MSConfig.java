// Stand-in for the Volcengine security SDK's configuration: the builder keeps nothing.
package com.bytedance.mobsec.metasec.ml;

public class MSConfig {

    public static class Builder {

        /**
         * The app id and license are dropped as well, where the library's config keeps them.
         */
        public Builder(String appId, String license) {
        }

        public Builder setBDDeviceID(String deviceId) {
            return this;
        }

        public Builder setInstallID(String installId) {
            return this;
        }

        public Builder setChannel(String channel) {
            return this;
        }

        public Builder setClientType(int clientType) {
            return this;
        }

        public MSConfig build() {
            return new MSConfig();
        }
    }
}
