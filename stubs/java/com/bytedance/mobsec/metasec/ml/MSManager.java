// Stand-in for the Volcengine security SDK's manager: takes ids and reports nothing.
package com.bytedance.mobsec.metasec.ml;

public class MSManager {

    public void setBDDeviceID(String deviceId) {
    }

    public void setInstallID(String installId) {
    }

    public void report(String scene) {
    }
}
