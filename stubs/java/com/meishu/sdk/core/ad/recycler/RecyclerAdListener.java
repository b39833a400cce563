// Stand-in for the Meishu ad SDK's feed ad listener.
package com.meishu.sdk.core.ad.recycler;

import com.meishu.sdk.core.loader.AdPlatformError;

import java.util.List;

public interface RecyclerAdListener {
    void onAdLoaded(List<RecyclerAdData> ads);

    void onAdError();

    void onAdPlatformError(AdPlatformError error);
}
