/*
 * Reports through one callback whether the app has accessibility permission, a running
 * WxShowAccessibilityService and an exemption from battery optimization, so a screen can tell if
 * setup is complete.
 */
package com.quavafen.wallpaper.wxshow.vm;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.PermissionUtils;
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker;
import com.quavafen.wallpaper.utils.BatteryOptimizationHelper;
import com.quavafen.wallpaper.utils.SystemStateUtils;
import com.quavafen.wallpaper.wxshow.service.WxShowAccessibilityService;

public class PermissionsViewModel extends ViewModel {
    public void isAllGranted(Context context, PermissionUtils.SimpleCallback callback) {
        boolean isGranted = AccessibilityPermissionChecker.isGranted(context);
        boolean isIgnoringBatteryOptimization = BatteryOptimizationHelper.isIgnoringBatteryOptimization(context);
        boolean isEnabled = SystemStateUtils.isServiceEnabled(context, WxShowAccessibilityService.class);
        // All three checks run before branching, and onGranted fires only when every one holds;
        // any missing condition calls onDenied instead.
        if (isGranted && isEnabled && isIgnoringBatteryOptimization) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }
}
