// Stand-in for the Baidu ad SDK's native response implementation type; the stand-in SDK never delivers one.
package com.baidu.mobads.sdk.api;

public interface XAdNativeResponse extends NativeResponse {

    void preloadVideoMaterial();
}
