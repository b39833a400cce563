// Stand-in for the JPush SDK (cn.jpush): no push service is available here; the settings
// the app makes are accepted and have no effect.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setLbsEnable(Context context, boolean enable) {
    }
}
