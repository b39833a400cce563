/*
 * Refills the cache after an ad is taken, either at once or after a load chain's timeout. Every
 * refill is posted to a main-looper handler. Delayed refills are kept in pending, keyed by group,
 * so that notifyGroup and removeGroup can cancel them before they fire.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Handler;
import android.os.Looper;

import com.xm.ark.adcore.core.AdWorker;

import java.util.HashMap;
import java.util.Map;

/**
 * 缓存被取用后的补充请求：立即补充，或在加载链超时后补充（期间可撤销）
 */
public final class LoaderScheduler {

    private static final LoaderScheduler INSTANCE = new LoaderScheduler();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds at most one waiting refill per group, because notifyGroup removes the old entry before
     * it adds a new one.
     */
    private final Map<AdStratifyGroup, Runnable> pending = new HashMap<>();

    private LoaderScheduler() {
    }

    public static LoaderScheduler getInstance() {
        return INSTANCE;
    }

    /**
     * 以推送缓存方式为该广告位补充一次
     */
    public void schedule(AdWorker adWorker) {
        if (adWorker == null) {
            return;
        }
        // The refill is posted even when the caller is already on the main thread, so it runs only
        // after the current message finishes.
        handler.post(() -> AdWorker.copyWorker(adWorker).loadPushCache());
    }

    /**
     * 为加载链补充：immediately 为假时等加载链超时后再补充
     */
    public void notifyGroup(AdStratifyGroup group, boolean immediately) {
        if (group == null || group.adWorker == null) {
            return;
        }
        // Any earlier refill for the same group is cancelled first, so two quick calls leave one
        // refill and not two.
        removeGroup(group);
        if (immediately) {
            schedule(group.adWorker);
            return;
        }
        Runnable task = () -> {
            // The task drops its own entry before it refills, so a later removeGroup finds nothing
            // left to cancel.
            pending.remove(group);
            schedule(group.adWorker);
        };
        pending.put(group, task);
        handler.postDelayed(task, group.getTimeout());
    }

    /**
     * 撤销加载链尚未执行的补充
     */
    public void removeGroup(AdStratifyGroup group) {
        Runnable task = pending.remove(group);
        if (task != null) {
            handler.removeCallbacks(task);
        }
    }
}
