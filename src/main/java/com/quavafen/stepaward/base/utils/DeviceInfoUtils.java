/*
 * Collects device, network, locale and SIM details and reads or writes the clipboard. Each public
 * static method stands alone and returns a fallback value ("" , null, false, 0, -1 or ROM_TYPE_1)
 * instead of throwing for most failures. The shared state is two lazily filled caches, for the
 * IMEI and for the reflected dimension size, which live for the whole process. getRomType is the
 * one multi-step path: it classifies the ROM either through reflective system-property lookups in
 * getSystemProperty or, on older releases, by parsing a properties file under the system root
 * directory.
 */
package com.quavafen.stepaward.base.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.deviceActivate.DeviceActivateManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

import unnamed.AdConfig;

/**
 * 设备信息工具类
 */
public class DeviceInfoUtils {
    /**
     * Return values of getRomType; callers compare against these constants rather than raw
     * numbers.
     */
    public static final int ROM_TYPE_1 = 1;
    public static final int ROM_TYPE_2 = 2;
    public static final int ROM_TYPE_3 = 3;
    public static final int ROM_TYPE_4 = 4;
    public static final int ROM_TYPE_5 = 5;

    /**
     * Property keys checked in getRomType: any non-empty value for a key in this group yields
     * ROM_TYPE_2.
     */
    private static final String KEY_GROUP_ONE_A = StringDecoder.decode("");
    private static final String KEY_GROUP_ONE_B = StringDecoder.decode("");
    private static final String KEY_GROUP_ONE_C = StringDecoder.decode("");
    /**
     * Unlike the grouped keys, this property counts only when its value contains
     * PROP_VALUE_MARKER, and then it yields ROM_TYPE_5 like the second group.
     */
    private static final String PROP_KEY_MARKED = StringDecoder.decode("");
    private static final String PROP_VALUE_MARKER = StringDecoder.decode("");


    /**
     * Any non-empty value for a key in this group yields ROM_TYPE_5.
     */
    private static final String KEY_GROUP_TWO_A = StringDecoder.decode("");
    private static final String KEY_GROUP_TWO_B = StringDecoder.decode("");
    private static final String KEY_GROUP_TWO_C = StringDecoder.decode("");


    /**
     * Any non-empty value for a key in this group yields ROM_TYPE_3.
     */
    private static final String KEY_GROUP_THREE_A = StringDecoder.decode("");
    private static final String KEY_GROUP_THREE_B = StringDecoder.decode("");
    private static final String KEY_GROUP_THREE_C = StringDecoder.decode("");

    /**
     * Compared by isTargetBrand with an exact, case-sensitive equals against Build.BRAND.
     */
    private static final String TARGET_BRAND = StringDecoder.decode("");

    /**
     * Empty means not yet fetched; getImei only caches a non-empty result, so an empty or null
     * read is retried on the next call.
     */
    private static String cachedImei = "";

    /**
     * 读取剪贴板内容
     */
    public static String getClipboardText(Context context) {
        // Returns null when the service is missing or holds no text, so callers must null-check.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(StringDecoder.decode(""));
        if (cmb != null && cmb.getText() != null) {
            return cmb.getText().toString();
        }
        return null;
    }

    /***
     * WiFi是否是连接的
     * @return true：是；false：否。
     */
    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }
        try {
            // Exceptions are logged and fall through to false, so a missing service and a
            // non-Wi-Fi connection look the same to the caller.
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
            if (connManager != null) {
                NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        return false;
    }

    /***
     * 时区ID
     */
    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * 获得运营商
     */
    public static String getSimOperator2(Context mContext) {
        // The default is returned when the context is null, and also when the manager is null,
        // because the resulting NullPointerException is swallowed by the Throwable catch.
        String mSimOperator = StringDecoder.decode("");
        try {
            if (mContext != null) {
                TelephonyManager tm = (TelephonyManager) mContext.getSystemService(StringDecoder.decode(""));
                mSimOperator = tm.getSimOperator();
            }
        } catch (Throwable t) {
        }
        return mSimOperator;
    }

    /**
     * 返回手机的IMEI值。 受限、系统版本过高或没有权限时返回空字符串 ""
     *
     * @param ctx 上下文
     * @return 返回手机的IMEI值
     */
    public static String getImei(Context ctx) {
        // Checked before the cache, so a restriction turned on later also hides an IMEI that was
        // already cached.
        if (AdConfig.isRestricted() && !AdConfig.isGranted()) {
            return "";
        }
        // 避免多次调用的开销
        if (!TextUtils.isEmpty(cachedImei)) {
            return cachedImei;
        }
        // Android 10 及以上不获取
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            return "";
        }
        // The permission is checked on every uncached call, so granting it at runtime lets a later
        // call succeed.
        boolean hasPermission = ContextCompat.checkSelfPermission(ctx, StringDecoder.decode("")) ==
                PackageManager.PERMISSION_GRANTED;
        if (hasPermission) {
            TelephonyManager mTm = (TelephonyManager) ctx.getSystemService(StringDecoder.decode(""));
            // API 26 and above use getImei; older releases fall back to getDeviceId.
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                cachedImei = mTm.getImei();
            } else {
                cachedImei = mTm.getDeviceId();
            }
            return cachedImei;
        }
        return "";
    }

    /**
     * Resolves a property by reflectively loading a class and invoking a method that takes (name,
     * default) Strings; any reflection or invocation failure leaves defaultValue as the result.
     */
    private static String getSystemProperty(String propName, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> clz = Class.forName(StringDecoder.decode(""));
            Method method = clz.getMethod(StringDecoder.decode(""), String.class, String.class);
            value = (String) method.invoke(clz, propName, defaultValue);
        } catch (Exception e) {
        }
        return value;
    }

    public static int getResourceDimensionSize(Context context) {
        int result = 0;
        // A zero identifier means the resource does not exist, and the method then returns 0.
        int resourceId = context.getResources().getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        if (0 != resourceId) {
            // A second identifier is looked up inside the guarded block, and its pixel size is
            // what gets returned.
            resourceId = context.getResources().getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""));
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static String getScreenResolution(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        final int width = dm.widthPixels;
        final int height = dm.heightPixels;
        // Joins width and height in pixels with a decoded separator, e.g. 1080 and 2340 become
        // "1080", separator, "2340".
        return width + StringDecoder.decode("") + height;
    }

    /**
     * 手动申请权限
     */
    public static void requestPermission(Activity activity) {
        if (activity == null) {
            return;
        }
        // Runtime permission requests exist only from Android M; below it the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasPermission = (ContextCompat.checkSelfPermission(activity.getApplicationContext(),
                    StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED);
            if (!hasPermission) {
                // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义)
                ActivityCompat.requestPermissions(activity, new String[]{StringDecoder.decode("")}, 0);
            }
        }
    }

    /**
     * 读取系统安全设置中的值，受限时返回空字符串
     */
    public static String getSecureSetting(Context context) {
        // The restriction check comes first, so a restricted device yields "" even with a null
        // context, while an unrestricted call with a null context yields null.
        if (DeviceActivateManager.getInstance().isDeviceInfoRestricted()) {
            return "";
        }
        return null == context ? null : Settings.Secure.getString(context.getContentResolver(),
                StringDecoder.decode(""));
    }

    public static boolean isNetworkConnected(Context context) {
        boolean result = false;
        try {
            if (context != null) {
                ConnectivityManager conn = (ConnectivityManager) context.getApplicationContext().getSystemService
                        (StringDecoder.decode(""));
                if (conn != null) {
                    NetworkInfo info = conn.getActiveNetworkInfo();
                    result = (info != null && info.isConnected());
                }
            }
        } catch (NoSuchFieldError e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取时区名称
     */
    public static String getTimeZoneName() {
        // TimeZone.getDefault().getDisplayName(boolean, int) 第一个参数控制是否采用夏令时，第二个参数控制打印全称还是缩写
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * 设备型号: Build.MODEL
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static void setClipboardText(Context context, String text) {
        try {
            // Any failure, including a null context, is silently ignored, so the caller gets no
            // signal that the copy did not happen.
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode(""));
            clipboard.setText(text);
        } catch (Exception e) {
        }
    }

    /**
     * Sets the view's height to the size from getInternalDimensionSize on KitKat and above; a view
     * without layout params is left unchanged.
     */
    public static void applyInternalDimensionHeight(Context context, View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            // If the reflective lookup failed this is -1, which as a layout height equals
            // ViewGroup.LayoutParams.MATCH_PARENT.
            int height = getInternalDimensionSize(context);
            if (null != layoutParams) {
                layoutParams.height = height;
                v.setLayoutParams(layoutParams);
            }
        }
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager connectMgr = null;
        NetworkInfo mNetworkInfo = null;
        String netType = "";
        try {
            connectMgr = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
            mNetworkInfo = connectMgr.getActiveNetworkInfo();
            // No active network yields an empty string; an exception before any assignment, such
            // as a null context, also leaves it empty.
            if (mNetworkInfo == null) {
                return netType;
            }
            int nType = mNetworkInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = StringDecoder.decode("");
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                int nSubType = mNetworkInfo.getSubtype();
                // GPRS, EDGE, CDMA, 1xRTT and iDEN share one label; the UMTS, EVDO and HSPA
                // subtypes below share another; any other mobile subtype gets a third.
                if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS
                        || nSubType == TelephonyManager.NETWORK_TYPE_EDGE
                        || nSubType == TelephonyManager.NETWORK_TYPE_CDMA
                        || nSubType == TelephonyManager.NETWORK_TYPE_1xRTT
                        || nSubType == TelephonyManager.NETWORK_TYPE_IDEN) {
                    netType = StringDecoder.decode("");
                } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                        || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0
                        || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_A
                        || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                        || nSubType == TelephonyManager.NETWORK_TYPE_HSUPA
                        || nSubType == TelephonyManager.NETWORK_TYPE_HSPA) {
                    netType = StringDecoder.decode("");
                } else {
                    netType = StringDecoder.decode("");
                }
            } else {
                // Any connection type other than Wi-Fi or mobile gets its own label.
                netType = StringDecoder.decode("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netType;
    }

    /**
     * -1 marks "not resolved"; a failed lookup leaves it at -1, so the reflection is retried on
     * every later call.
     */
    private static int cachedDimensionSize = -1;

    public static int getInternalDimensionSize(Context activity) {
        if (cachedDimensionSize != -1) {
            return cachedDimensionSize;
        }

        Class<?> c = null;
        Object obj = null;
        Field mField = null;
        int x = 0;
        try {
            // Loads a class by name, instantiates it, reads a public field, parses its value as a
            // resource id and converts that dimension to pixels; any failure is logged and -1 is
            // returned.
            c = Class.forName(StringDecoder.decode(""));
            obj = c.newInstance();
            mField = c.getField(StringDecoder.decode(""));
            x = Integer.parseInt(mField.get(obj).toString());
            cachedDimensionSize = activity.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return cachedDimensionSize;
    }

    public static String getLocaleString(Context context) {
        Locale locale = Locale.getDefault();
        String mSimCountry = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (tm != null) {
                mSimCountry = tm.getSimCountryIso();
                // When the SIM reports a country, the language of the default locale is combined
                // with the SIM country, both lower-cased.
                if (mSimCountry != null && !mSimCountry.equals("")) {
                    mSimCountry = String.format(StringDecoder.decode(""),
                            locale.getLanguage().toLowerCase(), mSimCountry.toLowerCase());
                }
            }
        } catch (Throwable t) {
        }
        // Falls back to the locale's own country when there is no SIM country or the telephony
        // lookup threw.
        if (mSimCountry == null || mSimCountry.equals("")) {
            mSimCountry = String.format(StringDecoder.decode(""),
                    locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        if (null == mSimCountry) {
            mSimCountry = StringDecoder.decode("");
        }
        return mSimCountry;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSimCountryCode(Context context) {
        String mSimCountry = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (tm != null) {
                // A null ISO makes toLowerCase throw, which the Throwable catch absorbs so the
                // locale fallback below applies.
                mSimCountry = tm.getSimCountryIso().toLowerCase();
            }
        } catch (Throwable t) {
        }
        if (mSimCountry == null || mSimCountry.equals("")) {
            mSimCountry = Locale.getDefault().getCountry().toLowerCase();
        }
        return mSimCountry;
    }

    public static boolean isTargetBrand() {
        return getDeviceBrand().equals(TARGET_BRAND);
    }

    public static int getRomType() {
        // Above API 25 properties are read through reflection; on API 25 and below the properties
        // file is parsed instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            // On this branch group three is checked before group one, so a device matching both is
            // reported as ROM_TYPE_3.
            if (!TextUtils.isEmpty(getSystemProperty(KEY_GROUP_THREE_A, "")) || !TextUtils.isEmpty(getSystemProperty(KEY_GROUP_THREE_B, "")) || !TextUtils.isEmpty(getSystemProperty(KEY_GROUP_THREE_C, "")))
                return ROM_TYPE_3;
            if (!TextUtils.isEmpty(getSystemProperty(KEY_GROUP_ONE_A, "")) || !TextUtils.isEmpty(getSystemProperty(KEY_GROUP_ONE_B, "")) || !TextUtils.isEmpty(getSystemProperty(KEY_GROUP_ONE_C, "")))
                return ROM_TYPE_2;
            else if ((!TextUtils.isEmpty(getSystemProperty(PROP_KEY_MARKED, "")) && getSystemProperty(PROP_KEY_MARKED, "").contains(PROP_VALUE_MARKER))
                    || !TextUtils.isEmpty(getSystemProperty(KEY_GROUP_TWO_A, "")) || !TextUtils.isEmpty(getSystemProperty(KEY_GROUP_TWO_B, "")) || !TextUtils.isEmpty(getSystemProperty(KEY_GROUP_TWO_C, "")))
                return ROM_TYPE_5;
            else
                return ROM_TYPE_1;
        } else {
            FileInputStream fis = null;
            Properties props = null;
            try {
                // Opens a properties file relative to Environment.getRootDirectory(); here a key
                // counts when it is present at all, even if its value is empty.
                fis = new FileInputStream(new File(Environment.getRootDirectory(), StringDecoder.decode("")));
                props = new Properties();
                props.load(fis);
                // On this branch the order is group one, then the marked property or group two,
                // then group three, so a device matching groups one and three gets ROM_TYPE_2 here
                // but ROM_TYPE_3 on newer releases.
                if (props.getProperty(KEY_GROUP_ONE_A) != null || props.getProperty(KEY_GROUP_ONE_B) != null || props.getProperty(KEY_GROUP_ONE_C) != null)
                    return ROM_TYPE_2;
                else if ((props.getProperty(PROP_KEY_MARKED) != null && props.getProperty(PROP_KEY_MARKED).contains(PROP_VALUE_MARKER))
                        || props.getProperty(KEY_GROUP_TWO_A) != null || props.getProperty(KEY_GROUP_TWO_B) != null || props.getProperty(KEY_GROUP_TWO_C) != null)
                    return ROM_TYPE_5;
                else if (props.getProperty(KEY_GROUP_THREE_A) != null || props.getProperty(KEY_GROUP_THREE_B) != null || props.getProperty(KEY_GROUP_THREE_C) != null)
                    return ROM_TYPE_3;
                else
                    return ROM_TYPE_1;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs after every return in the try as well as after an exception, so the stream
                // is always closed once it was opened.
                try {
                    if (fis != null) fis.close();
                    if (props != null) props.clear();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Reached only after an exception, such as a missing or unreadable file.
            return ROM_TYPE_1;
        }
    }
}
