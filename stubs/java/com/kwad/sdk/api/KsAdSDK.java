// Stand-in for the Kuaishou ad SDK's entry point: init succeeds quietly; after it the load manager
// is there but finds no ad.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {

    private static volatile KsLoadManager loadManager;

    public static void init(Context context, SdkConfig config) {
        loadManager = new KsLoadManager();
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    public static void setPersonalRecommend(boolean enable) {
    }
}
