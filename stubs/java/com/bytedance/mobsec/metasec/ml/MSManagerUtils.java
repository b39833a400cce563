// Stand-in for the Volcengine security SDK's entry point: init succeeds quietly.
package com.bytedance.mobsec.metasec.ml;

import android.content.Context;

public class MSManagerUtils {

    private static final MSManager MANAGER = new MSManager();

    public static void init(Context context, MSConfig config) {
    }

    public static MSManager get(String appId) {
        return MANAGER;
    }
}
