// Stand-in for the Pangle (CSJ) ad SDK's feed ad; the stand-in SDK never delivers one.
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
}
