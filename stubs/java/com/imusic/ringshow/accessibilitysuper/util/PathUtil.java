// Stand-in for the accessibility-super library's path helper (vendor library, not on Maven Central).
package com.imusic.ringshow.accessibilitysuper.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public class PathUtil {

    /**
     * 外部存储根目录
     */
    public static String getSdCardDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 库的文件目录：应用的外部文件目录，不可用时为内部文件目录
     */
    public static String getBaseDir() {
        File dir = Utils.getApp().getExternalFilesDir(null);
        if (dir == null) {
            dir = Utils.getApp().getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 外部存储可读
     */
    public static boolean canAccess(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
