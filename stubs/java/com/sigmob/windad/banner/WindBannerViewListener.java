// Stand-in for the Sigmob ad SDK's banner listener.
package com.sigmob.windad.banner;

import com.sigmob.windad.WindAdError;

public interface WindBannerViewListener {
    void onAdLoadSuccess(String placementId);

    void onAdLoadError(WindAdError error, String placementId);

    void onAdShown(String placementId);

    void onAdClicked(String placementId);

    void onAdClosed(String placementId);
}
