// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk). No push service is available
// here: registration does nothing and no push id is issued.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {

    public static void register(Context context, String appId, String appKey) {
    }
}
