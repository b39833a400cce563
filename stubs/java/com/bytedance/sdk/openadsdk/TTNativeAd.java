// Stand-in for the Pangle (CSJ) ad SDK's self-rendered native ad; the stand-in SDK never delivers one.
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public interface TTNativeAd {

    Map<String, Object> getMediaExtraInfo();

    void destroy();
}
