// Stand-in for the Meishu ad SDK's draw ad listener.
package com.meishu.sdk.core.ad.draw;

import com.meishu.sdk.core.loader.AdLoadListener;

import java.util.List;

public interface DrawAdListener extends AdLoadListener {
    void onAdLoaded(List<DrawAd> ads);
}
