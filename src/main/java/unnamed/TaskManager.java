/*
 * Runs tasks on a scheduled thread pool, either at once or after a delay. After start returns, a
 * ResultDispatcher built for the manager and the task runs on the main thread through a Handler,
 * or directly on the worker thread, as set when the manager is constructed. dispatchResult calls
 * the task's onFinished.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 任务执行器：任务在线程池中执行，完成后把结果交回（需要时在主线程）
 */
public class TaskManager {

    private final ScheduledExecutorService executor;
    /**
     * Built with the main looper, so the manager can be constructed on any thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final boolean resultOnMainThread;

    public TaskManager(boolean resultOnMainThread, int poolSize) {
        this.resultOnMainThread = resultOnMainThread;
        this.executor = Executors.newScheduledThreadPool(poolSize);
    }

    public void submit(Task task) {
        executor.execute(() -> runTask(task));
    }

    public void submitDelayed(Task task, long delayMillis) {
        executor.schedule(() -> runTask(task), delayMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * start runs synchronously on a pool thread; if it throws, no result is dispatched.
     */
    private void runTask(Task task) {
        task.start();
        ResultDispatcher dispatcher = new ResultDispatcher(this, task);
        if (resultOnMainThread) {
            mainHandler.post(dispatcher);
        } else {
            dispatcher.run();
        }
    }

    void dispatchResult(Task task) {
        task.onFinished();
    }

    /**
     * 一个任务
     */
    public abstract static class Task {

        public abstract void start();

        /**
         * Does nothing unless a subclass overrides it; TaskManager itself never calls it.
         */
        public void stop() {
        }

        /**
         * 执行完成后回调
         */
        protected void onFinished() {
        }
    }
}
