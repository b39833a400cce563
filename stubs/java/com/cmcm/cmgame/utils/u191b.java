// Stand-in for the Cheetah game SDK's (obfuscated) app-version helper.
package com.cmcm.cmgame.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class u191b {

    /** version code of the app */
    public static int ᘁ(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return 0;
        }
    }
}
