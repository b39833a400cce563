// Stand-in for the Meishu ad SDK's feed ad loader: a load finds no ad.
package com.meishu.sdk.core.ad.recycler;

import android.app.Activity;

import com.meishu.sdk.core.loader.AdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;

public class RecyclerAdLoader extends AdLoader {

    private final RecyclerAdListener listener;

    public RecyclerAdLoader(Activity activity, String posId, RecyclerAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onNoAd(AdPlatformError error) {
        if (listener != null) {
            listener.onAdPlatformError(error);
            listener.onAdError();
        }
    }
}
