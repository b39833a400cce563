/*
 * Static helpers that run work on the main thread through one shared main-looper Handler, or off
 * it on a cached thread pool. A main-thread call runs inline when the caller is already on the
 * main thread, unless async is true. A delayed post can be cancelled by calling removeCallbacks
 * with the same Runnable.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 主线程与后台线程的任务调度
 */
public class BackgroundExecutor {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Cached pool with no upper bound: idle threads are reused and new ones are created as needed.
     */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    /**
     * 在主线程执行：已在主线程时立即执行
     */
    public static void execute(Runnable runnable) {
        execute(runnable, false);
    }

    /**
     * 在主线程执行
     *
     * @param async true 时总是投递到主线程队列，不立即执行
     */
    public static void execute(Runnable runnable, boolean async) {
        if (!async && Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static void runOnMain(Runnable runnable) {
        execute(runnable, false);
    }

    public static void runInBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        MAIN_HANDLER.removeCallbacks(runnable);
    }
}
