/*
 * Serializes ad requests per virtual ad position: one AdWorker holds the loading slot for a
 * vAdPosId, and later workers for the same id queue behind it. A worker that takes the slot gets a
 * listener, attached only once, whose loaded or failed callback calls onLoadFinished. That call
 * frees the slot and calls loadAd on the next queued worker that is not destroyed. unregister
 * releases a worker's slot or its place in the queue. All map access runs under the singleton's
 * monitor.
 */
package com.xm.ark.adcore.core;

import com.xm.ark.adcore.ad.listener.AdEventListener;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 同一虚拟广告位同时只让一个 AdWorker 请求，其余排队，前一个结束后依次重新加载（多半命中缓存）
 */
final class WorkerRegistry {

    private static final WorkerRegistry INSTANCE = new WorkerRegistry();

    private final Map<String, AdWorker> loading = new HashMap<>();
    private final Map<String, Deque<AdWorker>> waiting = new HashMap<>();
    /**
     * Weak keys record which workers already carry the finish listener, without keeping a
     * discarded worker reachable.
     */
    private final Map<AdWorker, Boolean> watched = new WeakHashMap<>();

    private WorkerRegistry() {
    }

    static WorkerRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * @return 已有别的 AdWorker 在请求该虚拟广告位时为真（worker 进入队列）
     */
    synchronized boolean waitIfLoading(String vAdPosId, AdWorker worker) {
        AdWorker current = loading.get(vAdPosId);
        // Neither a destroyed holder nor the same worker calling again blocks: the caller takes or
        // keeps the slot. Example: A holds "p1"; when B calls, B is queued and true is returned;
        // when A calls again, false is returned.
        if (current != null && current != worker && !current.isDestroyed()) {
            Deque<AdWorker> queue = waiting.get(vAdPosId);
            if (queue == null) {
                queue = new ArrayDeque<>();
                waiting.put(vAdPosId, queue);
            }
            // Keeps a worker that retries while still waiting from being queued twice.
            if (!queue.contains(worker)) {
                queue.add(worker);
            }
            return true;
        }
        loading.put(vAdPosId, worker);
        // put returns null only the first time a worker is seen, so the listener is attached once
        // however often that worker reloads.
        if (watched.put(worker, Boolean.TRUE) == null) {
            // 请求有了结果（成功或失败）就让出，排队的依次加载
            worker.addListener(new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    onLoadFinished(worker);
                }

                @Override
                public void onAdFailed(String msg) {
                    onLoadFinished(worker);
                }
            });
        }
        return false;
    }

    void onLoadFinished(AdWorker worker) {
        AdWorker next = null;
        synchronized (this) {
            String vAdPosId = worker.getVAdPosId();
            // Ignores workers that do not hold the slot, such as a queued worker or a second
            // callback from a worker that has already released it.
            if (vAdPosId == null || loading.get(vAdPosId) != worker) {
                return;
            }
            loading.remove(vAdPosId);
            Deque<AdWorker> queue = waiting.get(vAdPosId);
            // Drops destroyed workers from the queue without loading them; at most one live worker
            // is taken per finish.
            while (queue != null && !queue.isEmpty() && next == null) {
                AdWorker candidate = queue.poll();
                if (!candidate.isDestroyed()) {
                    next = candidate;
                }
            }
        }
        // Called after the monitor is released, so the registry lock is not held while the next
        // worker loads.
        if (next != null) {
            next.loadAd();
        }
    }

    /**
     * @return worker 在请求或排队中时为真
     */
    boolean unregister(AdWorker worker) {
        // Reports whether the worker held the slot or a queue place. The later onLoadFinished call
        // acts only when this worker holds the slot, and a null vAdPosId returns false without
        // touching the maps.
        boolean removed = false;
        String vAdPosId = worker.getVAdPosId();
        if (vAdPosId != null) {
            synchronized (this) {
                if (loading.get(vAdPosId) == worker) {
                    removed = true;
                }
                Deque<AdWorker> queue = waiting.get(vAdPosId);
                if (queue != null) {
                    removed |= queue.remove(worker);
                }
            }
            // 正在请求的让出，排队的接着加载
            onLoadFinished(worker);
        }
        return removed;
    }
}
