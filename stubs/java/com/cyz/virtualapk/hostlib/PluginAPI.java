// Stand-in for the host library of the VirtualAPK-style plugin framework (com.cyz.virtualapk.hostlib),
// which no public registry serves. It loads no plugin: installing is refused and nothing is initialised.
package com.cyz.virtualapk.hostlib;

import android.content.Context;

public final class PluginAPI {

    /** Plugin API version this host offers. */
    private static final int HOST_VERSION = 1;

    private PluginAPI() {
    }

    public static int getHostVersion() {
        return HOST_VERSION;
    }

    public static void attachBaseContext(Context context) {
    }

    public static void initPlugins(Context context) {
    }

    /** @return false: this stand-in installs no plugin */
    public static boolean installPlugin(Context context, String apkPath, int hostVersion) {
        return false;
    }
}
