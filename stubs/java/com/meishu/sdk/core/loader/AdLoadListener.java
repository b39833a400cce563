// Stand-in for what every Meishu ad SDK listener hears when a load fails.
package com.meishu.sdk.core.loader;

public interface AdLoadListener {
    void onAdError();

    void onAdPlatformError(AdPlatformError error);
}
