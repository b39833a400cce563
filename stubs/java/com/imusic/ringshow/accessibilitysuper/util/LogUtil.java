// Stand-in for the accessibility-super library's logger (vendor library, not on Maven Central).
package com.imusic.ringshow.accessibilitysuper.util;

import android.util.Log;

public class LogUtil {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
