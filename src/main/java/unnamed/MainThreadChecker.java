/*
 * Returns false on threads without a Looper, since myLooper is then null.
 */
package unnamed;

import android.os.Looper;

public final class MainThreadChecker {
    public static boolean isMainThread(){
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
