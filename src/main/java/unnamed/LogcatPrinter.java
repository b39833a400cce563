/*
 * Writes AppLogger messages to logcat at verbose level. warn prints nothing and instead replaces
 * the tag used by later log and error calls.
 */
package unnamed;

import android.util.Log;

public class LogcatPrinter implements AppLogger {

    private String tag = "xiaomi";

    @Override public void log(String msg) {
        Log.v(tag, msg);
    }

    @Override public void warn(String msg) {
        tag = msg;
    }

    @Override public void error(String msg, Throwable error) {
        Log.v(tag, msg, error);
    }
}
