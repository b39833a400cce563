// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk). No push service is available here:
// registration does nothing and no registration id is issued.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }
}
