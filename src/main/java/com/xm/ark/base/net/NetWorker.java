/*
 * Provides two shared Volley request queues and the executors behind them. getRequestQueue lazily
 * builds a queue with Volley's default delivery. getRequeQueueRespondInAsyn lazily builds one
 * through getAsynRequeQueueRespond, whose responses are delivered through SERIAL_EXECUTOR, which
 * runs them one at a time in submission order on THREAD_POOL_EXECUTOR. Both lazy getters are
 * synchronized, so concurrent first calls still create only one queue each.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class NetWorker {
    private NetWorker() {
    }

    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);
        @Override
        public Thread newThread(Runnable r) {
            // Names threads with a decoded prefix followed by 1, 2, 3 and so on; the AtomicInteger
            // keeps the names unique across pool threads.
            return new Thread(r, StringDecoder.decode("") + mCount.getAndIncrement());
        }
    };

    private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<Runnable>(128);
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    private static RequestQueue sAsynRequestQueue;
    private static RequestQueue sRequestQueue;

    /**
     * Each call builds and starts a new queue with the given number of network threads. Nothing in
     * this class stops a queue created by a direct call.
     */
    public static RequestQueue getAsynRequeQueueRespond(Context context,int threadPoolSize) {
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(""));
        HurlStack stack = new HurlStack();
        BasicNetwork network = new BasicNetwork((HttpStack) stack);
        RequestQueue deliverRequestQueue = new RequestQueue(new DiskBasedCache(cacheDir), network, threadPoolSize, new ExecutorDelivery(SERIAL_EXECUTOR));
        deliverRequestQueue.start();
        return deliverRequestQueue;
    }

    private static int ASYN_QUEUE_THREAD_POOL_SIZE = 3;

    /**
     * 单独的一个队列类型
     */
    public static synchronized RequestQueue getRequeQueueRespondInAsyn(Context context) {
        // The first caller's context sets the cache directory; later calls return the same queue
        // whatever context they pass.
        if (sAsynRequestQueue == null) {
            sAsynRequestQueue = getAsynRequeQueueRespond(context,ASYN_QUEUE_THREAD_POOL_SIZE);
        }
        return sAsynRequestQueue;
    }

    /**
     * 默认一个队列类型
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            sRequestQueue = newRequestQueue(context);
        }
        return sRequestQueue;
    }

    private static RequestQueue newRequestQueue(Context context) {
        BasicNetwork network = new BasicNetwork(new HurlStack());
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(""));
        // Network threads are min(6, max(2*CPU+1, 4)). One CPU gives max(3,4)=4, two CPUs give 5,
        // and four CPUs give min(6,9)=6.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network, Math.min(6, Math.max(MAXIMUM_POOL_SIZE, 4)));
        queue.start();
        return queue;
    }

    /**
     * These static fields are initialised after the queue fields because of their order in the
     * class, but they are read only when a method runs. By then class initialisation has finished.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final int KEEP_ALIVE = 1;

    /**
     * Only SerialExecutor submits work here, and it keeps at most one task queued or running in
     * this pool at a time.
     */
    private static final Executor THREAD_POOL_EXECUTOR  = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory);

    /**
     * Runs tasks one after another in FIFO order. Each task is wrapped so that its finally block
     * starts the next one even when the task throws, and execute starts the chain only when
     * mActive is null.
     */
    private static class SerialExecutor implements Executor{
        final ArrayDeque<Runnable> mTasks = new ArrayDeque<Runnable>();
        Runnable mActive;
        public synchronized void execute(final Runnable r) {
            mTasks.offer(new Runnable() {
                public void run() {
                    try{
                        r.run();
                    }finally {
                        scheduleNext();
                    }
                }
            });
            if (mActive == null) {
                scheduleNext();
            }
        }
        protected synchronized void scheduleNext() {
            // poll returns null on an empty deque, which resets mActive so that the next execute
            // restarts the chain.
            if ((mActive = mTasks.poll()) != null) {
                THREAD_POOL_EXECUTOR.execute(mActive);
            }
        }
    }
}
