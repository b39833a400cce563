// Stand-in for the Mintegral ad SDK's SDK object: there is no ad dialog to attach to an activity.
package com.mbridge.msdk;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class MBridgeSDK {

    public void updateDialogWeakActivity(WeakReference<Activity> activity) {
    }
}
