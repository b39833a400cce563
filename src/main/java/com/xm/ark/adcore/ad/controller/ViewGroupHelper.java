/*
 * Static helpers for ad views in a container: one clears the container before running an action,
 * and the other runs a cleanup when a given view leaves it.
 */
package com.xm.ark.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

/**
 * 广告视图放入/移出容器时的辅助
 */
public final class ViewGroupHelper {

    private ViewGroupHelper() {
    }

    /**
     * 清空容器（child 为空时移除全部，否则只移除 child），然后执行 action
     */
    public static void removeAndRun(ViewGroup container, View child, Runnable action) {
        // A null container skips removal, but action still runs.
        if (container != null) {
            if (child == null) {
                container.removeAllViews();
            } else {
                container.removeView(child);
            }
        }
        if (action != null) {
            action.run();
        }
    }

    /**
     * 广告视图离开容器时执行清理
     */
    public static void attachWithCleanup(ViewGroup container, View adView, Runnable cleanup) {
        if (container == null || adView == null) {
            return;
        }
        // A ViewGroup holds one hierarchy listener, so this replaces any listener set earlier. The
        // listener removes itself when adView (compared by identity) is removed, so cleanup runs
        // at most once and other removals are ignored.
        container.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                if (child == adView) {
                    container.setOnHierarchyChangeListener(null);
                    if (cleanup != null) {
                        cleanup.run();
                    }
                }
            }
        });
    }
}
