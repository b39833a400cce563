// Stand-in for the accessibility-super library's settings opener (vendor library, not on Maven Central):
// opens the app's system settings page instead of the ROM-specific permission page.
package com.imusic.ringshow.accessibilitysuper.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PermissionSettingsUtils {

    public static void openSettings(Activity activity, String packageName, boolean newTask) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
