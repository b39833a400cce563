/*
 * Two execution helpers: a shared cached pool of daemon threads for background work, and a
 * main-looper Handler for UI work.
 */
package com.xm.ark.content.base.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadCompat {

    private static final ExecutorService WORKER = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable);
        // Daemon threads do not keep the JVM alive, and the cached pool reuses idle threads.
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler UI = new Handler(Looper.getMainLooper());

    private ThreadCompat() {
    }

    /**
     * 在工作线程执行
     */
    public static void run(Runnable runnable) {
        WORKER.execute(runnable);
    }

    /**
     * 在主线程执行
     */
    public static void runInUi(Runnable runnable) {
        // On the main thread the runnable runs synchronously before this method returns; from any
        // other thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UI.post(runnable);
        }
    }
}
