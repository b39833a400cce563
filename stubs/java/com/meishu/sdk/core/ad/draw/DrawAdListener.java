// Stand-in for the Meishu ad SDK's draw ad listener.
package com.meishu.sdk.core.ad.draw;

import com.meishu.sdk.core.loader.AdPlatformError;

import java.util.List;

public interface DrawAdListener {
    void onAdLoaded(List<DrawAd> ads);

    void onAdError();

    void onAdPlatformError(AdPlatformError error);
}
