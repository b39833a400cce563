/*
 * Singleton that writes info messages to the Android log under the MclSdk tag.
 */
package unnamed;

import android.util.Log;

/**
 * MCL 的日志
 */
public class SdkLogger {

    private static final SdkLogger INSTANCE = new SdkLogger();

    public static SdkLogger getInstance() {
        return INSTANCE;
    }

    public void info(String msg) {
        // String.valueOf turns a null message into the text "null", so a null message is still
        // logged.
        Log.i(MclSdk.TAG, String.valueOf(msg));
    }
}
