/*
 * Rebuilds a list of integration checks each time init runs, and lets callers read all rows or
 * only problem rows. init records the SDK version and package as information. It then checks the
 * INTERNET permission, the scene ad service and the service's product id, giving codes 1, 2 and 3
 * to failures. getItems drops the information rows.
 */
package com.xm.ark.debug.check;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.business.BuildConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK 接入检查：权限、服务初始化、产品信息
 */
public class CheckManager {

    private static final CheckManager INSTANCE = new CheckManager();

    /**
     * Shared list that init refills in place without synchronization; a list already returned by
     * getAllItems reflects later refills.
     */
    private final List<CheckItem> allItems = new ArrayList<>();

    public static CheckManager getInstance() {
        return INSTANCE;
    }

    /**
     * 重新检查
     */
    public void init(Activity activity) {
        // Clearing first means repeated init calls never duplicate rows.
        allItems.clear();
        allItems.add(new CheckItem("SDK", BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")", Integer.MIN_VALUE));
        allItems.add(new CheckItem("package", activity.getPackageName(), Integer.MIN_VALUE));
        boolean internet = activity.checkCallingOrSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED;
        allItems.add(new CheckItem(Manifest.permission.INTERNET, internet ? "ok" : "missing", internet ? Integer.MIN_VALUE : 1));
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        allItems.add(new CheckItem("services", service != null ? "ok" : "ModuleService not initialised", service != null ? Integer.MIN_VALUE : 2));
        // Without the service prdId is null, so a missing service also produces a prdId row with
        // code 3.
        String prdId = service != null ? service.getPrdId() : null;
        allItems.add(new CheckItem("prdId", TextUtils.isEmpty(prdId) ? "missing" : prdId, TextUtils.isEmpty(prdId) ? 3 : Integer.MIN_VALUE));
    }

    /**
     * 全部检查项
     */
    public List<CheckItem> getAllItems() {
        return allItems;
    }

    /**
     * 有问题的检查项
     */
    public List<CheckItem> getItems() {
        // Builds a new list on each call. For example, if only the permission is missing, it holds
        // just the INTERNET row with code 1.
        List<CheckItem> problems = new ArrayList<>();
        for (CheckItem item : allItems) {
            if (item.code != Integer.MIN_VALUE) {
                problems.add(item);
            }
        }
        return problems;
    }
}
