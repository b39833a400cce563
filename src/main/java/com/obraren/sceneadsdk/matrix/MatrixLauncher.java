package com.obraren.sceneadsdk.matrix;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.base.utils.ActivityUtils;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class MatrixLauncher {

    private static String pendingPackage;
    private static String pendingPayload;
    private static final List<MatrixListener> listeners = new ArrayList<>();

    static void deliver(Context context, String packageName, @Nullable String data) {
        if (!TextUtils.isEmpty(packageName)) {
            ThreadUtils.runInGlobalWorkThread(() -> writeToProvider(packageName, context, data));
        } else {
            LogUtils.logw(null, StringDecoder.decode(""));
        }

        // Keep the request until a listener registers
        if (listeners.isEmpty()) {
            pendingPackage = packageName;
            pendingPayload = data;
        } else {
            for (MatrixListener listener : listeners) {
                listener.onLaunchRequested(packageName, data);
            }
        }
    }

    public static boolean startActivity(Context context, String targetPackage, @Nullable String data) {
        boolean isSupport = hasEnableMetaData(context, targetPackage);
        if (!isSupport) {
            return false;
        }

        Intent intent = new Intent();
        ComponentName componentName = new ComponentName(
                targetPackage,
                StringDecoder.decode("")
        );
        intent.setComponent(componentName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        String extraSenderPackage = context.getPackageName();
        intent.putExtra(StringDecoder.decode(""), extraSenderPackage);
        intent.putExtra(StringDecoder.decode(""), data);

        boolean isForeground = AppUtils.isAppForeground(context);
        if (isForeground) {
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                LogUtils.loge(null, e.getMessage());
            }
        } else {
            ActivityUtils.startActivityByAlarm(context, intent);
        }
        return true;
    }

    static void deliverData(String senderPackage, String data) {
        for (MatrixListener listener : listeners) {
            listener.onDataReceived(senderPackage, data);
        }
    }

    public static boolean hasEnableMetaData(Context context, String targetPackage) {
        String sdkFlag = StringDecoder.decode("");
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(
                    targetPackage,
                    PackageManager.GET_META_DATA
            );
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        boolean isSupport = false;
        if (null != appInfo && null != appInfo.metaData) {
            isSupport = appInfo.metaData.getBoolean(sdkFlag);
        }

        LogUtils.logi(null, StringDecoder.decode("") + targetPackage + StringDecoder.decode("") + isSupport + StringDecoder.decode(""));
        return isSupport;
    }

    private static void writeToProvider(String targetPackage, Context context, String data) {
        String authority = targetPackage + StringDecoder.decode("");
        Uri uri = Uri.parse(
                StringDecoder.decode("") +
                        authority +
                        StringDecoder.decode("") +
                        StringDecoder.decode("")
        );
        ContentValues contentValues = new ContentValues();
        String packageName = context.getPackageName();
        contentValues.put(StringDecoder.decode(""), packageName);
        contentValues.put(StringDecoder.decode(""), data);

        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.insert(uri, contentValues);
        LogUtils.logi(null, StringDecoder.decode(""));
    }

    public static boolean hasProviderFlag(Context context, String targetPackage) {
        boolean isFlagValid = false;
        String authority = targetPackage + StringDecoder.decode("");
        Uri uri = Uri.parse(
                StringDecoder.decode("") +
                        authority +
                        StringDecoder.decode("") +
                        StringDecoder.decode("")
        );
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(uri, null, null, null, null);
        int matchCode = -1;
        if (null != cursor && cursor.moveToPosition(0)) {
            int columnIndex = cursor.getColumnIndex(StringDecoder.decode(""));
            String matchColumn = cursor.getString(columnIndex);
            columnIndex = cursor.getColumnIndex(StringDecoder.decode(""));
            matchCode = cursor.getInt(columnIndex);
            LogUtils.logi(null, StringDecoder.decode("") + matchColumn + StringDecoder.decode("") + matchCode);
        }

        if (null != cursor) {
            cursor.close();
        }
        if (1001 == matchCode) {
            isFlagValid = true;
        }
        return isFlagValid;
    }

    public static void addListener(MatrixListener listener) {
        if (!TextUtils.isEmpty(pendingPackage)) {
            listener.onLaunchRequested(pendingPackage, pendingPayload);
        }
        listeners.add(listener);
    }

    public static void removeListener(MatrixListener listener) {
        listeners.remove(listener);
    }
}
