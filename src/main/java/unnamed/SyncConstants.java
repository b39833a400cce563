/*
 * Holds a default code of 0 and a log tag "sync.SyncConstants".
 */
package unnamed;

public class SyncConstants {
    public static final int DEFAULT_CODE = 0;

    private static final String TAG = "sync."+SyncConstants.class.getSimpleName();
}
