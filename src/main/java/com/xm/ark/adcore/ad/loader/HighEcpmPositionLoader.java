/*
 * Preloads high-value ad positions from a remote or locally stored config and keeps refilling them
 * with delayed retries. startLoading and loadPosition both begin with requestConfig, which reuses
 * the stored config if it was fetched within the last 12 hours and otherwise fetches a new one,
 * falling back to the stored copy on failure. startLoading queues the items in pendingItems and
 * starts up to parallelCount loads; each finished load pulls the next queued item. Load results go
 * to scheduleRetry, which waits a logarithmically growing delay and reloads the position through
 * loadPosition until the ad cache holds it. loadingPositions, guarded by the read-write lock,
 * keeps a position from being loaded twice at once.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.controller.HighEcpmConfigController;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.ErrorStatBean;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SdkContext;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringLookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AdCachePool;
import unnamed.HighEcpmConfigCache;
import unnamed.StatReporter;

/**
 * 高价广告位预加载器
 * 包含延迟递增重试机制，每条广告的重试时间独立计算
 *
 */
public final class HighEcpmPositionLoader {

    private static final String TAG = StringLookup.decode("");

    // 上次请求配置的时间戳
    private long lastFetchTime;
    // 请求开始时间戳
    private long requestTime;
    // 请求结束时间戳
    private long responseTime;

    /**
     * A queue consumed from the front: loadItem removes each item once it has started, and
     * startLoading replaces the whole list with a new config's items.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> pendingItems = new ArrayList<>();
    // 存储正在加载的广告位ID
    private final Set<String> loadingPositions = new HashSet<>();
    // 重试计数器：记录每个广告ID的当前重试次数
    private final Map<String, Integer> retryCounts = new HashMap<>();
    // 线程同步锁
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * 12 hours in milliseconds (43,200,000); a stored config older than this is fetched again.
     */
    private long defaultFrequency = 12 * 60 * 60 * 1000;

    // 静态内部类单例
    public static class InstanceHolder {
        /**
         * The holder is initialized on the first getInstance call, so the single instance is
         * created lazily and only once under JVM class-initialization rules.
         */
        private static final HighEcpmPositionLoader INSTANCE = new HighEcpmPositionLoader();
    }

    public static HighEcpmPositionLoader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 核心逻辑：实时计算延迟时间
     * 公式：delay = a * log(b * (retryCount + c)) + d
     */
    public static int getRetryDelay(int retryCount) {
        // 对数公式：delay = a * log(b * (retryCount + c)) + d
        // 四个系数a,b,c,d可以通过调整来控制增长曲线
        double a = 71.45003445257866;
        double b = 0.5615468709932208;
        double c = 34.0; // 控制增长起点
        double d = -179.9974132387273; // 最小延迟微调

        // With retryCount 0 the log argument is 0.5615 × 34 ≈ 19.09 and ln ≈ 2.949, so delay ≈
        // 71.45 × 2.949 − 180.00 ≈ 30.7 s; retryCount 1 gives about 32.8 s and 10 about 49.2 s, so
        // the wait grows slowly.
        double delay = a * Math.log(b * (retryCount + c)) + d;
        // Converts seconds to milliseconds, and the cast drops any fraction, so the first delay is
        // about 30,730 ms.
        return (int) (delay * 1000);
    }

    // 加载剩余的广告
    private void loadPending(int parallelCount) {
        // Nothing to do when no config items have been received, so it only logs.
        if (pendingItems == null || pendingItems.isEmpty()) {
            LogUtils.logi(TAG, StringLookup.decode(""));
            return;
        }

        // Cached positions are collected first and removed after the loop, because removing from
        // pendingItems while iterating over it would throw ConcurrentModificationException.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> removeItems = new ArrayList<>();
        // 如果当前广告位被缓存了，则不加载，准备remove掉
        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : pendingItems) {
            String adPositionType = String.valueOf(item.getAdPositionType());
            if (AdCachePool.getInstance().hasCache(adPositionType)) {
                removeItems.add(item);
            }
        }
        if (!removeItems.isEmpty()) {
            pendingItems.removeAll(removeItems);
        }

        if (pendingItems.isEmpty()) {
            LogUtils.logi(TAG, StringLookup.decode(""));
            return;
        }

        // Starts at most parallelCount loads now, or fewer if the queue is shorter; for example, 3
        // with 2 queued starts 2.
        int size = parallelCount;
        if (pendingItems.size() < parallelCount) {
            size = pendingItems.size();
        }

        for (int i = 0; i < size; i++) {
            // One loadItem call can remove several items, because skipping a position that is
            // already loading recursively tries the next one, so the queue can empty before size
            // iterations.
            if (pendingItems.isEmpty()) {
                return;
            }
            // 加载第一个配置
            HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem = pendingItems.get(0);
            loadItem(configItem);
        }
    }

    /**
     * 加载广告
     */
    private void loadItem(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem) {
        // positionId keys the loading set, the ad cache check and the retry counter; adId is the
        // pool id used for the request.
        String positionId = String.valueOf(configItem.getAdPositionType());
        String adId = configItem.getAdPoolId();

        // 检查是否正在加载
        if (isLoading(positionId)) {
            LogUtils.logi(TAG, StringLookup.decode("") + positionId + StringLookup.decode("") + adId);
            // An item whose position is already loading is dropped rather than delayed, and the
            // next queued item is tried in its place.
            pendingItems.remove(configItem);
            loadFirstPending();
            return;
        }

        SceneAdRequest adRequest = new SceneAdRequest(adId);
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        AdWorker adWorker = new AdWorker(SdkContext.getContext(), adRequest, adWorkerParams, new com.xm.ark.adcore.ad.listener.SimpleAdListener() {

            @Override
            public void onAdFailed(String errorMsg) {
                LogUtils.logw(StringLookup.decode(""), StringLookup.decode("") + positionId + StringLookup.decode("") + adId);
                // Pulls the next queued item before clearing this position's loading mark, so the
                // queue keeps draining after a failure too.
                loadFirstPending();

                // 从加载列表中移除
                removeLoading(positionId);
                // 重试配置
                ArrayList<PositionConfigBean.PositionConfigItem> adConfig = configItem.getAdConfig();
                ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = configItem.getBidConfigs();
                // An item with neither ad configs nor bid configs is not retried after a failure.
                boolean hasConfig = (adConfig != null && !adConfig.isEmpty())
                        || (bidConfigs != null && !bidConfigs.isEmpty());
                if (hasConfig) {
                    scheduleRetry(positionId);
                }
            }

            @Override
            public void onAdLoaded() {
                LogUtils.logi(StringLookup.decode(""), StringLookup.decode("") + positionId + StringLookup.decode("") + adId);
                // The same hand-off as on failure; a success still calls scheduleRetry, which
                // stops at once when the ad cache holds the position.
                loadFirstPending();

                // 从加载列表中移除
                removeLoading(positionId);

                // 调度定时任务
                scheduleRetry(positionId);
            }
        });
        LogUtils.logi(TAG, StringLookup.decode("") + positionId + StringLookup.decode("") + adId);
        adWorker.setRequestTag(StringLookup.decode("") + adId);
        // The request and response times from the latest requestConfig are sent along with the
        // load.
        adWorker.loadWithPositionConfig(configItem, requestTime, responseTime);

        // The item is dequeued and marked as loading only after the load has been started.
        pendingItems.remove(configItem);
        addLoading(positionId);
    }

    /**
     * 加载第一个广告
     */
    private void loadFirstPending() {
        // Called from the load callbacks and from the already-loading path, so queued items start
        // one at a time as others finish or are skipped.
        if (!pendingItems.isEmpty()) {
            HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem = pendingItems.get(0);
            loadItem(configItem);
        }
    }

    /**
     * 请求配置
     */
    private void requestConfig(ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> listener) {
        // 请求时间
        requestTime = System.currentTimeMillis();
        // 读取本地缓存的配置
        HighEcpmPositionConfigBean originConfig = HighEcpmConfigCache.read();
        // lastFetchTime starts at 0, so the first call in a process always fetches remotely; later
        // calls fetch only after 12 hours or when no config is stored.
        if (System.currentTimeMillis() - lastFetchTime > defaultFrequency || originConfig == null) {
            HighEcpmConfigController.getInstance(SdkContext.getContext()).requestHighEcpmConfig(new ICommonRequestListener<HighEcpmPositionConfigBean>() {

                @Override
                public void onSuccess(HighEcpmPositionConfigBean result) {
                    // Only a successful remote fetch restarts the 12-hour window; after a failure
                    // the next call fetches again.
                    lastFetchTime = System.currentTimeMillis();
                    // 请求返回时间
                    responseTime = System.currentTimeMillis();

                    List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> allItems = collectItems(result);
                    // The listener runs before the new config is written to the local store.
                    listener.onSuccess(allItems);

                    // 将配置缓存
                    HighEcpmConfigCache.write(result);
                }

                @Override
                public void onFail(String errorMsg) {
                    responseTime = System.currentTimeMillis();

                    // 请求广告配置统计上报
                    ErrorStatBean statModel = new ErrorStatBean();
                    statModel.errorType = StringLookup.decode("");
                    statModel.errorMessage = errorMsg;
                    StatReporter.reportError(statModel);

                    // 本地是否有配置数据
                    if (originConfig != null) {
                        // On failure a stored config, even a stale one, is used as if the fetch
                        // had succeeded; the listener sees the failure only when nothing is
                        // stored.
                        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> allItems = collectItems(originConfig);
                        listener.onSuccess(allItems);
                        return;
                    }
                    listener.onFail(errorMsg);
                }
            });
            return;
        }
        // The stored config is fresh, so there is no network call and the request and response
        // times are nearly equal.
        responseTime = System.currentTimeMillis();
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> allItems = collectItems(originConfig);
        listener.onSuccess(allItems);
    }

    /**
     * 获取配置列表
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> collectItems(HighEcpmPositionConfigBean result) {
        // Success-pool items come before error-pool items, and because loadPending takes from the
        // front, success-pool positions load first; null or empty lists add nothing.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> allItems = new ArrayList<>();
        List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> successItems = result.successPoolConfigs;
        if (successItems != null && !successItems.isEmpty()) {
            allItems.addAll(successItems);
        }
        List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorItems = result.errorPoolConfigs;
        if (errorItems != null && !errorItems.isEmpty()) {
            allItems.addAll(errorItems);
        }
        return allItems;
    }

    /**
     * 启动加载流程
     */
    public void startLoading(int parallelCount) {
        LogUtils.logi(TAG, StringLookup.decode(""));

        requestConfig(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configItems) {
                // Replaces any queue left from an earlier call instead of merging with it.
                pendingItems = configItems;

                loadPending(parallelCount);
            }

            @Override
            public void onFail(String errorMsg) {
                LogUtils.logi(StringLookup.decode(""), StringLookup.decode("") + errorMsg);
            }
        });
    }

    /**
     * 加载指定广告位
     */
    public void loadPosition(String positionId) {
        LogUtils.logi(TAG, StringLookup.decode("") + positionId);
        requestConfig(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                if (items == null || items.isEmpty()) {
                    LogUtils.logi(StringLookup.decode(""), StringLookup.decode("") + positionId + StringLookup.decode(""));
                    return;
                }

                // Only the first item whose position type matches is loaded; if none matches, the
                // method just logs.
                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem : items) {
                    String adPositionType = String.valueOf(configItem.getAdPositionType());
                    if (positionId.equals(adPositionType)) {
                        loadAd(configItem);
                        return;
                    }
                }
                LogUtils.logi(StringLookup.decode(""), StringLookup.decode("") + positionId + StringLookup.decode(""));
            }

            @Override
            public void onFail(String errorMsg) {
                LogUtils.logi(StringLookup.decode(""), StringLookup.decode("") + errorMsg);
            }
        });
    }

    /**
     * 加载广告
     */
    private void loadAd(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem) {

        // Works like loadItem but outside the queue: it neither touches pendingItems nor starts
        // the next item, and it passes null worker params.
        String positionId = String.valueOf(configItem.getAdPositionType());
        String adId = configItem.getAdPoolId();

        SceneAdRequest adRequest = new SceneAdRequest(adId);

        // 检查是否正在加载
        if (isLoading(positionId)) {
            LogUtils.logi(TAG, StringLookup.decode("") + positionId + StringLookup.decode("") + adId);
            // The position is already loading, so it returns without marking it or scheduling a
            // retry.
            return;
        }

        AdWorker adWorker = new AdWorker(SdkContext.getContext(), adRequest, null, new com.xm.ark.adcore.ad.listener.SimpleAdListener() {

            @Override
            public void onAdFailed(String errorMsg) {
                // Unlike loadItem's failure path, both outcomes here schedule a retry without
                // checking for ad or bid configs.
                LogUtils.logi(StringLookup.decode(""), StringLookup.decode("") + adId);
                // 从加载列表中移除
                removeLoading(positionId);
                // 重试配置
                scheduleRetry(positionId);
            }

            @Override
            public void onAdLoaded() {
                LogUtils.logi(StringLookup.decode(""), StringLookup.decode("") + adId);

                // 从加载列表中移除
                removeLoading(positionId);

                // 调度定时任务
                scheduleRetry(positionId);

            }
        });
        LogUtils.logi(TAG, StringLookup.decode("") + adId);
        adWorker.loadWithPositionConfig(configItem, requestTime, responseTime);

        addLoading(positionId);
    }

    /**
     * 安排重试任务
     */
    private void scheduleRetry(String positionId) {
        // 已有缓存则不再重试
        if (AdCachePool.getInstance().hasCache(positionId)) {
            // A cached ad for the position ends its retry chain.
            return;
        }

        // 获取当前重试次数
        int currentRetryCount = getRetryCount(positionId);

        // 下次延迟时间
        int nextDelay = getRetryDelay(currentRetryCount);

        LogUtils.logi(TAG, StringLookup.decode("") + positionId
                + StringLookup.decode("") + nextDelay);

        // 安排重试任务
        ThreadUtils.runInUIThreadDelayed(() -> {
            // The count is captured now and retryPosition stores count + 1 when the delay ends, so
            // successive retries wait about 30.7 s, then 32.8 s, and so on; nothing in this class
            // lowers the count.
            retryPosition(positionId, currentRetryCount);
        }, nextDelay);
    }

    /**
     * 重试指定广告位的广告加载
     */
    private void retryPosition(String positionId, int currentRetryCount) {

        // Checked again because an ad may have been cached while the retry was waiting.
        if (AdCachePool.getInstance().hasCache(positionId)) {
            return;
        }

        int newRetryCount = currentRetryCount + 1;
        // The count is stored before loadPosition runs, so the next scheduleRetry reads the higher
        // value and waits longer.
        setRetryCount(positionId, newRetryCount);

        // 重新加载广告
        loadPosition(positionId);
    }

    /**
     * 检查指定广告是否正在加载
     */
    private boolean isLoading(String positionId) {
        // The read lock lets checks run concurrently, while add and remove take the write lock;
        // unlocking in finally releases the lock even if the lookup throws.
        lock.readLock().lock();
        try {
            return loadingPositions.contains(positionId);
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * 添加正在加载的广告
     */
    private void addLoading(String positionId) {
        lock.writeLock().lock();
        try {
            loadingPositions.add(positionId);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 移除正在加载的广告
     */
    private void removeLoading(String positionId) {
        lock.writeLock().lock();
        try {
            loadingPositions.remove(positionId);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 获取指定广告的重试次数
     */
    private int getRetryCount(String positionId) {
        // Missing keys and null values are both stored as 0 first, so the unboxing in the return
        // never meets null; a position not seen before returns 0, which gives the first delay of
        // about 30.7 s.
        if (retryCounts.containsKey(positionId)) {
            if (retryCounts.get(positionId) == null) {
                retryCounts.put(positionId, 0);
            }
        } else {
            retryCounts.put(positionId, 0);
        }
        return retryCounts.get(positionId);
    }

    /**
     * 设置指定广告的重试次数
     */
    private void setRetryCount(String positionId, int count) {
        // Overwrites any earlier count for the position.
        retryCounts.put(positionId, count);
    }
}
