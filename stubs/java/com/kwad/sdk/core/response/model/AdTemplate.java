// Stand-in for the Kuaishou ad SDK's ad template model (read by reflection for ad statistics).
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();
}
