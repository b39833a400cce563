/*
 * Exposes an SDK facade through ARouter by forwarding AdSdkProvider calls to static ComponentProxy
 * methods, holding no state of its own. init does nothing, so the actual setup happens only when a
 * caller invokes initSdk.
 */
package com.obraren.tool.function;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.utils.LogUtils2;

import unnamed.AdSdkProvider;
import unnamed.ComponentProxy;

@Route(path = "/tooloutside/provider/osService")
public class OsServiceProvider implements AdSdkProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isInitialized() {
        return ComponentProxy.isServiceInitialized();
    }

    @Override
    public void registerCallbacks(Application application) {
        ComponentProxy.registerApplication(application);
    }

    @Override
    public void setDebugMode(boolean isDebug) {
        ComponentProxy.setOaEnabled(isDebug);
    }

    @Override
    public void initSdk(Application app, String appKey, String userId, String channel, boolean isDebug, int styleId, String postActId) {
        // The logcat flag follows LogUtils2 and is set first, so it is already in place when
        // initSdk runs. The channel argument is not forwarded: null goes in its place.
        ComponentProxy.setLogcatEnabled2(LogUtils2.isLogEnabled());
        ComponentProxy.initSdk(app, appKey, userId, null, isDebug, styleId, postActId);
    }
}
