/*
 * Logs a swallowed throwable at warning level under MclSdk's tag.
 */
package unnamed;

import android.util.Log;

/**
 * 记录被吞掉的异常
 */
public class ExceptionHandler {

    public static void handle(Throwable e) {
        Log.w(MclSdk.TAG, e);
    }
}
