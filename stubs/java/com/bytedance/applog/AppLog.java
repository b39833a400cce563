// Stand-in for the Volcengine AppLog SDK: init succeeds quietly, no ids are ever registered,
// so observers are never told and the id getters answer empty.
package com.bytedance.applog;

import android.content.Context;

public class AppLog {

    public static void init(Context context, InitConfig config) {
    }

    public static void addDataObserver(IDataObserver observer) {
    }

    public static String getDid() {
        return "";
    }

    public static String getIid() {
        return "";
    }
}
