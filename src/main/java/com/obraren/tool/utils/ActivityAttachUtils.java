/*
 * Records activities in a weakly keyed set, skipping any whose exact class is in the excluded
 * list, so a recorded activity can still be collected after it finishes.
 */
package com.obraren.tool.utils;

import android.app.Activity;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 记录接入工具功能的页面（排除列表中的页面不接入）
 */
public class ActivityAttachUtils {

    private static final Set<Activity> ATTACHED = Collections.newSetFromMap(new WeakHashMap<>());

    public static void attach(Activity activity, List<Class<?>> excludedClasses) {
        if (activity == null || (excludedClasses != null && excludedClasses.contains(activity.getClass()))) {
            return;
        }
        ATTACHED.add(activity);
    }
}
