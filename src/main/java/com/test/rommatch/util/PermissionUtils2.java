/*
 * Builds and holds the permission entries that a ROM-matching flow shows, choosing AutoPermission
 * types from RomDetector checks, the device model and the API level. refreshPermissions fills the
 * static selected and full lists from PermissionConfigLoader inside its callback, hands the full
 * list to RomMatchManager.configure, and only then sets the initialized flag; until that callback
 * runs, the getters and grant checks see the previous lists. The grant checks walk those same
 * lists through PermissionStatusHelper, and the launch methods pass them to
 * PermissionListActivity. A static block also builds named groups of runtime permission strings
 * for isGroupGranted.
 */
package com.test.rommatch.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionStatusHelper;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.ResourceStrings;
import com.obraren.charge_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DeviceCheck;
import unnamed.PermissionConfigLoader;

/**
 * 权限处理的帮助类
 *
 */
public class PermissionUtils2 {

    /**
     * Entries shown as pre-selected. Each refreshPermissions callback either replaces this list or
     * clears and refills it, and getSelectedPermissions returns this same reference.
     */
    private static ArrayList<AutoPermission> selectedPermissions = new ArrayList<>();
    /**
     * Every entry the current ROM offers. It is replaced or refilled together with
     * selectedPermissions, and it is the list passed to RomMatchManager.configure.
     */
    private static ArrayList<AutoPermission> allPermissions = new ArrayList<>();
    /**
     * Group name to permission strings, filled once in the static block and read by isGroupGranted
     * and getPermissionGroups.
     */
    private static Map<String, List<String>> permissionGroups = new HashMap<>();

    /**
     * Intent extra keys shared by the launch methods and PermissionListActivity.
     */
    private static final String EXTRA_PERMISSION_LIST = StringDecoder.decode("");
    private static final String EXTRA_REQUEST_CODE = StringDecoder.decode("");
    private static final String TAG = PermissionUtils2.class.getSimpleName();

    /**
     * Set to true only at the end of the refreshPermissions callback and never reset.
     */
    private static boolean initialized = false;
    private static List<String> pendingPermissions = new ArrayList<>();

    static {
        List<String> firstGroup = new ArrayList<>();
        firstGroup.add(StringDecoder.decode(""));
        firstGroup.add(StringDecoder.decode(""));
        permissionGroups.put(StringDecoder.decode(""), firstGroup);

        List<String> secondGroup = new ArrayList<>();
        secondGroup.add(StringDecoder.decode(""));
        secondGroup.add(StringDecoder.decode(""));
        secondGroup.add(StringDecoder.decode(""));
        secondGroup.add(StringDecoder.decode(""));
        secondGroup.add(StringDecoder.decode(""));
        // From API 26 on, the second group holds seven entries instead of five.
        if (Build.VERSION.SDK_INT >= 26) {
            secondGroup.add(StringDecoder.decode(""));
            secondGroup.add(StringDecoder.decode(""));
        }
        permissionGroups.put(StringDecoder.decode(""), secondGroup);

        List<String> thirdGroup = new ArrayList<>();
        thirdGroup.add(StringDecoder.decode(""));
        thirdGroup.add(StringDecoder.decode(""));
        thirdGroup.add(StringDecoder.decode(""));
        permissionGroups.put(StringDecoder.decode(""), thirdGroup);

        // only registered from API 29 on
        if (Build.VERSION.SDK_INT >= 29) {
            // On older API levels this key is absent, so isGroupGranted returns true for it.
            List<String> sdk29Group = new ArrayList<>();
            sdk29Group.add(StringDecoder.decode(""));
            permissionGroups.put(StringDecoder.decode(""), sdk29Group);
        }
    }

    //权限组
    public static Map<String, List<String>> getPermissionGroups() {
        // Returns the live map, so any changes a caller makes also affect isGroupGranted.
        return permissionGroups;
    }

    /**
     * Whether the given permission type is restricted on this ROM at API 23 and below.
     */
    public static boolean isRestrictedOnLowVersion(int type) {
        // Only type-four ROMs can be restricted, and DeviceCheck.isExempt overrides that. For
        // example, type 32 gives true on API 23 and false on API 24, while type 2 is never
        // restricted.
        if (RomDetector.isTypeFour()) {
            if (DeviceCheck.isExempt()) {
                return false;
            }
            return Build.VERSION.SDK_INT <= 23 && (type == 3 || type == 32 || type == 100 || type == 1);
        }
        return false;
    }

    /**
     * Kept only as a wrapper: it always requests type 100 and passes requestCode through
     * unchanged.
     */
    @Deprecated
    public static void startPermissionListActivity(int requestCode, Activity activity) {
        launchBackgroundRequest(activity, 100, requestCode);
    }

    /**
     * Whether this ROM needs the special guide page (with countdown) for the given permission type.
     */
    public static boolean isSpecialPermissionNeeded(int type) {
        // Covers the same four types as isRestrictedOnLowVersion, but without the API-level or
        // exemption check.
        return RomDetector.isTypeFour() && (type == 1 || type == 3 || type == 32 || type == 100);
    }

    public static boolean isNotificationSupported() {
        // Below API 26 this is true on every ROM; from API 26 on it is true only on type-two ROMs.
        return Build.VERSION.SDK_INT < 26 || RomDetector.isTypeTwo();
    }

    /**
     * Recommended permissions, picked from the auto permissions of the manager.
     *
     * @return list of permissions
     */
    public static ArrayList<AutoPermission> createRecommendedPermissions() {
        // Reuses the manager's existing objects instead of building new ones, so titles and icons
        // are whatever the manager holds. The order is fixed at 1, 31, 32, 100, 3, 2, and a type
        // missing from the map is skipped even when its condition holds.
        ArrayList<AutoPermission> result = new ArrayList<>();
        Map<Integer, AutoPermission> permissionMap = RomMatchManager.getInstance().getAutoPermissions();
        if (permissionMap.containsKey(1)) {
            AutoPermission floatPermission = permissionMap.get(1);
            result.add(floatPermission);
        }
        if (permissionMap.containsKey(31)) {
            AutoPermission audioPermission = permissionMap.get(31);
            result.add(audioPermission);
        }

        if (isAudioRestrictedModel() && permissionMap.containsKey(32)) {
            AutoPermission lockScreenPermission = permissionMap.get(32);
            result.add(lockScreenPermission);
        }
        if (isBackgroundJumpSupported() && permissionMap.containsKey(100)) {
            AutoPermission backgroundJumpPermission = permissionMap.get(100);
            result.add(backgroundJumpPermission);
        }
        // Type 3 is added only under isSpecialModel, whereas createDefaultPermissions adds it on
        // every ROM that is not type three.
        if (isSpecialModel() && permissionMap.containsKey(3)) {
            AutoPermission launchPermission = permissionMap.get(3);
            result.add(launchPermission);
        }
        if (isNotificationSupported() && permissionMap.containsKey(2)) {
            AutoPermission notificationPermission = permissionMap.get(2);
            result.add(notificationPermission);
        }
        return result;
    }

    public static boolean isSpecialModel() {
        // On type-three ROMs every model counts except one listed model, and a null model counts
        // as well. Type-two ROMs always count, and all other ROMs never do.
        if (RomDetector.isTypeThree()) {
            String model = Build.MODEL;
            if (null == model) {
                return true;
            }
            return !model.equals(StringDecoder.decode(""));
        } else if (RomDetector.isTypeTwo()) {
            return true;
        }
        return false;
    }

    public static boolean isBackgroundJumpSupported() {
        // Type-one ROMs qualify at any API level, type-four ROMs only above API 23, and all others
        // never do.
        if (RomDetector.isTypeOne()) {
            return true;
        }
        return RomDetector.isTypeFour() && Build.VERSION.SDK_INT > 23;
    }

    public static boolean isAudioRestrictedModel() {
        // On type-four ROMs the result is true unless the model matches one of the fifteen listed;
        // a null model also gives true. Type-one ROMs always give true, and other ROMs give false.
        if (RomDetector.isTypeFour()) {
            String model = Build.MODEL;
            if (null == model) {
                return true;
            }
            if (model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))) {
                return false;
            }
            return true;
        } else if (RomDetector.isTypeOne()) {
            return true;
        }
        return false;
    }

    /**
     * Builds fresh entries with title and icon. Types 1, 31 and 2 are always present, and unlike
     * the recommended list, type 2 ignores isNotificationSupported. For example, a type-four ROM
     * on API 28 with an unlisted model gets 1, 31, 32, 100, 3, 2.
     */
    public static ArrayList<AutoPermission> createDefaultPermissions() {
        ArrayList<AutoPermission> data = new ArrayList<>();
        AutoPermission floatPermission = new AutoPermission(1);
        floatPermission.setTitle(StringDecoder.decode(""));
        floatPermission.setIconRes(R.mipmap.ic_permission_list_float);
        data.add(floatPermission);

        AutoPermission audioPermission = new AutoPermission(31);
        audioPermission.setTitle(StringDecoder.decode(""));
        audioPermission.setIconRes(R.mipmap.ic_permission_list_audio);
        data.add(audioPermission);

        if (isAudioRestrictedModel()) {
            AutoPermission lockScreenPermission = new AutoPermission(32);
            lockScreenPermission.setTitle(StringDecoder.decode(""));
            lockScreenPermission.setIconRes(R.mipmap.ic_lockscreen);
            data.add(lockScreenPermission);
        }

        if (isBackgroundJumpSupported()) {
            AutoPermission backgroundJumpPermission = new AutoPermission(100);
            backgroundJumpPermission.setTitle(StringDecoder.decode(""));
            backgroundJumpPermission.setIconRes(R.mipmap.ic_permission_list_background_jump);
            data.add(backgroundJumpPermission);
        }
        // On type-three ROMs type 3 depends on isSpecialModel; every other ROM always gets it.
        if (RomDetector.isTypeThree()) {
            if (isSpecialModel()) {
                AutoPermission launchPermission = new AutoPermission(3);
                launchPermission.setTitle(StringDecoder.decode(""));
                launchPermission.setIconRes(R.mipmap.ic_permission_list_launch);
                data.add(launchPermission);
            }
        } else {
            AutoPermission launchPermission = new AutoPermission(3);
            launchPermission.setTitle(StringDecoder.decode(""));
            launchPermission.setIconRes(R.mipmap.ic_permission_list_launch);
            data.add(launchPermission);
        }
        AutoPermission notificationPermission = new AutoPermission(2);
        notificationPermission.setTitle(StringDecoder.decode(""));
        notificationPermission.setIconRes(R.mipmap.ic_permission_list_notification);
        data.add(notificationPermission);
        return data;
    }

    /**
     * The icon for each type matches the one createDefaultPermissions uses. Any other type returns
     * an entry with only its type set and no title or icon.
     */
    public static AutoPermission createPermission(int type) {
        AutoPermission permission = new AutoPermission(type);
        switch (type) {
            case 1:
                permission.setTitle(StringDecoder.decode(""));
                permission.setIconRes(R.mipmap.ic_permission_list_float);
                break;
            case 2:
                permission.setTitle(StringDecoder.decode(""));
                permission.setIconRes(R.mipmap.ic_permission_list_notification);
                break;
            case 3:
                permission.setTitle(StringDecoder.decode(""));
                permission.setIconRes(R.mipmap.ic_permission_list_launch);
                break;

            case 32:
                permission.setTitle(StringDecoder.decode(""));
                permission.setIconRes(R.mipmap.ic_lockscreen);
                break;

            case 31:
                permission.setTitle(StringDecoder.decode(""));
                permission.setIconRes(R.mipmap.ic_permission_list_audio);
                break;

            case 100:
                permission.setTitle(StringDecoder.decode(""));
                permission.setIconRes(R.mipmap.ic_permission_list_background_jump);
                break;
            default:
        }
        return permission;
    }

    /**
     * All work happens in the loader's callback, so callers can only tell the lists are ready from
     * isInitialized. An absent config is treated as empty: selected becomes the recommended list
     * when the config switch is on and the default list otherwise, and all becomes the default
     * list.
     */
    public static void refreshPermissions(Context context) {
        PermissionConfigLoader.loadConfig(context, item -> {
            Map<String, List<Integer>> data = item.orElse(new HashMap<>());
            if (data.isEmpty()) {
                if (RomMatchManager.getInstance().isConfigSwitchOn()) {
                    selectedPermissions = createRecommendedPermissions();
                } else {
                    selectedPermissions = createDefaultPermissions();
                }
                allPermissions = createDefaultPermissions();
            } else {
                // Clears in place rather than replacing the lists, so references returned earlier
                // by the getters see the refilled contents.
                selectedPermissions.clear();
                allPermissions.clear();
                Map<Integer, AutoPermission> permissionMap = RomMatchManager.getInstance().getAutoPermissions();

                //default selected.
                if (RomMatchManager.getInstance().isConfigSwitchOn()) {
                    StringBuilder valData = new StringBuilder();
                    // Types the manager's map does not contain are dropped; the titles are
                    // collected only for the log line.
                    for (Integer val : data.get(StringDecoder.decode(""))) {
                        if (permissionMap.containsKey(val)) {
                            AutoPermission permission = permissionMap.get(val);

                            valData.append(permission.getTitle());
                            valData.append(" ");

                            selectedPermissions.add(permission);
                        }
                    }
                    Log.e(TAG, StringDecoder.decode("") + valData.toString());
                }

                StringBuilder allVal = new StringBuilder();
                // For example, a full config list of 1, 2, 99 with no entry for 99 in the map
                // gives all = [1, 2], and with the switch off it also gives selected = [1, 2].
                for (Integer val : data.get(StringDecoder.decode(""))) {
                    if (permissionMap.containsKey(val)) {
                        AutoPermission permission = permissionMap.get(val);
                        allPermissions.add(permission);
                        if (!RomMatchManager.getInstance().isConfigSwitchOn()) {
                            selectedPermissions.add(permission);
                        }
                        allVal.append(permission.getTitle());
                        allVal.append(" ");
                    }
                }
                Log.e(TAG, StringDecoder.decode("") + allVal.toString());
            }

            // Both branches reach this point, so the manager is configured before initialized
            // turns true.
            RomMatchManager.getInstance().configure(context, allPermissions);
            initialized = true;
        });
    }

    public static ArrayList<AutoPermission> getSelectedPermissions() {
        return selectedPermissions;
    }

    /**
     * 返回 全部权限
     *
     * @return allPermissions
     */
    public static ArrayList<AutoPermission> getAllPermissions() {
        return allPermissions;
    }


    /**
     * 是否全部权限都已经开启了
     *
     * @return false 代表有权限没有开启
     */
    public static boolean areAllPermissionsGranted() {
        // Checks run against the manager's context, and an empty full list gives true.
        Map<Integer, Boolean> grantMap = getAllGrantMap(RomMatchManager.getInstance().getContext());
        for (Map.Entry<Integer, Boolean> entry : grantMap.entrySet()) {
            if (!entry.getValue()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 已添加的权限是否全部授权
     *
     * @return false 代表有权限没有开启
     */
    public static boolean areAllSelectedGranted() {
        // Same rule as areAllPermissionsGranted, but applied to the selected list; an empty
        // selection gives true.
        Map<Integer, Boolean> grantMap = getSelectedGrantMap(RomMatchManager.getInstance().getContext());
        for (Map.Entry<Integer, Boolean> entry : grantMap.entrySet()) {
            if (!entry.getValue()) {
                return false;
            }
        }
        return true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * 是否可以显示桌面悬浮窗口
     *
     * @return true 可以显示窗
     */
    public static boolean canShowFloatingWindow() {
        // Needs every selected entry granted, plus API above 23 on type-four ROMs or API 23 and
        // above elsewhere. For example, API 23 on a type-four ROM gives false even when all
        // entries are granted.
        if (areAllSelectedGranted()) {
            if (RomDetector.isTypeFour()) {
                return Build.VERSION.SDK_INT > 23;
            } else {
                return Build.VERSION.SDK_INT >= 23;
            }
        }
        return false;
    }

    public static boolean isPermissionGranted(String permission, Context context) {
        PermissionChecker.checkSelfPermission(context, permission);
        // Below API 23 (M) there are no runtime permission checks, so the result is true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        int permissionCheck = PermissionChecker.checkSelfPermission(context, permission);
        if (permissionCheck != PermissionChecker.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    public static boolean isGroupGranted(String group, Context context) {
        // Checks run against the manager's context. An unknown or empty group gives true, and so
        // does the API 29 group on earlier API levels.
        Context appContext = RomMatchManager.getInstance().getContext();
        List<String> listCheck = permissionGroups.get(group);
        if (null == listCheck || listCheck.isEmpty()) {
            return true;
        }
        return areAllListGranted(listCheck, appContext);
    }

    public static boolean areAllListGranted(List<String> permissions, Context context) {
        Context appContext = RomMatchManager.getInstance().getContext();
        // Stops at the first denied permission, and an empty list gives true.
        for (String permission : permissions) {
            if (!isPermissionGranted(permission, appContext)) {
                //拒绝权限：
                return false;
            }
        }
        return true;
    }

    /**
     * 所有选择的权限的授权结果,某个权限如果没权限,向外部的KV就是false
     *
     * @param context
     * @return Map
     */
    public static Map<Integer, Boolean> getSelectedGrantMap(Context context) {
        // A status of 3 counts as granted. Keys are permission types, so duplicate types collapse
        // into one key holding the last result.
        Map<Integer, Boolean> result = new HashMap<>();
        for (AutoPermission permission : selectedPermissions) {
            int status = PermissionStatusHelper.checkPermission(context, permission.getType(), 2);
            result.put(permission.getType(), status == 3);
        }
        return result;
    }

    /**
     * 所有权限的授权结果,某个权限如果没权限,向外部的KV就是false
     *
     * @param context
     * @return Map
     */
    public static Map<Integer, Boolean> getAllGrantMap(Context context) {
        // Same mapping as getSelectedGrantMap, but applied to the full list.
        Map<Integer, Boolean> result = new HashMap<>();
        for (AutoPermission permission : allPermissions) {
            int status = PermissionStatusHelper.checkPermission(context, permission.getType(), 2);
            result.put(permission.getType(), status == 3);
        }
        return result;
    }

    /**
     * Sends the full list, the float-text flag, and an extra boolean set to true that the
     * selected-list launches omit.
     */
    static void launchFragmentAllPermissions(Fragment fragment, int requestCode, boolean showFloatingButton) {
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_PERMISSION_LIST, allPermissions);
        intent.putExtra(ResourceStrings.IS_SHOW_FLOAT_TEXT, showFloatingButton);
        intent.putExtra(StringDecoder.decode(""), true);
        fragment.startActivityForResult(intent, requestCode);
    }

    static void launchAllPermissionList(Activity activity, int requestCode, boolean showFloatingButton) {
        Intent intent = new Intent(activity, PermissionListActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_PERMISSION_LIST, allPermissions);
        intent.putExtra(ResourceStrings.IS_SHOW_FLOAT_TEXT, showFloatingButton);
        intent.putExtra(StringDecoder.decode(""), true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Sends the selected list without the extra boolean the full-list launches add.
     */
    static void launchSelectedPermissions(Activity activity, boolean showFloatingButton, int requestCode) {
        Intent intent = new Intent(activity, PermissionListActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_PERMISSION_LIST, selectedPermissions);
        intent.putExtra(ResourceStrings.IS_SHOW_FLOAT_TEXT, showFloatingButton);
        activity.startActivityForResult(intent, requestCode);
    }

    static void launchSelectedFromFragment(Fragment fragment, boolean showFloatingButton, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_PERMISSION_LIST, selectedPermissions);
        intent.putExtra(ResourceStrings.IS_SHOW_FLOAT_TEXT, showFloatingButton);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Sends no list, only the permission type under the request-code extra key, with the
     * float-text flag always set to true.
     */
    static void launchBackgroundRequest(Activity activity, int mPermissionType, int requestCode) {
        Intent intent = new Intent(activity, PermissionListActivity.class);
        intent.putExtra(EXTRA_REQUEST_CODE, mPermissionType);
        intent.putExtra(ResourceStrings.IS_SHOW_FLOAT_TEXT, true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment form of launchBackgroundRequest; the result comes back to the fragment's
     * onActivityResult.
     */
    static void launchFragmentBackgroundRequest(Fragment fragment, int mPermissionType, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        intent.putExtra(EXTRA_REQUEST_CODE, mPermissionType);
        intent.putExtra(ResourceStrings.IS_SHOW_FLOAT_TEXT, true);
        fragment.startActivityForResult(intent, requestCode);
    }

}
