// Stand-in for the keep-alive library's activity starter (com.mints.flowbox); the vendor library,
// which starts activities from the background by device-specific means, is not available. This
// one starts the activity with the application context.
package com.mints.flowbox.utils.keepalive;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;

public class IntentUtils {

    public static void startActivityNew(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }
}
