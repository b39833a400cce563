package com.quavafen.wallpaper.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import com.obraren.charge_obraren.StringDecoder;

/*
* 电池优化申请和检测
* */
public final class BatteryOptimizationHelper {


    /*
    * 未忽略电池优化时发起申请
    * */
    public static void requestIgnoreBatteryOptimization(Activity activity, int requestCode) {
        // 仅在 Android 6.0 及以上版本需要
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }

        PowerManager powerManager = (PowerManager) activity.getSystemService(StringDecoder.decode(""));
        // 检查应用是否已在电池优化列表中
        if (!powerManager.isIgnoringBatteryOptimizations(activity.getPackageName())) {
             Intent intent = new Intent(StringDecoder.decode(""));

            intent.setData(Uri.parse(StringDecoder.decode("") + activity.getPackageName()));

             // 确保有可以处理此 Intent 的应用
             if (intent.resolveActivity(activity.getPackageManager()) != null) {
                 activity.startActivityForResult(intent, requestCode);
             }
        } else {
             Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }


    /*
    * 检测电池白名单
    * */
    public static boolean isIgnoringBatteryOptimization(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
             return true;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(StringDecoder.decode(""));
        return powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }


}
