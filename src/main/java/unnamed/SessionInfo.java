/*
 * Per-process session data: a random id fixed when the class loads, and a first-launch flag. The
 * flag is read from shared preferences on first use and then cached.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

import java.util.UUID;

/**
 * 本次运行的会话信息
 */
public class SessionInfo {

    private static final String PREFS_NAME = "session_info";
    private static final String KEY_LAUNCHED = "launched";

    private static final String sessionId = UUID.randomUUID().toString();
    private static Boolean firstLaunch;

    /**
     * 本次进程是否为安装后的首次启动
     */
    public static synchronized boolean isFirstLaunch() {
        // Cached after the first call, so every later call in this process returns the same answer
        // even though the stored flag has changed.
        if (firstLaunch == null) {
            SharedPreferences sp = Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            firstLaunch = !sp.getBoolean(KEY_LAUNCHED, false);
            if (firstLaunch) {
                // The flag is written at once, so the next process sees false; apply writes to
                // disk asynchronously.
                sp.edit().putBoolean(KEY_LAUNCHED, true).apply();
            }
        }
        return firstLaunch;
    }

    public static String getSessionId() {
        return sessionId;
    }
}
