// Stand-in for the Pangle (CSJ) ad SDK's privacy controller: the SDK side never asks it.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {

    public String getDevImei() {
        return null;
    }

    public String getDevOaid() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }
}
