/*
 * Reads device and app identity values for reporting: static Build fields, the default locale,
 * package version data, display metrics, a secure setting and a system property. The context-based
 * getters guard differently. The version getters return 0 or an empty string when the context or
 * package manager is null, and getSecureSetting returns an empty string on any exception.
 * getScreenResolution dereferences the context directly. getFeatureCount keeps the system feature
 * count in a static field after the first lookup that yields a nonzero count.
 */
package com.test.rommatch.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.obraren.charge_obraren.StringDecoder;

import java.util.Locale;

public class DeviceInfo {

    /**
     * Zero means not yet computed, so the lookup repeats on every call while the count stays 0.
     */
    private static int cachedFeatureCount;

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getLanguage2() {
        return Locale.getDefault().getLanguage();
    }

    public static int getVersionCode(Context context) {
        int versionCode = 0;
        if (context != null && context.getPackageManager() != null) {
            try {
                // Flags 0 requests basic PackageInfo for the app's own package; a
                // NameNotFoundException leaves the default 0.
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionCode = info.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionCode;
    }

    public static String getSystemProperty() {
        return System.getProperty(StringDecoder.decode(""));
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getScreenResolution(Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        // Width and height are formatted through a decoded pattern, so that pattern decides the
        // output layout.
        return String.format(StringDecoder.decode(""), width, height);
    }

    public static String getSecureSetting(Context context) {
        String value = "";
        try {
            // Every exception is caught and the empty default returned. A null from
            // Settings.Secure.getString itself is passed through unchanged.
            value = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String getVersionName(Context context) {
        String versionName = "";
        if (context != null && context.getPackageManager() != null) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // The raw versionName is wrapped in a decoded format pattern rather than returned
                // as is.
                versionName = String.format(StringDecoder.decode(""), info.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionName;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getFeatureCount(Context context) {
        // The lookup needs a non-null context; with a null context the cached value is returned,
        // which is 0 before any lookup.
        if (cachedFeatureCount == 0 && context != null) {
            cachedFeatureCount = context.getPackageManager().getSystemAvailableFeatures().length;
        }
        return cachedFeatureCount;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
