/*
 * Schedules and cancels work on the main thread through one shared Handler bound to the main
 * Looper. The idle variants wait the given delay, then register a one-shot IdleHandler so the task
 * runs once the queue has nothing else pending.
 */
package com.test.rommatch.util;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void cancel(Runnable runnable) {
        // removeCallbacks matches the exact Runnable posted. It cancels tasks from post and
        // postDelayed, but not tasks given to the idle variants, which post a wrapping lambda.
        mainHandler.removeCallbacks(runnable);
    }

    public static void post(Runnable runnable) {
        postDelayed(runnable, 0);
    }

    public static void postDelayedWhenIdle(final Runnable runnable, long millis) {
        mainHandler.postDelayed(()->{
            Looper.myQueue().addIdleHandler(() -> {
                runnable.run();
                // Returning false unregisters the idle handler after its first run, so the task
                // fires once.
                return false;
            });
        }, millis);
    }

    public static void postDelayed(Runnable runnable, long millis) {
        mainHandler.postDelayed(runnable, millis);
    }

    public static void postWhenIdle(final Runnable runnable) {
        postDelayedWhenIdle(runnable, 0);
    }
}
