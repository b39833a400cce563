/*
 * Static checks of the device environment: whether the SIM is ready and whether USB debugging is
 * switched on.
 */
package com.xm.ark.ext;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.xm.ark.adcore.core.AppContextHolder;

/**
 * 设备环境：SIM 卡、USB 调试
 */
public final class WCUtils {

    private WCUtils() {
    }

    public static boolean isSimCardReady() {
        TelephonyManager tm = (TelephonyManager) AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Any state other than SIM_STATE_READY, such as absent or locked, gives false.
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static boolean isUSBDebugSetting(Context context) {
        // Defaults to 0 when the setting is missing, so that case reads as debugging off.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
    }
}
