/*
 * Gives a process-wide AppThreads through getInstance, backed by the nested Default singleton.
 * Default starts one HandlerThread lazily on the first request and keeps a network-ready flag that
 * stays true once onNetworkConnected has been called; getMode always returns 0.
 */
package unnamed;

import android.os.HandlerThread;

/**
 * 后台线程与网络就绪状态
 */
public interface AppThreads {

    static AppThreads getInstance() {
        return Default.INSTANCE;
    }

    HandlerThread getBackgroundThread();

    /**
     * 网络是否已连接过
     */
    boolean isReady();

    void onNetworkConnected();

    /**
     * 工作模式：0 由本进程监听网络变化
     */
    int getMode();

    final class Default implements AppThreads {
        private static final Default INSTANCE = new Default();

        private HandlerThread thread;
        private volatile boolean ready;

        @Override
        public synchronized HandlerThread getBackgroundThread() {
            // The method is synchronized, so concurrent first calls start only one thread and all
            // callers share it.
            if (thread == null) {
                thread = new HandlerThread("app_threads");
                thread.start();
            }
            return thread;
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void onNetworkConnected() {
            ready = true;
        }

        @Override
        public int getMode() {
            return 0;
        }
    }
}
