/*
 * Static helpers that read device and app facts: brand, model, OS release, SDK level, language,
 * Android ID, app version code and the SIM's MCC and MNC. Each getter catches exceptions and
 * returns a fallback instead. The fallback is "PARAM_ERROR" for most strings, an empty string or
 * null for language, and 0 for numbers, so callers must treat those values as unknown.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Locale;

public final class DeviceInfo2 {

    public static String getBrand() {//手机品牌
        String ret = "PARAM_ERROR";
        try {
            ret = android.os.Build.BRAND;
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * A null context gives null, while a failure while reading the locale gives an empty string.
     */
    public static String getLanguage(Context context) {
        if(context == null){
            return null;
        }
        String ret = "";
        try {
            Locale locale = context.getResources().getConfiguration().locale;
            ret = locale.getLanguage();
        } catch (Exception e) {
        }
        return ret;
    }

    public static String getAndroidId(Context context) {
        try {
            // Any exception, such as one from a null context, falls through to the "PARAM_ERROR"
            // result.
            return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        return "PARAM_ERROR";
    }

    /**
     * 0 means either no context or a failed package lookup such as NameNotFoundException.
     */
    public static int getVersionCode(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getOsVersion() {
        String ret = "PARAM_ERROR";
        try {
            ret = Build.VERSION.RELEASE;
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Returns 0 only if reading SDK_INT throws.
     */
    public static int getSdkVersion() {
        try {
            return android.os.Build.VERSION.SDK_INT;
        } catch (Exception e) {
        }
        return 0;
    }

    public static String getModel() {
        String ret = "PARAM_ERROR";
        try {
            ret = android.os.Build.MODEL;
        } catch (Exception e) {
        }
        return ret;
    }

    @SuppressLint("MissingPermission")
    public static short getMccCode(Context context) {
        if (context == null) {
            return 0;
        }
        String operator = "";
        short mcc = 0;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            operator = manager.getSimOperator();
            // The SIM operator string is the MCC followed by the MNC, so the first three
            // characters are parsed: "46001" gives 460. Shorter strings leave 0, and non-digit
            // text throws NumberFormatException, which is caught and also leaves 0.
            if (null != operator && operator.length() >= 3) {
                mcc = Short.parseShort(operator.substring(0, 3));
            }
        } catch (Exception e) {

        }
        return mcc;
    }

    @SuppressLint("MissingPermission")
    public static short getMncCode(Context context) {
        // Unlike getMccCode there is no null check; a null context throws inside the try and
        // yields 0.
        String operator = "";
        short mnc = 0;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            operator = manager.getSimOperator();
            // Needs at least five characters and reads only the two after the MCC: "46001" gives
            // "01", which parses to 1.
            if (null != operator && operator.length() >= 5) {
                mnc = Short.parseShort(operator.substring(3, 5));
            }
        } catch (Exception e) {

        }
        return mnc;
    }


}
