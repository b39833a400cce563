/*
 * Provides one process-wide WorkThreadManager, built lazily with double-checked locking, which
 * hands out a single shared default ThreadPoolProxy sized from the CPU core count. The proxy
 * creates its ThreadPoolExecutor only on the first execute call. Both execute and cancel
 * synchronize on the proxy, so neither sees a half-built pool. All pools share one thread factory,
 * so thread numbers keep counting up across them.
 */
package com.xm.ark.base.utils.thread;

import androidx.annotation.NonNull;

import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class WorkThreadManager {

    private static volatile WorkThreadManager sIns;

    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, StringDecoder.decode("") + mCount.getAndIncrement());
        }
    };

    private volatile ThreadPoolProxy mDefaultPool;

    private final Byte[] mThreadManagerLock = new Byte[0];

    private WorkThreadManager() {
    }

    public static WorkThreadManager getInstance() {
        if (null == sIns) {
            synchronized (WorkThreadManager.class) {
                if (null == sIns) {
                    sIns = new WorkThreadManager();
                }
            }
        }
        return sIns;
    }

    /**
     * 线程池-默认只创建一次
     */
    public ThreadPoolProxy createDefaultPool() {
        if (mDefaultPool == null) {
            synchronized (mThreadManagerLock) {
                if (mDefaultPool == null) {
                    int number = Machine.getNumberOfCPUCores();
                    // With 4 cores this gives 5 core threads, at most 9 threads, and a 30,000 ms
                    // idle timeout for threads above the core count.
                    mDefaultPool = new ThreadPoolProxy(number + 1, number * 2 + 1, 30 * 1000);
                }
            }
        }
        return mDefaultPool;
    }

    public static class ThreadPoolProxy {
        private volatile ThreadPoolExecutor mPool;
        private int mCorePoolSize;
        private int mMaximumPoolSize;
        private long mTime;

        ThreadPoolProxy(int corePoolSize, int maximumPoolSize, long time) {
            this.mCorePoolSize = corePoolSize;
            this.mMaximumPoolSize = maximumPoolSize;
            this.mTime = time;
        }

        /**
         * Only tasks still waiting in the queue can be removed; a running task is not stopped, and
         * before the first execute there is nothing to cancel.
         */
        public synchronized void cancel(Runnable runnable) {
            if (runnable != null) {
                if (mPool != null && !mPool.isShutdown() && !mPool.isTerminated()) {
                    mPool.remove(runnable);
                }
            }
        }

        public synchronized void execute(Runnable runnable) {
            // The queue holds up to 128 tasks, so threads beyond the core size start only once it
            // is full. When the queue is full and all threads are busy, DiscardOldestPolicy drops
            // the oldest queued task to admit the new one.
            if (mPool == null) {
                //创建线程池
                /*
                 * corePoolSize：核心池的大小
                 * maximumPoolSize：线程池最大线程数
                 * keepAliveTime：表示空闲线程的存活时间
                 * unit: 时间单位
                 * workQueue:任务队列，用来存储等待执行任务的队列
                 * threadFactory:对线程的创建进行封装
                 * handler：拒绝策略,当任务太多来不及处理时，如何拒绝任务
                 */
                mPool = new ThreadPoolExecutor(mCorePoolSize, mMaximumPoolSize, mTime, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<>(128), sThreadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            //调用ThreadPoolExecutor的execute，执行任务
            mPool.execute(runnable);
        }
    }
}
