/*
 * Static helpers that ask the PackageManager, ActivityManager and UsageStatsManager about
 * installed packages, running processes, tasks and services. They also build and start intents for
 * installing a file, opening store pages, settings screens, the browser, camera and dialer. Most
 * methods catch exceptions and return a fallback value (null, 0, "" or false), so callers get a
 * value rather than a crash. Most launchers pass through startActivitySafely, which turns a failed
 * start into false. The only shared state is the install time cached by getUserInstallTime, and
 * every constant string (actions, keys, paths, service names) comes from StringDecoder at runtime.
 */
package com.xm.ark.base.utils.device;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.base.utils.ActivityUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Description：app相关信息工具类
 */
public class AppUtils {

    /**
     * Cache for getUserInstallTime, kept for the life of the process. A value of 0 means not yet
     * read, so a failed lookup leaves it at 0 and the next call tries again.
     */
    private static long sInstallTime = 0L;

    /**
     * Always returns an intent carrying the NEW_TASK and read-URI-grant flags. Data and type are
     * attached only when context is non-null and file is an existing regular file; otherwise only
     * action and flags are set. file must be non-null whenever context is non-null, because
     * exists() is called on it.
     */
    public static Intent createInstallIntent(Context context, File file) {
        Intent installIntent = new Intent(StringDecoder.decode(""));
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (context != null && file.exists() && file.isFile()) {
            Uri uriForFile = null;
            int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
            // Both the app's targetSdkVersion and the device API level must be at least 24 to take
            // the FileProvider branch. For example, target 23 on an API 30 device still uses
            // Uri.fromFile. The authority is the package name plus a decoded suffix, and it must
            // match a FileProvider configured for the app, or getUriForFile throws.
            if (targetSdkVersion >= 24 && Build.VERSION.SDK_INT >= 24) {
                // 增加对Android 7.0及以上安装应用的支持
                uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(""), file);
            } else {
                uriForFile = Uri.fromFile(file);
            }
            // 设置安装文件的 Uri 与类型
            installIntent.setDataAndType(uriForFile, StringDecoder.decode(""));
        }
        return installIntent;
    }

    /**
     * 获取所有安装的非系统应用包名信息
     *
     * @param context
     * @return
     */
    public static List<String> getAllInstallPackage(Context context) {

        // A null context yields null rather than an empty list, so callers must handle both.
        if (context == null) {
            return null;
        }

        PackageManager packageManager = null;
        List<PackageInfo> packageInfos = null;
        packageManager = context.getPackageManager();
        packageInfos = packageManager.getInstalledPackages(0);

        List<String> packageNames = new ArrayList<String>();
        // Keeps only packages whose FLAG_SYSTEM bit is clear in applicationInfo.flags. Order
        // follows whatever getInstalledPackages returns.
        for (PackageInfo packageInfo : packageInfos) {
            // 判断系统/非系统应用
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) // 非系统应用
            {
                packageNames.add(packageInfo.packageName);
            }
        }

        return packageNames;
    }

    /**
     * 获取安装包第一次安装时间
     *
     * @param context
     * @return
     */
    public static long getAppFirstLaunchTime(Context context) {

        long nTime = 0;
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(context, StringDecoder.decode(""));

        nTime = sharePrefenceUtils.getLong(StringDecoder.decode(""));

        // Despite its Javadoc, this records the first time this method sees no stored value, not
        // the real install time. A stored 0 counts as absent: the current time is saved and
        // returned, and later calls return that same stamp. Compare getUserInstallTime, which
        // reads the PackageManager's firstInstallTime.
        if (nTime == 0) {
            nTime = System.currentTimeMillis();
            sharePrefenceUtils.putLong(StringDecoder.decode(""), nTime);
        }

        return nTime;
    }

    /**
     * 获取应用程序图标
     *
     * @param context     上下文
     * @param pakageName: 应用程序包名
     * @return Drawable
     */
    public static Drawable getAppIcon(Context context, String pakageName) {
        Drawable drawable = null;
        // Returns null for null arguments, an unknown package (the lookup's NameNotFoundException
        // is caught below) or an out-of-memory failure while decoding the icon.
        if (context == null || pakageName == null) {
            return drawable;
        }
        PackageManager pm;
        try {
            pm = context.getPackageManager();
            ApplicationInfo appinfo = pm.getApplicationInfo(pakageName, 0);
            drawable = appinfo.loadIcon(pm);
        } catch (Exception e) {
            e.printStackTrace();
            return drawable;
        } catch (OutOfMemoryError e) {
            return drawable;
        }
        return drawable;
    }

    /**
     * Returns ApplicationInfo.icon, a resource id that belongs to that package's resources, not
     * this app's. It is 0 for null input, an unknown package or any failure.
     */
    public static int getAppIconRes(Context context, String pakageName) {
        if (context == null || pakageName == null) {
            return 0;
        }
        int iconRes = 0;
        PackageManager pm;
        try {
            pm = context.getPackageManager();
            ApplicationInfo appinfo = pm.getApplicationInfo(pakageName, 0);
            iconRes = appinfo.icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            return iconRes;
        }
        return iconRes;
    }

    /**
     * 获取应用程序名称
     *
     * @param context     上下文
     * @param pakageName: 应用程序包名
     * @return String
     */
    public static String getAppName(Context context, String pakageName) {
        // Context is not null-checked here. A null context throws inside the try and is caught, so
        // the result is "". An unknown package also gives "".
        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(pakageName, 0);
            appName = packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * 获取应用程序的版本号
     *
     * @param context     上下文
     * @param pakageName: 应用程序包名
     * @return int
     */
    public static int getAppVersionCode(Context context, String pakageName) {

        int versionCode = 0;

        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            // 获取指定包名的包信息
            PackageInfo packInfo = packageManager.getPackageInfo(pakageName, 0);
            // Stays 0 when the package is not installed, because the lookup exception is caught
            // below.
            versionCode = packInfo.versionCode;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * 获取应用程序的版本名称
     *
     * @param context     上下文
     * @param pakageName: 应用程序包名
     * @return String
     */
    public static String getAppVersionName(Context context, String pakageName) {

        String strVersionName = "";

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo appinfo = packageManager.getPackageInfo(pakageName, 0);
            // versionName may itself be null in a package, so the result can be null even when no
            // exception occurs.
            strVersionName = appinfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return strVersionName;
    }

    /**
     * Loads the icon of one activity component rather than the whole application. It returns null
     * for null input, a component that cannot be found, or out of memory.
     */
    public static Drawable getComponentIcon(Context context, ComponentName component) {
        if (context == null || component == null) {
            return null;
        }
        Drawable drawable = null;
        try {
            drawable = context.getPackageManager().getActivityIcon(component);
        } catch (Exception e) {
            e.printStackTrace();
            return drawable;
        } catch (OutOfMemoryError e) {
            return drawable;
        }
        return drawable;
    }

    /**
     * 获取当前进程名
     *
     * @return 进程名
     */
    public static String getCurProcessName(Context context) {
        // Tries sources in order and stops at the first usable answer: Application.getProcessName
        // on API 28+, then a file read by pid, then the ActivityManager process list, then
        // reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//若API 不低于28（Android 9.0）
            String procName = Application.getProcessName();
            if (!TextUtils.isEmpty(procName)) {
                return procName;
            }
        }

        try {

            // The path is two decoded pieces joined around this process's pid. Only the first line
            // is read and trimmed. An empty file makes readLine return null, and the resulting
            // exception is caught so the method falls through to the next source.
            File file = new File(StringDecoder.decode("") + android.os.Process.myPid() + StringDecoder.decode(""));
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            String processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();

            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int pid = android.os.Process.myPid();
        // The service name passed to getSystemService is decoded and cast to ActivityManager.
        // context must be non-null from here on, as nothing below is inside a try.
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        List<ActivityManager.RunningAppProcessInfo> rapis = mActivityManager.getRunningAppProcesses();
        // If the list exists but has no entry with this pid, the method returns null without
        // trying reflection. The reflection fallback runs only when the list itself is null.
        if (rapis != null) {
            for (ActivityManager.RunningAppProcessInfo rapi : rapis) {
                if (rapi.pid == pid) {
                    return rapi.processName;
                }
            }
            return null;
        }
        return getCurrentProcessNameByActivityThread();
    }

    /**
     * 获取当前进程的名字
     *
     * @return
     */
    public static String getCurrentProcessNameByActivityThread() {
        String processName = null;
        Method declaredMethod = null;
        try {
            // Loads a class by decoded name without initializing it, using the framework class
            // loader. It then invokes a no-argument method with a null receiver, so the method
            // must be static. Any Throwable is swallowed, and a missing class or method, or a
            // non-String result, all give null.
            declaredMethod = Class.forName(StringDecoder.decode(""), false, Application.class.getClassLoader())
                    .getDeclaredMethod(StringDecoder.decode(""), (Class[]) new Class[0]);
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(null, new Object[0]);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
        }
        return processName;
    }

    /**
     * 获取intent
     *
     * @param pkgname
     * @param context
     * @return
     */
    public static Intent getIntentForPkgname(String pkgname, Context context) {
        // getLaunchIntentForPackage also returns null when the package is missing or has no
        // launcher entry, so null does not mean only bad arguments.
        if (pkgname == null || context == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        return pm.getLaunchIntentForPackage(pkgname);
    }

    /**
     * 获取SD卡目录
     *
     * @return
     */
    public static String getSdcardDir() {
        // The storage state is compared case-insensitively with a decoded state string. Any other
        // state returns null instead of a path.
        if (Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(""))) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    /**
     * 获取应用首次安装时间，并缓存结果
     *
     * @return
     */
    public static long getUserInstallTime(Context context) {
        // After the first successful lookup, the cached firstInstallTime is returned without
        // touching the PackageManager again.
        if (sInstallTime != 0) {
            return sInstallTime;
        }
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            long firstInstallTime = pi.firstInstallTime;
            // lastUpdateTime is read only for the log line. Only firstInstallTime is cached and
            // returned, and an unknown package leaves the result at 0.
            long lastInstallTime = pi.lastUpdateTime;
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + firstInstallTime + StringDecoder.decode("") + lastInstallTime);
            sInstallTime = firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sInstallTime;
    }

    /**
     * 跳转到辅助功能设置界面
     *
     * @param context
     */
    public static void gotoAccessibilitySettings(Context context) {
        // NEW_TASK lets this start from a non-Activity context such as the application context. A
        // missing settings screen is swallowed by startActivitySafely.
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

    /**
     * 打开系统浏览器
     *
     * @param context
     * @param url
     * @return
     */
    public static boolean gotoBrowser(Context context, String url) {
        // Returns true only when startActivity returns without throwing. No handler for the URI,
        // or a null context, both throw inside the try and give false.
        if (url == null)
            return false;
        boolean success = false;
        Uri uri = Uri.parse(url);
        if (uri != null) {
            Intent it = new Intent(StringDecoder.decode(""), uri);
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(it);
                success = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * 跳转到相机界面
     *
     * @param context
     */
    public static void gotoCamera(Context context) {
        // When the permission is missing, it is requested with request code 1001, but only if
        // context is an Activity; other contexts do nothing. The answer arrives in that activity's
        // onRequestPermissionsResult, and nothing here opens the camera afterwards.
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            if (context instanceof Activity) {
                ActivityCompat.requestPermissions(((Activity) context), new String[]{StringDecoder.decode("")}, 1001);
            }
        } else {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Unlike most goto methods, this calls startActivity directly, so a missing handler
            // throws to the caller.
            context.startActivity(intent);
        }
    }

    /**
     * 去googlePlay
     *
     * @param context
     * @param packageName
     */
    public static void gotoGooglePlay(Context context, String packageName) {
        // The first URI is built from a decoded prefix plus packageName. It is used only if some
        // activity resolves it.
        Uri uri = Uri.parse(StringDecoder.decode("") + packageName);
        Intent googlePlayIntent = new Intent(StringDecoder.decode(""));
        googlePlayIntent.setData(uri);
        googlePlayIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no handler resolves the first URI, a second decoded prefix is tried with the same
        // action. When neither resolves, nothing happens and no failure is reported.
        if (googlePlayIntent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, googlePlayIntent);
        } else {
            googlePlayIntent.setData(Uri.parse(StringDecoder.decode("") + packageName));
            googlePlayIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (googlePlayIntent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, googlePlayIntent);
            }
        }
    }

    /**
     * 执行安装操作
     *
     * @param context
     * @param file
     * @return
     */
    public static boolean gotoInstall(Context context, File file) {
        // context must be non-null, since getApplicationContext is called on it outside any try.
        // Starting from the application context works because createInstallIntent always sets
        // NEW_TASK. Returns false if the start throws.
        Intent intent = createInstallIntent(context, file);
        return startActivitySafely(context.getApplicationContext(), intent);
    }

    /**
     * 通过闹钟启动安装页（后台时也能打开）
     */
    public static void gotoInstallByAlarm(Context context, File file) {
        Intent intent = createInstallIntent(context, file);
        // Hands the intent to ActivityUtils.startActivityByAlarm, and no success or failure is
        // returned. The install intent has data only if the file checks in createInstallIntent
        // passed.
        ActivityUtils.startActivityByAlarm(context.getApplicationContext(), intent);
    }

    /**
     * 跳转应用市场并评分
     *
     * @param context
     */
    public static void gotoMarketRate(Context context) {
        // Uses the same two-step fallback as gotoGooglePlay, but with this app's own package name.
        // It does nothing if neither URI resolves.
        Uri uri = Uri.parse(StringDecoder.decode("") + context.getPackageName());
        Intent market = new Intent(StringDecoder.decode(""));
        market.setData(uri);
        market.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (market.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, market);
        } else {
            market.setData(Uri.parse(StringDecoder.decode("") + context.getPackageName()));
            market.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (market.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, market);
            }
        }
    }

    /**
     * 跳转到拨号界面
     *
     * @param context
     */
    public static void gotoPhoneCall(Context context) {
        // The decoded action is started directly, so a missing handler or a null context throws to
        // the caller.
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转使用统计设置界面
     *
     * @param context
     */
    public static void gotoUsageSetting(Context context) {
        // Opens the settings screen whose decoded action is fixed here. Failure to start is
        // swallowed by startActivitySafely.
        Intent usageSettings = new Intent(StringDecoder.decode(""));
        usageSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, usageSettings);
    }

    /**
     * Builds an explicit intent with only the component set. It returns true when the
     * PackageManager resolves at least one activity for it, so a service or receiver component
     * gives false.
     */
    public static boolean isActivity(Context context, ComponentName component) {
        if (context == null || component == null) {
            return false;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(component);
            // Any exception during the query is caught below and counted as false, the same as an
            // empty result.
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
            if (list == null || list.isEmpty()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Compares className with the full class name of the top activity of the most recent task.
     * Since API 21, getRunningTasks returns only the caller's own tasks.
     */
    public static boolean isActivityTop(Context context, String className) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
            // An empty list throws on get(0), and a null topActivity also throws. Both are caught
            // and treated as false.
            String cn = list.get(0).topActivity.getClassName();
            if (cn.equals(className))
                return true;
            else
                return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断App是否在前台
     */
    public static boolean isAppForeground(Context context) {
        // Only the process whose name equals the package name, which is the main process, is
        // checked. Processes named with a suffix never match. Only importance exactly FOREGROUND
        // gives true, so a merely VISIBLE app returns false here, unlike isBackground.
        try {
            ActivityManager manager = (ActivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
            if (manager == null) {
                return false;
            }
            List<ActivityManager.RunningAppProcessInfo> appProcesses = manager.getRunningAppProcesses();
            if (appProcesses == null) {
                return false;
            }
            String packageName = context.getPackageName();

            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // Stops at the first process with a matching name and returns its importance
                // check. If no process matches, the loop ends and the method falls through to
                // false.
                if (appProcess.processName.equals(packageName)) {
                    return appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }

            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 判断相应包名的APP是否安装
     */
    public static boolean isAppInstall(Context context, String packageName) {

        // getPackageInfo throws NameNotFoundException for an unknown package. The empty catch
        // leaves packageInfo null, so the result is false.
        if (context == null || packageName == null) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        return packageInfo != null;
    }

    /**
     * App是否在后台运行
     */
    public static boolean isBackground() {
        // Starts at true and keeps it when no process matches. The application context comes from
        // BaseApplicationProxy, so no caller context is needed.
        boolean isBackground = true;

        ActivityManager activityManager = (ActivityManager) BaseApplicationProxy.getContext().getSystemService(StringDecoder.decode(""));
        if (activityManager != null) {
            String packageName = BaseApplicationProxy.getContext().getPackageName();
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null) {
                return true;
            }

            // 以最后一个匹配的进程为准：仅前台或可见时视为不在后台
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess != null && appProcess.processName.equals(packageName)) {
                    int importance = appProcess.importance;
                    // && binds tighter than ||, so this reads BACKGROUND || (not FOREGROUND && not
                    // VISIBLE). The first term is already implied by the second, so the result is
                    // true whenever importance is neither FOREGROUND nor VISIBLE. For example,
                    // IMPORTANCE_SERVICE gives true and IMPORTANCE_VISIBLE gives false.
                    isBackground = importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND
                            || importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            && importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                }
            }
        }
        return isBackground;
    }

    /**
     * The null check is also covered by TextUtils.isEmpty. An empty package name returns false
     * before any query is made.
     */
    public static boolean isEmailApp(Context context, String packagename) {
        if (packagename == null || TextUtils.isEmpty(packagename)) {
            return false;
        }
        boolean isEmailApp = false;
        Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("")));
        // Queries activities that handle a decoded action and URI, restricted to
        // MATCH_DEFAULT_ONLY. It returns true at the first one whose package equals packagename.
        List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : apps) {
            ActivityInfo activity = info.activityInfo;
            if (activity != null && packagename.equals(activity.packageName)) {
                LogUtils.logd(StringDecoder.decode(""), info.activityInfo.packageName);
                return true;
            }
        }
        return isEmailApp;
    }

    /**
     * 是否安装了alipay。
     *
     * @return
     */
    public static boolean isInstallAlipay(Context context) {
        // Returns true when resolveActivity finds any activity for the decoded action and URI
        // pair, and false when it returns null.
        Uri uri = Uri.parse(StringDecoder.decode(""));
        Intent it = new Intent(StringDecoder.decode(""), uri);
        ComponentName componentName = it.resolveActivity(context.getPackageManager());
        if (componentName != null) {
            return true;
        }
        return false;
    }

    /**
     * Lists every activity matching a decoded action and category. It returns true if any of them
     * belongs to packageName, skipping entries that have no activityInfo or package name.
     */
    public static boolean isLaunchApp(String packageName, Context context) {
        if (packageName == null || context == null) {
            return false;
        }
        PackageManager pckMan = context.getPackageManager();
        Intent intent = new Intent();
        // The category is added before the action is set. The order does not matter, since
        // queryIntentActivities matches against both together.
        intent.addCategory(StringDecoder.decode(""));
        intent.setAction(StringDecoder.decode(""));

        List<ResolveInfo> infos = pckMan.queryIntentActivities(intent, 0);
        if (infos != null) {
            for (ResolveInfo info : infos) {
                ActivityInfo activityInfo = info.activityInfo;
                if (activityInfo == null)
                    continue;
                String name = activityInfo.packageName;
                if (name == null)
                    continue;
                if (name.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks the package of the top activity in the most recent task. A null topActivity throws,
     * is caught, and gives false, as does any other failure.
     */
    public static boolean isOnForeground(Context context, String pkgName) {
        if (context == null || pkgName == null) {
            return false;
        }

        try {
            ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
            if (!list.isEmpty()) {
                ComponentName cn = list.get(0).topActivity;
                if (cn.getPackageName().equals(pkgName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * 判断是否有使用权限
     *
     * @param context
     * @return
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean isOpenUsageState(Context context) {
        // Queries yearly-bucketed usage stats covering the past year up to now. A non-empty list
        // is taken as proof that usage access is granted. A null result from queryUserState also
        // counts as not granted.
        Calendar calendar = Calendar.getInstance();
        long ts = calendar.getTimeInMillis();
        calendar.add(Calendar.YEAR, -1);
        List<UsageStats> queryUsageStats = queryUserState(context, UsageStatsManager.INTERVAL_YEARLY, calendar.getTimeInMillis(), ts);
        return (queryUsageStats != null && queryUsageStats.size() > 0);
    }

    /**
     * Returns true when any process reported by getRunningAppProcesses has this pid. context must
     * be non-null, since nothing here is inside a try.
     */
    public static boolean isProcessAlive(Context context, int pid) {

        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = activityManager.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo appProcessInfo : runningAppProcessInfoList) {
            if (appProcessInfo.pid == pid) {
                return true;
            }
        }
        return false;
    }

    /**
     * 服务是否运行
     *
     * @param context
     * @param className
     * @return
     */
    public static boolean isServiceWorked(Context context, String className) {
        // Asks for at most 100 running services, so a service past that count is never seen.
        ActivityManager myManager = (ActivityManager) context.getApplicationContext()
                .getSystemService(StringDecoder.decode(""));
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager
                .getRunningServices(100);
        // Compares each entry's full class name exactly with className, skipping entries whose
        // service component is null.
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service == null) {
                continue;
            }
            if (runningService.get(i).service.getClassName().toString().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSmsApp(Context context, String packagename) {
        if (packagename == null || TextUtils.isEmpty(packagename)) {
            return false;
        }
        boolean isSmsApp = false;
        Intent smsIntent = new Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("")));
        List<ResolveInfo> smsApps = context.getPackageManager().queryIntentActivities(smsIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : smsApps) {
            ActivityInfo activity = info.activityInfo;
            if (activity != null && packagename.equals(activity.packageName)) {
                LogUtils.logd(StringDecoder.decode(""), info.activityInfo.packageName);
                return true;
            }
        }
        return isSmsApp;
    }

    /**
     * 启动指定包名的app
     *
     * @param appContext  app上下文
     * @param packageName 包名
     * @return
     */
    public static boolean launchApp(Context appContext, String packageName) {
        // Any failure is caught and reported as false, including a package with no launch intent,
        // where getLaunchIntentForPackage returns null.
        boolean result = false;
        try {
            Intent jumpIntent = appContext.getPackageManager().getLaunchIntentForPackage(packageName);
            appContext.startActivity(jumpIntent);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns whatever UsageStatsManager.queryUsageStats gives for the interval constant and the
     * time range in epoch milliseconds. Any exception, such as a null context, gives null instead,
     * so callers must check for null as well as empty.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static List<UsageStats> queryUserState(Context ctx, int usageInterval, long beginTime, long endTime) {
        List<UsageStats> queryUsageStats = null;
        try {
            // 获取使用统计管理器
            UsageStatsManager usageManager = (UsageStatsManager) ctx.getSystemService(StringDecoder.decode(""));
            // 查询指定时间段内的使用统计信息
            queryUsageStats = usageManager.queryUsageStats(usageInterval, beginTime, endTime);
        } catch (Exception e) {
        }
        return queryUsageStats;
    }

    /**
     * 安全启动Activity，防止 Activity 不存在
     *
     * @param activity 上下文
     * @param intent   Intent
     */
    public static boolean startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        // Returns true only when the call returns without throwing. The result arrives later in
        // that activity's onActivityResult with the same requestCode.
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 安全启动Activity，防止 Activity 不存在
     *
     * @param ctx    上下文
     * @param intent Intent
     */
    public static boolean startActivitySafely(Context ctx, Intent intent) {
        // Catches only Exception and reports it as false. When ctx is not an Activity, the intent
        // needs NEW_TASK or the start throws, which is why the goto callers set that flag.
        try {
            ctx.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取相应包名应用的图标
     *
     * @param context
     * @param info
     * @return
     */
    public static Drawable getAppIcon(Context context, ApplicationInfo info) {
        // Unlike the package-name overload, loadIcon is not wrapped in a try here, so failures,
        // including out-of-memory, reach the caller.
        Drawable drawable = null;
        if (context == null || info == null) {
            return drawable;
        }
        drawable = info.loadIcon(context.getPackageManager());
        return drawable;
    }

    /**
     * 获取相应包名应用的名称
     * @param context
     * @param info
     * @return
     */
    public static String getAppName(Context context, ApplicationInfo info) {
        // Returns "" for null input or a null label. Otherwise it returns the label loaded through
        // this context's PackageManager.
        String label = "";
        if (context == null || info == null) {
            return label;
        }
        CharSequence sequence = info.loadLabel(context.getPackageManager());
        if (sequence != null)
            label = sequence.toString();
        return label;
    }
}
