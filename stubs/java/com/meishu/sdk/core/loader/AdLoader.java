// Stand-in for the Meishu ad SDK's base loader: a load answers, on the main thread, with the
// platform error and then onAdError (no ad); the price is empty.
package com.meishu.sdk.core.loader;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoader {

    private static final int NO_AD = -1;
    private static final String NO_AD_MSG = "no ad (stand-in SDK)";

    private final AdLoadListener listener;
    private boolean destroyed;

    protected AdLoader(AdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) {
                listener.onAdPlatformError(new AdPlatformError(NO_AD, NO_AD_MSG));
                listener.onAdError();
            }
        });
    }

    public String eCPM() {
        return "";
    }

    public void destroy() {
        destroyed = true;
    }
}
