// Stand-in for the Meishu ad SDK's feed ad listener.
package com.meishu.sdk.core.ad.recycler;

import com.meishu.sdk.core.loader.AdLoadListener;

import java.util.List;

public interface RecyclerAdListener extends AdLoadListener {
    void onAdLoaded(List<RecyclerAdData> ads);
}
