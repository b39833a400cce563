// Stand-in for the Meishu ad SDK's draw ad loader: a load finds no ad.
package com.meishu.sdk.core.ad.draw;

import android.app.Activity;

import com.meishu.sdk.core.loader.AdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;

public class DrawAdLoader extends AdLoader {

    private final DrawAdListener listener;

    public DrawAdLoader(Activity activity, String posId, DrawAdListener listener) {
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
