// Stand-in for the iQiyi ad SDK's ad slot: the builder keeps nothing.
package com.mcto.sspsdk;

/**
 * The iQiyi slot keeps its code id; this empty one keeps none.
 */
public class QyAdSlot {

    public static Builder newQyBannerAdSlot() {
        return new Builder();
    }

    public static Builder newQyRollAdSlot() {
        return new Builder();
    }

    public static class Builder {

        public Builder codeId(String codeId) {
            return this;
        }

        public Builder bannerStyle(QyBannerStyle style) {
            return this;
        }

        public Builder supportNegativeFeedback(boolean support) {
            return this;
        }

        public Builder adDuration(int seconds) {
            return this;
        }

        public QyAdSlot build() {
            return new QyAdSlot();
        }
    }
}
