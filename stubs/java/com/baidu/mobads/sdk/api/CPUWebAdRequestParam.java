// Stand-in for the Baidu content (CPU) SDK's web request parameters: the builder keeps nothing.
package com.baidu.mobads.sdk.api;

public class CPUWebAdRequestParam {

    public static class Builder {

        public Builder setCustomUserId(String userId) {
            return this;
        }

        public Builder setLpFontSize(CpuLpFontSize size) {
            return this;
        }

        public Builder setLpDarkMode(boolean darkMode) {
            return this;
        }

        public Builder setCityIfLocalChannel(String city) {
            return this;
        }

        public CPUWebAdRequestParam build() {
            return new CPUWebAdRequestParam();
        }
    }
}
