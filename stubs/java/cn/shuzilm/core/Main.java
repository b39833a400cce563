// Stand-in for the Shumeng device-id SDK (cn.shuzilm). Its server can't be reached here:
// a query answers with no device id (null).
package cn.shuzilm.core;

import android.content.Context;

public class Main {

    public static void init(Context context, String appKey) {
    }

    public static void getQueryID(Context context, String channel, String message, int os, Listener listener) {
        if (listener != null) {
            listener.handler(null);
        }
    }
}
