// Stand-in for the accessibility-super library's permission status checker (vendor library, not on Maven Central).
// It can only check what the Android API tells: the float window (type 1) and notification (type 2) permissions.
package com.imusic.ringshow.accessibilitysuper.permissionfix;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class PermissionStatusHelper {

    public static final int STATUS_DENIED = 2;
    public static final int STATUS_GRANTED = 3;

    /**
     * @return STATUS_GRANTED when the permission of the given type is known to be granted, else STATUS_DENIED
     */
    public static int checkPermission(Context context, int type, int mode) {
        boolean granted;
        switch (type) {
            case 1:
                granted = AccessibilityPermissionChecker.isFloatWindowEnabled(context);
                break;
            case 2:
                granted = NotificationManagerCompat.from(context).areNotificationsEnabled();
                break;
            default:
                granted = false;
                break;
        }
        return granted ? STATUS_GRANTED : STATUS_DENIED;
    }
}
