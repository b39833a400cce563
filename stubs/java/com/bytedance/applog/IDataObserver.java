// Stand-in for the Volcengine AppLog SDK's data observer: told the device and install ids once known.
package com.bytedance.applog;

public interface IDataObserver {
    void onIdLoaded(String did, String iid, String ssid);
}
