/*
 * Acts as a process-wide registry for per-ROM permission handling: it stores the app's context,
 * signature and package name, indexes a supplied permission list by type, and holds an optional
 * ROM configuration and rule set. `init` or `configure` must run first, because later calls read
 * the stored static context and package name. Permission-page requests are routed through
 * PermissionUtils2, and the route depends on whether RomDetector reports ROM type four.
 * `detectMemoryLevel` turns available memory into a coarse `memoryLevel` value. Static state is
 * shared by every caller of `getInstance`.
 */
package com.test.rommatch.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.ArrayMap;

import androidx.fragment.app.Fragment;

import com.imusic.ringshow.accessibilitysuper.cmshow.GuideDialog;
import com.imusic.ringshow.accessibilitysuper.ui.GuideListener;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.PermissionGroup;
import com.test.rommatch.service.PermissionDownloadService;
import com.obraren.charge_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AccessibilityCallbacks;
import unnamed.RuleItem;
import unnamed.RuleSet;
import unnamed.SignatureHelper;

/**
 * ROM权限匹配管理器
 */
public class RomMatchManager {

    // 常量定义
    public static final int ROM_TYPE_ONE = 1;
    public static final int ROM_TYPE_TWO = 2;
    public static final int ROM_TYPE_THREE = 3;
    public static final int ROM_TYPE_TEN = 10;
    public static final int ROM_TYPE_31 = 31;
    public static final int ROM_TYPE_32 = 32;
    public static final int ROM_TYPE_HUNDRED = 100;

    /**
     * Only ever moves from 0 to 1, because `nextInitSlot` increments it only in its zero branch.
     */
    public static int initAttempts = 0;
    /**
     * Stays 0 until `detectMemoryLevel` succeeds, and then holds either 600 or 460.
     */
    public static int memoryLevel = 0;

    // 第一次调用返回 10，之后都返回 100
    public static int nextInitSlot() {
        if (initAttempts == 0) {
            initAttempts++;
            return ROM_TYPE_TEN;
        }
        return ROM_TYPE_HUNDRED;
    }

    public static final int ROM_TYPE_HUNDRED_ALT = 100;

    // ROM类型名称映射
    public static ArrayMap romNames;
    static {
        // Keys are autoboxed Integers, so `getRomName` must look them up with the same int values;
        // the name for type one depends on RomDetector at class-load time.
        romNames = new ArrayMap();
        romNames.put(ROM_TYPE_ONE, StringDecoder.decode(RomDetector.isTypeTwo() ? "" : ""));
        romNames.put(ROM_TYPE_THREE, StringDecoder.decode(""));
        romNames.put(ROM_TYPE_TWO, StringDecoder.decode(""));
        romNames.put(ROM_TYPE_31, StringDecoder.decode(""));
        romNames.put(ROM_TYPE_32, StringDecoder.decode(""));
        romNames.put(ROM_TYPE_HUNDRED, StringDecoder.decode(""));
        romNames.put(-1, StringDecoder.decode(""));
    }

    private static String packageName = "";

    /**
     * Converts bytes to MiB with integer division, truncating twice; for example, 1610612736 bytes
     * becomes 1572864 KiB and then 1536 MiB.
     */
    public static long getAvailMemMb(ActivityManager.MemoryInfo memoryInfo) {
        return (memoryInfo.availMem / 1024) / 1024;
    }

    public RomMatchManager configure(Context context, ArrayList<AutoPermission> autoPermissionList) {
        // Only the first non-null context is kept, so a later call with another context still uses
        // the earlier one; `init` and `setAppContext`, by contrast, overwrite it.
        if (appContext == null) {
            appContext = context;
        }
        if (appContext != null) {
            appSignature = SignatureHelper.getSignature(appContext.getApplicationContext(), appContext.getApplicationContext().getPackageName());
            packageName = appContext.getApplicationContext().getPackageName();
            // Clearing first makes the map reflect only the new list; with duplicate types the
            // later entry's value wins, while the key keeps its first insertion position. A null
            // list throws at `size()` once a context is set.
            permissionMap.clear();
            // Stores the caller's list reference itself, so later changes to that list show here
            // but not in `permissionMap`.
            permissionList = autoPermissionList;
            for (int i = 0; i < autoPermissionList.size(); i++) {
                permissionMap.put(autoPermissionList.get(i).getType(), autoPermissionList.get(i));
            }
        }
        return this;
    }

    public boolean isPermissionGranted() {
        return PermissionUtils2.isInitialized();
    }

    public static ArrayList<AutoPermission> permissionList;
    /**
     * Declared as a HashMap but built as a LinkedHashMap, so iteration follows the order of the
     * permission list passed to `configure`.
     */
    public static final HashMap<Integer, AutoPermission> permissionMap = new LinkedHashMap<>();

    private boolean autoRetry = true;

    private static String appSignature = "";

    private static Context appContext;

    private static RomMatchManager instance;

    /**
     * Volatile and also read and written only through synchronized static accessors.
     */
    private static volatile boolean enabled = true;

    public static boolean skipCheck = false;

    // 配置相关字段
    private PermissionGroup romConfig;
    private GuideDialog guideDialog;
    private RuleSet ruleSet;
    private String settingsTarget;

    public static String getAppSignature() {
        return appSignature;
    }

    public static String getRomName(int type) {
        return (String) romNames.get(type);
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static RomMatchManager getInstance() {
        // Creates the instance lazily on first call, and every later call returns that same object
        // together with its config, rule set and dialog.
        if (instance == null) {
            instance = new RomMatchManager();
        }
        return instance;
    }

    public void setAutoRetry(boolean autoRetry) {
        this.autoRetry = autoRetry;
    }

    public boolean isAutoRetry() {
        return autoRetry;
    }

    public static String getPackageName2() {
        return packageName;
    }

    public synchronized static boolean isEnabled() {
        return enabled;
    }

    public synchronized static void setEnabled(boolean enabled) {
        RomMatchManager.enabled = enabled;
    }

    public Context getContext() {
        return appContext;
    }

    public void openPermissionPage(Activity activity, int requestCode, boolean directJump) {
        // On ROMs that RomDetector reports as type four, the selected-permission launcher is used
        // instead of the full list; the same rule applies in the three wrappers below.
        startPermissionPage(activity, requestCode, directJump, !RomDetector.isTypeFour());
    }

    public void openFragmentPermissionPage(Fragment fragment, int requestCode, boolean directJump) {
        startPermissionPageFragment(fragment, requestCode, directJump, !RomDetector.isTypeFour());
    }

    public void openFragmentPermission(Fragment fragment, int requestCode) {
        startPermissionPageFragment(fragment, requestCode, true, !RomDetector.isTypeFour());
    }

    public void openPermissionPageDefault(Activity activity, int requestCode) {
        startPermissionPage(activity, requestCode, true, !RomDetector.isTypeFour());
    }

    private void startPermissionPageFragment(Fragment fragment, int requestCode, boolean directJump, boolean useAutoPermission) {
        if (useAutoPermission) {
            PermissionUtils2.launchFragmentAllPermissions(fragment, requestCode, directJump);
        } else {
            // This launcher takes `directJump` before `requestCode`, the reverse of the
            // all-permissions call.
            PermissionUtils2.launchSelectedFromFragment(fragment, directJump, requestCode);
        }
    }

    private void startPermissionPage(Activity activity, int requestCode, boolean directJump, boolean useAutoPermission) {
        if (useAutoPermission) {
            PermissionUtils2.launchAllPermissionList(activity, requestCode, directJump);
        } else {
            PermissionUtils2.launchSelectedPermissions(activity, directJump, requestCode);
        }
    }

    public void startSettingsByType(Activity activity, int type, int requestCode) {
        PermissionUtils2.launchBackgroundRequest(activity, type, requestCode);
    }

    public void startFragmentPermission(Fragment fragment, int requestCode, int type) {
        PermissionUtils2.launchFragmentBackgroundRequest(fragment, type, requestCode);
    }

    public void init(Context context, PermissionGroup romConfig) {
        // The context must be stored before `detectMemoryLevel`, which reads it through
        // `getContext`; without it that call throws inside its try and `memoryLevel` is left
        // unchanged.
        appContext = context;
        this.romConfig = romConfig;
        PermissionUtils2.refreshPermissions(context);
        detectMemoryLevel();
        PermissionDownloadService.startActionFoo(context, null, null);
        AnalyticsReporter.trackProfile();
    }

    public boolean isRomSupported() {
        if (romConfig != null) {
            return romConfig.isEnabled();
        }
        // With no config, the ROM counts as supported; `isConfigSwitchOn` defaults the other way,
        // to false.
        return true;
    }

    public Intent createSettingsIntent() {
        Intent intent = new Intent();
        // The two conditions cover every SDK level, so exactly one branch runs: either a data URI
        // built from the stored package name, or a class name plus a package extra.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction(StringDecoder.decode(""));
            intent.setData(Uri.fromParts(StringDecoder.decode(""), packageName, (String) null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(StringDecoder.decode(""));
            intent.setClassName(StringDecoder.decode(""), StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), packageName);
        }
        return intent;
    }

    public Map<Integer, AutoPermission> getAutoPermissions() {
        if (romConfig != null && romConfig.getPermissions() != null) {
            return romConfig.getPermissions();
        }
        return new HashMap<>();
    }

    /**
     * The getters below map to differently named PermissionGroup fields: this one returns
     * `getName`, `getConfigType` returns `getCount`, `getConfigName` returns `getCode` and
     * `getConfigPackage` returns `getDescription`; each gives an empty or zero value when no
     * config is set.
     */
    public String getRomConfigValue() {
        return romConfig != null ? romConfig.getName() : "";
    }

    public boolean isConfigSwitchOn() {
        if (romConfig != null) {
            return romConfig.isExpanded();
        }
        return false;
    }

    public int getConfigType() {
        return romConfig != null ? romConfig.getCount() : 0;
    }

    public String getConfigName() {
        return romConfig != null ? romConfig.getCode() : "";
    }

    public String getConfigPackage() {
        return romConfig != null ? romConfig.getDescription() : "";
    }

    public Intent getIntentByType(int type) {
        // The first item whose type matches wins; null comes back when there is no rule set, no
        // items, or no match.
        if (ruleSet != null && ruleSet.getItems() != null) {
            for (RuleItem item : ruleSet.getItems()) {
                if (item.getType() == type) {
                    return item.getIntentHolder().createIntent();
                }
            }
        }
        return null;
    }

    public void setRuleSet(RuleSet ruleSet) {
        this.ruleSet = ruleSet;
    }

    public RuleSet getRuleSet() {
        return ruleSet;
    }

    public void setSettingsTarget(String settingsTarget) {
        this.settingsTarget = settingsTarget;
    }

    public String getSettingsTarget() {
        return settingsTarget;
    }

    public void showAccessibilityGuide(Activity activity, GuideListener uiEvents, AccessibilityCallbacks.FinishCallback finishCallback) {
        // If no context has been stored yet, nothing is shown and `finishCallback` is never
        // attached.
        if (appContext != null) {
            // Each call replaces the stored dialog, so `dismissDialog` reaches only the most
            // recent one.
            guideDialog = new GuideDialog(40, 0);
            guideDialog.setFinishCallback(finishCallback);
            guideDialog.show(activity, uiEvents);
        }
    }

    public void dismissDialog() {
        if (guideDialog != null) {
            guideDialog.dismiss();
        }
    }

    public void detectMemoryLevel() {
        try {
            ActivityManager activityManager = (ActivityManager) getContext().getSystemService(StringDecoder.decode(""));
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // Only a type-one ROM whose version string matches gets the higher 1000 MiB threshold;
            // all others use 800 MiB. For example, 900 MiB available gives 600 on that ROM and 460
            // elsewhere.
            if (RomDetector.isTypeOne() && StringDecoder.decode("").equals(RomDetector.getRomVersion())) {
                memoryLevel = getAvailMemMb(memoryInfo) <= 1000 ? 600 : 460;
            } else {
                memoryLevel = getAvailMemMb(memoryInfo) <= 800 ? 600 : 460;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
