/*
 * Schedules runnables on the main thread through one static Handler, and on a single background
 * HandlerThread that is created lazily and shared by the whole process.
 */
package com.xm.ark.base.utils.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 线程工具：主线程与全局工作线程上的任务调度
 */
public class ThreadUtils {

    private static final Handler sUiHandler = new Handler(Looper.getMainLooper());

    private static Handler sWorkHandler;

    /**
     * Synchronized so that concurrent first calls create only one thread; this class never quits
     * that thread.
     */
    private static synchronized Handler getWorkHandler() {
        if (sWorkHandler == null) {
            HandlerThread thread = new HandlerThread("global-work-thread");
            thread.start();
            sWorkHandler = new Handler(thread.getLooper());
        }
        return sWorkHandler;
    }

    /**
     * 抛到主线程执行
     */
    public static void runInUIThread(Runnable runnable) {
        // Always posts, even on the main thread, so the runnable runs after the current message.
        runInUIThread(runnable, true);
    }

    /**
     * 在主线程执行
     *
     * @param forcePost false 时如果已在主线程则直接执行
     */
    public static void runInUIThread(Runnable runnable, boolean forcePost) {
        // Looper.myLooper is null on plain threads, which also leads to posting.
        if (!forcePost && Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sUiHandler.post(runnable);
        }
    }

    public static void runInUIThreadDelayed(Runnable runnable, long delayMillis) {
        sUiHandler.postDelayed(runnable, delayMillis);
    }

    public static void removeFromUiThread(Runnable runnable) {
        // Cancels only pending UI-thread posts; work-thread posts cannot be removed here.
        sUiHandler.removeCallbacks(runnable);
    }

    public static void runInGlobalWorkThread(Runnable runnable) {
        getWorkHandler().post(runnable);
    }

    public static void runInGlobalWorkThreadDelay(Runnable runnable, long delayMillis) {
        getWorkHandler().postDelayed(runnable, delayMillis);
    }
}
