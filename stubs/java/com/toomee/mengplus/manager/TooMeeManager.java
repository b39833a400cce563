// Stand-in for the JuXiangWan (TooMee) task-wall SDK, which no public registry serves.
// It keeps the init arguments; start opens no wall page.
package com.toomee.mengplus.manager;

import android.app.Activity;
import android.app.Application;

public final class TooMeeManager {

    private static boolean initialized;

    private TooMeeManager() {
    }

    public static void init(Application application, String mid, String resourceId, String token, String extra, Object listener) {
        initialized = application != null && mid != null && token != null;
    }

    public static void start(Activity activity) {
    }
}
