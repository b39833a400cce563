// Stand-in for Huawei's HMS push agent (com.huawei.android.hms.agent.common): its log, to logcat.
package com.huawei.android.hms.agent.common;

import android.util.Log;

public class HMSAgentLog {

    public static void e(String message) {
        Log.e("HMSAgent", message);
    }
}
