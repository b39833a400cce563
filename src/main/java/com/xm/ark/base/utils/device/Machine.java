/*
 * Collects device, network, locale and package facts for other modules through static methods,
 * most of which query an Android system service or the app's own package info. Identifiers and
 * slow lookups (Android ID, IMEI, MAC, location, install time, tablet flag, user-agent strings)
 * are kept in static fields. Once a usable value is cached, later calls return it without querying
 * the system or checking permissions again. Several lookups ask the IModuleSceneAdService from
 * ModuleService whether to override, skip or refuse a value. initUserAgent must run, and its
 * worker task finish, before the two user-agent getters return anything but null.
 */
package com.xm.ark.base.utils.device;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * 获取设备相关
 */
public class Machine {
    /**
     * True on API level 19 and above; evaluated once when the class loads.
     */
    public static final boolean IS_SDK_ABOVE_KITKAT = Build.VERSION.SDK_INT >= 19;
    /**
     * Cached {longitude, latitude} pair from the first successful getLocation call; longitude
     * comes first.
     */
    private static double[] sLocation;
    private static boolean sIsTablet;
    /**
     * Records that sIsTablet has been computed, because false is also a valid cached result.
     */
    private static boolean sCheckTablet;
    /**
     * null means not yet resolved. An empty string can be cached, and callers then get it back
     * without a new lookup.
     */
    private static String sAndroidId, sImei, sMac, sUserAgentWeb, sUserAgentHttp;
    /**
     * Zero means unresolved; a failed lookup stores 0 again, so the next call retries.
     */
    private static long sfirstInstallTime;

    /**
     * Maps the active connection to a label: one for Wi-Fi, one of several mobile labels chosen by
     * radio subtype, or a fallback. Returns an empty string when there is no active network or
     * when anything throws, since netString starts empty.
     */
    public static String buildNetworkState(Context context) {
        String netString = "";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo == null) {
                return "";
            }
            if ((activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI)) {
                netString = StringDecoder.decode("");
            } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // EDGE and GPRS share one label, the CDMA/EVDO/HSPA/UMTS family shares another,
                // and LTE has its own. Any subtype not listed falls to the default label.
                switch (activeNetInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        netString = StringDecoder.decode("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        netString = StringDecoder.decode("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netString = StringDecoder.decode("");
                        break;
                    default:
                        netString = StringDecoder.decode("");
                        break;
                }
            } else {
                // Reached for any active connection type that is neither Wi-Fi nor mobile.
                netString = StringDecoder.decode("");
            }
        } catch (Exception e) {
        }
        return netString;
    }

    /**
     * 版本名
     */
    public static String buildVersion(Context context) {
        // Stays empty if the package lookup throws.
        String buildVersion = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            buildVersion = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildVersion;
    }

    /**
     * 版本号
     */
    public static int buildVersionCode(Context context) {
        // Returns 0 when the lookup fails, so callers cannot tell a failure from a real version
        // code of 0.
        int version = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取AndroidId
     *
     * @param context 上下文
     */
    public static String getAndroidId(Context context) {
        // In debug mode, the service's product id is passed to AndroidIdUtils for an override
        // value, which is returned without touching the cache. The normal path runs only when the
        // override is empty.
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        if (adService != null && adService.isDebug()) {
            String androidId = AndroidIdUtils.getAndroidId(context, adService.getPrdId());
            if (!TextUtils.isEmpty(androidId)) {
                return androidId;
            }
        }
        // The cache is checked after the debug override, so an override takes precedence. It is
        // checked before the disable flag, so a value cached earlier is still returned after the
        // service disables Android ID.
        if (sAndroidId != null) {
            return sAndroidId;
        }
        if (adService != null && adService.isDisableAndroidId()) {
            return "";
        }
        // The value is returned even when it is empty or null. This method stores it only when it
        // is non-empty.
        String andoroidId = getDeviceAndroidId(context);
        if (!TextUtils.isEmpty(andoroidId)) {
            sAndroidId = andoroidId;
        }
        return andoroidId;
    }

    /**
     * Returns the SIM operator code, or the decoded default when the context is null or the
     * telephony call throws.
     */
    public static String getCnUser(Context context) {
        String cnuser = StringDecoder.decode("");
        try {
            if (null != context) {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
                cnuser = manager.getSimOperator();
            }
        } catch (Throwable e) {

        }
        return cnuser;

    }

    //不走容器s2s AndroidId
    public static String getDeviceAndroidId(Context context) {
        // Shares the sAndroidId cache with getAndroidId but has no debug override.
        if (sAndroidId != null) {
            return sAndroidId;
        }
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        if (adService != null && adService.isDisableAndroidId()) {
            return "";
        }

        // The secure setting is cached as is. A null result leaves the cache unset, so the setting
        // is read again on the next call.
        if (context != null) {
            String androidID = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
            sAndroidId = androidID;
            return androidID;
        }
        // A missing context yields null rather than an empty string.
        return null;
    }

    /**
     * 获取Display
     *
     * @return display
     */
    public static String getDisplay(Context context) {
        // Joins pixel width and height with a decoded separator, width first.
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels; // 屏幕宽度（像素）
        int height = metric.heightPixels; // 屏幕高度（像素）
        return width + StringDecoder.decode("") + height;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getDisplayWidth(Context context) {
        // Reads the same default-display metrics as getDisplay and keeps only the width.
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels; // 屏幕宽度（像素）
        return width;
    }

    /**
     * 获取屏幕高度
     */
    public static int getDisplayHeight(Context context) {
        // Reads the same default-display metrics as getDisplay and keeps only the height.
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        windowManager.getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels; // 屏幕高度（像素）
        return height;
    }

    /**
     * 获取IMEI
     *
     * @return imei
     */
    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {
        // A cached value, even an empty one, is returned without rechecking the SDK level or
        // permission; only non-empty values are logged.
        if (sImei != null) {
            if (!TextUtils.isEmpty(sImei)) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + sImei);
            }
            return sImei;
        }
        String result = null;
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        // On API 29 and above the identifier cannot be read, so an empty string is cached and
        // returned.
        if (Build.VERSION.SDK_INT >= 29) {
            //sdk29->android10.0 读取不到imei
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode(""));
            result = "";
        } else if (adService.isOnlyPreInit() || ContextCompat.checkSelfPermission(context,
                StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission, or when the service is in pre-init-only mode, result stays
            // null and null is stored, so the next call tries again.
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            // getImei exists from API 26; older levels use getDeviceId.
            if (Build.VERSION.SDK_INT >= 26) {
                result = tm.getImei();
            } else {
                result = tm.getDeviceId();
            }
            if (result == null) {
                sImei = "";
                LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + result);
            }
        }
        // Stores whatever the chosen branch produced: empty on API 29+, null when blocked,
        // otherwise the telephony value.
        sImei = result;
        return result;
    }

    /**
     * Returns the subscriber id when the checked permission is granted, otherwise a decoded
     * default. Nothing is cached, so each call asks TelephonyManager again.
     */
    public static String getIMSI(Context context) {
        String result;
        if (ContextCompat.checkSelfPermission(context,
                StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            result = StringDecoder.decode("");
        } else {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            result = tm.getSubscriberId();
        }
        return result;
    }

    public static long getInstallTime(Context context) {
        // Only a positive time counts as cached.
        if (sfirstInstallTime > 0) {
            return sfirstInstallTime;
        }
        PackageManager pm = context.getPackageManager();
        long firstInstallTime = 0;
        try {
            firstInstallTime = pm.getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        sfirstInstallTime = firstInstallTime;
        return firstInstallTime;
    }

    /**
     * 获取地理位置
     */
    public static double[] getLocation(Context context) {
        // Once a fix is cached it keeps being returned, even if permission is later revoked.
        if(sLocation != null){
            return sLocation;
        }
        // Runtime permissions apply from API 23. The method gives up only when neither checked
        // permission is held, so either one is enough.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
        }
        if (!isLocationServiceOpen(context)) {
            return null;
        }
        LocationManager lm = (LocationManager) context.getSystemService(StringDecoder.decode(""));
        // 不可能所有手机都支持GPS,所以要同时使用GPS和网络
        Location bestLocation = null;

        // Asks every enabled provider for its last known fix and keeps the one with the smallest
        // accuracy radius; fixes of 30 m and 12 m yield the 12 m one. No fresh fix is requested,
        // so a device with no stored fix gets null.
        List<String> providers = lm.getProviders(true);
        for (String p : providers) {
            Location l = lm.getLastKnownLocation(p);
            if (null == l) {
                continue;
            }
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        if (null != bestLocation) {
            // Longitude is stored first, latitude second.
            sLocation = new double[]{bestLocation.getLongitude(), bestLocation.getLatitude()};
            return sLocation;
        }
        return null;
    }

    /**
     * 获取Mac
     *
     * @return Mac
     */
    public static String getMac(Context context) {
        if (sMac != null) {
            return sMac;
        }
        String realMac;
        // Picks the lookup by API level: below 23 through WifiManager, exactly 23 through a shell
        // command, 24 and above by scanning network interfaces.
        if (Build.VERSION.SDK_INT < 23) {
            // 6.0以下
            realMac = getMacDefault(context);
        } else if (Build.VERSION.SDK_INT < 24) {
            // 7.0以下
            realMac = getMacAddress();
        } else {
            // 7.0以上
            realMac = getMacFromHardware();
        }
        // A null result is not cached and will be looked up again; an empty string is cached.
        if (realMac != null) {
            sMac = realMac;
        }
        return realMac;
    }

    /**
     * Android 6.0
     *
     * @return mac
     */
    private static String getMacAddress() {
        // Runs a decoded shell command and takes the first line of its output, trimmed. Returns
        // null if the command prints nothing or an IOException occurs.
        String macAddress = null;
        try {
            Process pp = Runtime.getRuntime().exec(StringDecoder.decode(""));
            InputStreamReader isr = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(isr);
            String line = "";
            // The loop ends after one readLine: a non-null line is kept and breaks out, and a null
            // line ends the loop at the next check.
            while (true) {
                if (line == null) {
                    break;
                }
                line = input.readLine();
                if (line != null) {
                    macAddress = line.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return macAddress;
    }

    /**
     * 过时mac获取
     */
    private static String getMacDefault(Context context) {
        // A null context gives an empty string, while unreadable connection info gives null, which
        // getMac leaves uncached.
        if (context == null) {
            return "";
        }
        String mac = null;
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            return null;
        }
        mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            // Upper-cased with a fixed locale, so the result does not depend on the device
            // language.
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    /**
     * Android 7.0以上
     *
     * @return mac
     */
    private static String getMacFromHardware() {
        try {
            Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();
            NetworkInterface nif;
            // 找不到匹配的网卡时 nextElement 抛出异常，返回空串
            do {
                // Walks the interfaces until one matches the decoded interface name, ignoring
                // case.
                nif = all.nextElement();
                if (nif == null) {
                    return "";
                }
            } while (!nif.getName().equalsIgnoreCase(StringDecoder.decode("")));
            byte[] macBytes = nif.getHardwareAddress();
            if (macBytes == null) {
                return "";
            }
            StringBuilder res1 = new StringBuilder();
            // Each byte is formatted with a decoded pattern, and the final character of the joined
            // text is then removed.
            for (byte b : macBytes) {
                res1.append(String.format(StringDecoder.decode(""), b));
            }
            // Skips the deletion when nothing was appended, which would otherwise delete at index
            // -1.
            if (!TextUtils.isEmpty(res1)) {
                res1.deleteCharAt(res1.length() - 1);
            }
            return res1.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取可使用的CPU核心数
     *
     * @return CPU核心数
     */
    public static int getNumberOfCPUCores() {
        // Counts the processors currently available to the JVM, a number that can change while the
        // app runs.
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Stays null until the worker task started by initUserAgent has run.
     */
    public static String getUserAgentHttp() {
        return sUserAgentHttp;
    }

    public static String getUserAgentWeb() {
        return sUserAgentWeb;
    }


    /**
     * Returns at once if either value is already set. Otherwise both values are read on a global
     * worker thread, so a read right after this call can still see null. Two calls made before the
     * worker finishes both schedule a task.
     */
    public static void initUserAgent(Context context) {
        if (sUserAgentWeb != null || sUserAgentHttp != null) {
            return;
        }
        ThreadUtils.runInGlobalWorkThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reads a JVM system property named by a decoded key, then the WebView default
                    // agent for this context. If the WebSettings call throws, only sUserAgentHttp
                    // has been set.
                    sUserAgentHttp = System.getProperty(StringDecoder.decode(""));
                    sUserAgentWeb = WebSettings.getDefaultUserAgent(context);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 判断位置功能是否打开
     *
     * @return {@code true}为打开{@code false}为关闭
     */
    private static boolean isLocationServiceOpen(Context context) {
        // True when either of the two named providers is enabled.
        LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(""));
        boolean providerEnabled = locationManager.isProviderEnabled(StringDecoder.decode(""));
        boolean otherProviderEnabled = locationManager.isProviderEnabled(StringDecoder.decode(""));
        return providerEnabled || otherProviderEnabled;
    }

    /**
     * True only for an active network that reports connected. A null context, a missing service or
     * an exception yields false.
     */
    public static boolean isNetworkOK(Context context) {
        boolean result = false;
        try {
            if (null != context) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
                if (manager != null) {
                    NetworkInfo netinfo = manager.getActiveNetworkInfo();
                    if (netinfo != null && netinfo.isConnected()) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 检查开发者选项是否打开
     */
    public static boolean isOpenDevelopmentSettings(Context context) {
        // Reads a secure setting as an int, defaulting to 0 when it is absent, and treats any
        // non-zero value as on.
        return Settings.Secure.getInt(context.getContentResolver(),
                StringDecoder.decode(""), 0) != 0;
    }

    /**
     * 检查USB调试是否打开
     *
     * @return true: 打开 false: 关闭
     */
    public static boolean isOpenUsbDebug(Context context) {
        // Same rule as isOpenDevelopmentSettings: the setting defaults to 0 when absent, and any
        // non-zero value means on.
        return Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(""), 0) != 0;
    }

    /**
     * 判断是否是平板
     *
     * @param context 上下文
     * @return 是否是平板
     */
    private static boolean isPad(Context context) {
        // Masks screenLayout down to its size bits and compares with LARGE. Because the size
        // constants are ordered, both large and xlarge screens count as tablets.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 判断是否已授予统计访问权限
     */
    public static boolean isStatAccessPermissionSet(Context context) {
        // Below API 19 there is no AppOpsManager, and access is assumed granted.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo;

                applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
                appOpsManager.checkOpNoThrow(StringDecoder.decode(""),
                        applicationInfo.uid, applicationInfo.packageName);
                // Only MODE_ALLOWED counts; any other mode returns false.
                int mode = appOpsManager.checkOpNoThrow(StringDecoder.decode(""),
                        applicationInfo.uid, applicationInfo.packageName);
                return mode == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * 判断当前设备是平板还是手机
     *
     * @param context 上下文
     * @return 是否是平板
     */
    public static boolean isTablet(Context context) {
        // 如果已经判断过了，就用保存的值
        if (sCheckTablet) {
            // Computed once per process and reused afterwards, so later configuration changes are
            // not reflected.
            return sIsTablet;
        } else {
            sCheckTablet = true;
            sIsTablet = isPad(context);
            return sIsTablet;
        }
    }

    /**
     * True only when the active network is connected and is Wi-Fi; any failure yields false.
     */
    public static boolean isWifiEnable(Context context) {
        boolean result = false;
        try {
            if (null != context) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
                if (manager != null) {
                    NetworkInfo netinfo = manager.getActiveNetworkInfo();
                    if (netinfo != null && netinfo.isConnected()) {
                        if (netinfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            return true;
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Formats the default locale's language with the SIM country, both lowercased, using a decoded
     * pattern. For example, language "EN" with SIM country "GB" passes "en" and "gb".
     */
    public static String language(Context context) {
        Locale locale = Locale.getDefault();
        String largeStr = null;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (manager != null) {
                largeStr = manager.getSimCountryIso();
                if (largeStr != null && !largeStr.equals("")) {
                    largeStr = String.format(StringDecoder.decode(""), locale.getLanguage().toLowerCase(), largeStr.toLowerCase());
                }
            }
        } catch (Throwable localThrowable) {

        }
        // With no SIM country, the locale's own country is used in the same format instead.
        if (largeStr == null || largeStr.equals("")) {
            largeStr = String.format(StringDecoder.decode(""), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        if (largeStr == null) {
            largeStr = StringDecoder.decode("");
        }
        return largeStr;
    }


    /**
     * 当前使用的语言
     */
    public static String local(Context context) {
        // Returns the SIM country ISO as reported, or the default locale's country lowercased when
        // the SIM gives none.
        String largeStr = null;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (manager != null) {
                largeStr = manager.getSimCountryIso();
            }
        } catch (Throwable localThrowable) {

        }
        if (largeStr == null || largeStr.equals("")) {
            Locale locale = Locale.getDefault();
            String country = locale.getCountry();
            return country.toLowerCase();
        }
        return largeStr;
    }

    /**
     * Equivalent to userA(true).
     */
    public static boolean singularUserA() {
        return userA(true);
    }

    /**
     * Sorts users into two groups by the parity of the last character code of the identifier from
     * NetSeverUtils.getAndroidId. An empty identifier or a missing application returns false
     * whatever isA is.
     */
    public static boolean userA(boolean isA) {
        Application application = ModuleService.getService(IModuleSceneAdService.class).getApplication();
        String imei = application == null ? "" : NetSeverUtils.getAndroidId(application);
        if (TextUtils.isEmpty(imei)) {
            return false;
        }
        // The code is odd or even. "7" (55) and "a" (97) keep isA, while "4" (52) returns !isA.
        char userA = imei.charAt(imei.length() - 1);
        boolean isUserA = isA;
        if (userA % 2 != 1) {
            isUserA = !isA;
        }

        LogUtils.logd(null, StringDecoder.decode("") + userA + StringDecoder.decode(""));
        return isUserA;
    }
}
