/*
 * Runs a task on the shared cached pool from CommonCachedExecutors.
 */
package com.xm.ark.base.utils.thread;

/**
 * 在后台线程执行任务
 */
public class ThreadExecutor {

    public static void execute(Runnable runnable) {
        CommonCachedExecutors.runInThread(runnable);
    }
}
