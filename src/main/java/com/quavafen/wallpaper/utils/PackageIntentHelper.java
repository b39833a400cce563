package com.quavafen.wallpaper.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.obraren.charge_obraren.StringDecoder;

/*
 * 启动带本应用包名的 Intent
 * */
public final class PackageIntentHelper {

    public static void startPackageIntent(Activity activity, int requestCode) {
        // 仅在 Android 6.0 及以上版本需要
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)  {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.setData(Uri.parse(StringDecoder.decode("") + activity.getPackageName()));
            activity.startActivityForResult(intent, requestCode);

        }
    }
}
