// Stand-in for the Kuaishou ad SDK's self-rendered native ad; the stand-in SDK never delivers one.
package com.kwad.sdk.api;

public interface KsNativeAd {
}
