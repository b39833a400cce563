// Stand-in for the Sigmob ad SDK's banner request.
package com.sigmob.windad.banner;

import java.util.Map;

public class WindBannerAdRequest {

    private final String placementId;

    public WindBannerAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
