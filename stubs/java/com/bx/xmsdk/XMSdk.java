// Stand-in for the Xiaoman scene SDK (com.bx.xmsdk), which no public registry serves.
// It keeps what it is given and shows no scene.
package com.bx.xmsdk;

import android.app.Application;

public final class XMSdk {

    private static boolean debug;
    private static boolean initialized;

    private XMSdk() {
    }

    public static void setDebug(boolean enable) {
        debug = enable;
    }

    public static void init(Application application, String appKey, String appSecret) {
        initialized = application != null && appKey != null && appSecret != null;
    }
}
