// Stand-in for the iQiyi ad SDK's ad loader interface.
package com.mcto.sspsdk;

public interface IQYNative {

    interface BannerAdListener {
        void onError(int code);

        void onBannerAdLoad(IQyBanner banner);
    }

    interface RollAdListener {
        void onError(int code);

        void onRollAdLoad(IQyRoll roll);
    }

    void loadBannerAd(QyAdSlot slot, BannerAdListener listener);

    void loadRollAd(QyAdSlot slot, RollAdListener listener);
}
