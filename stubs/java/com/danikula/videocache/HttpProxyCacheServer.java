// Stand-in for AndroidVideoCache's proxy cache server (jcenter-only library, not on Maven Central):
// nothing is cached, the original url is played directly.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public boolean isCached(String url) {
        return false;
    }

    public void shutdown() {
    }
}
