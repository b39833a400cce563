/*
 * Forwards progress values to a single static listener; a new listener replaces the old one, and
 * null stops delivery.
 */
package com.xm.ark.adcore.utils.common;

/**
 * 网页浏览任务的进度通知
 */
public final class TaskProgressNotifier {

    private static volatile Listener sListener;

    private TaskProgressNotifier() {
    }

    public static void setListener(Listener listener) {
        sListener = listener;
    }

    public static void notifyProgress(int progress) {
        // Read once into a local so that a concurrent setListener cannot null it between the check
        // and the call.
        Listener listener = sListener;
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    public interface Listener {
        void onProgress(int progress);
    }
}
