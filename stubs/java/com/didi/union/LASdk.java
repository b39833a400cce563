// Stand-in for the lock-screen SDK entry (com.didi.union); the vendor SDK, which shows its own lock
// screen, is not available. It keeps the settings it is given and shows nothing, so the listener
// is never called.
package com.didi.union;

import android.app.Application;

public class LASdk {

    private static Application application;
    private static boolean useThirdLsContainer;
    private static boolean logcatEnabled;
    private static boolean laEnabled;
    private static LAListener listener;

    public static void init(Application app, String dexKey, String prdId, String lsContentId, boolean testMode, int netMode) {
        application = app;
    }

    public static void setUseThirdLsContainer(boolean use) {
        useThirdLsContainer = use;
    }

    public static void setLogcatEnabled(boolean enabled) {
        logcatEnabled = enabled;
    }

    public static void setLAEnabled(boolean enabled) {
        laEnabled = enabled;
    }

    public static void setLAListener(LAListener laListener) {
        listener = laListener;
    }
}
