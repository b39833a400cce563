/*
 * Shows bottom mode-selection dialogs and passes the user's choice to a ModeSelectListener. Both
 * public methods return early for a null context or a finishing Activity, choose a decoded message
 * depending on whether from equals 2, build the dialog with the DetailDataProvider and show it.
 * The voice dialog gets the listener directly, while the setting dialog translates its three
 * callbacks into numeric mode codes.
 */
package com.quavafen.wallpaper.utils;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.PermissionUtils;
import com.quavafen.wallpaper.realpage.details.view.DetailDataProvider;
import com.quavafen.wallpaper.view.dialog.BottomSettingModeDialog;
import com.quavafen.wallpaper.view.dialog.BottomVoiceModeDialog;
import com.obraren.charge_obraren.StringDecoder;

import unnamed.ModeSelectListener;

public class DialogHelper {

    public static void showVoiceModeDialog(Context context, DetailDataProvider dataProvider, int type, int from, final ModeSelectListener listener) {
        // On a null context or a finishing Activity, nothing is shown and the listener never
        // fires, so callers get no callback in that case.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }

        String msg = "";
        if (from == 2) {
            msg = StringDecoder.decode("");
        } else {
            msg = StringDecoder.decode("");
        }

        BottomVoiceModeDialog dialog = new BottomVoiceModeDialog(context, msg, dataProvider);
        dialog.setItemClickListener(listener);
        dialog.setMode(type);
        dialog.show();
    }

    /**
     * Runs onGranted immediately when the permission is already held. Otherwise it requests it and
     * leaves the outcome to the callback.
     */
    private void requestPermission(PermissionUtils.SimpleCallback permissionCallBack) {
        if (!PermissionUtils.isGranted(StringDecoder.decode(""))) {
            PermissionUtils.permission(StringDecoder.decode("")).callback(permissionCallBack).request();
        } else {
            permissionCallBack.onGranted();
        }
    }

    public static void showSettingModeDialog(Context context, DetailDataProvider dataProvider, int type, int from, final ModeSelectListener listener) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }

        String msg = "";
        if (from == 2) {
            msg = StringDecoder.decode("");
        } else {
            msg = StringDecoder.decode("");
        }

        BottomSettingModeDialog dialog = new BottomSettingModeDialog(context, msg, dataProvider);
        // Maps the callbacks to codes desktop 1, lock screen 2 and set-all 3, always with true.
        // listener must be non-null or a tap throws.
        dialog.setItemClickListener(new BottomSettingModeDialog.ItemClickListener() {
            @Override
            public void onDesktopSelected() {
                listener.onModeSelected(1, true);
            }

            @Override
            public void onSetAllSelected() {
                listener.onModeSelected(3, true);
            }

            @Override
            public void onLockScreenSelected() {
                listener.onModeSelected(2, true);
            }
        });
        dialog.show();
    }
}
