// Stand-in for the TongDun device-fingerprint SDK (cn.tongdun). Its server can't be reached
// here: initialisation answers with no black box (null).
package cn.tongdun.android.shell;

import android.content.Context;

public class FMAgent {

    public static final String ENV_PRODUCTION = "product";

    public static void initWithCallback(Context context, String env, FMCallback callback) {
        if (callback != null) {
            callback.onEvent(null);
        }
    }

    public interface FMCallback {

        void onEvent(String blackBox);
    }
}
