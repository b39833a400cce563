/*
 * Requests and shows ads for one ad position, and keeps the state of each request session. The
 * constructor works out the position id, using the ad code id when the config manager recognizes
 * one. Each public load entry point clears a bit-flag set, sets the bits for its load mode and
 * calls startLoad. startLoad does one of three things: it sends a high-ecpm request to a
 * background thread, it reuses a loader taken from the cache pools, or it asks AdController for
 * the position config. The config result goes to a LoadCallback. On success that callback reports
 * statistics, builds the stratified loader chain, starts it and schedules releaseLoading. The
 * listener delegate made in setListener stops the loading guard on load success or failure and
 * reports show results. show calls the chain on the UI thread. The state shared across these calls
 * is stateFlags, loaderChain, currentKey and sessionStates, which is keyed by session id.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.xm.ark.adcore.ad.controller.AdController;
import com.xm.ark.adcore.ad.data.AdInfo;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListenerDelegate;
import com.xm.ark.adcore.ad.listener.ConfigLoadListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderChainFactory;
import com.xm.ark.adcore.ad.loader.AdLoaderFactory;
import com.xm.ark.adcore.ad.loader.AdLoaderParams;
import com.xm.ark.adcore.ad.loader.AdStratifyGroup;
import com.xm.ark.adcore.ad.loader.HighEcpmPoolManager;
import com.xm.ark.adcore.ad.loader.WrappedAdLoaderGroup;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.AdSessionState;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsBuilder;
import com.xm.ark.adcore.core.bean.AdBidInfo;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.SceneUtil;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdCachePool;
import unnamed.AdStatisticsReporter;
import unnamed.LoaderCallback;
import unnamed.PositionConfigCache;

/**
 * 广告请求类，通过广告代码位请求广告跟展示广告
 */

public class AdWorker {
    @Deprecated
    public static final String LEGACY_TAG = StringDecoder.decode("");
    /**
     * Set to null by markDestroyed. copyWorker falls back to the application context when it finds
     * null here.
     */
    private Context context;
    /**
     * The key used to put loaders into the cache pools and take them out. It is set to the session
     * key, the position type string, or the key of whichever pool supplied a transferred loader.
     */
    protected String currentKey;

    /**
     * Guards the plain loadAd path against a second load while one is running. startLoad sets it
     * with compareAndSet; releaseLoading and stopLoading clear it.
     */
    private final AtomicBoolean loading;
    /**
     * Set to true by stopLoading, which runs when the listener reports loaded or failed. While it
     * is true, a releaseLoading timeout that fires later does not notify WorkerRegistry a second
     * time.
     */
    private boolean loadStopped;
    /**
     * Uptime at the start of the latest load that is not a high-ecpm load. createLoaderChain
     * subtracts it from the current uptime to get loadTime.
     */
    private long startTime;
    private final Handler mainHandler;
    private String logTag;
    /**
     * Set to true when this worker's chain is built from a transferred loader. It is also set on
     * the worker that originally owned that loader.
     */
    private boolean isTargeted;
    private final String adPosId;
    private final String adCodeId;
    /**
     * Comes from the position config. When it is non-empty, it takes the place of adPosId as the
     * session key, and WorkerRegistry uses it to serialize loads of the same virtual position.
     */
    private String vAdPosId;
    /**
     * Created lazily by getSessionCallback and then kept. Its pool kind and key are fixed by the
     * mode and currentKey in force at the first call.
     */
    private LoaderCallback sessionCallback;
    private AdStratifyGroup loaderChain;
    /**
     * Set by setCachedLoader. It is used only while flag 8 is set.
     */
    private AdLoader cachedLoader;
    private AdWorkerParams params;
    private final StatisticsBuilder statisticsBean;
    /**
     * Shared with every AdListenerDelegate that setListener creates, so listeners added through
     * addListener survive a listener replacement.
     */
    private List<IAdListener> listeners = new CopyOnWriteArrayList<>();
    private AdListenerDelegate adListener;
    /**
     * The delegate's onAdClosed sets this. createLoaderChain reads it to skip the debug warning
     * about a loaded ad that was never shown, then resets it.
     */
    private boolean adClosed;
    private final AtomicBoolean destroyed = new AtomicBoolean();
    private SceneAdRequest request;
    private int adPositionType;
    private String adPositionTypeName;
    private StringBuilder debugLog;

    /**
     * 标记
     */
    private int stateFlags = 0b000000;

    /**
     * 推送竞价标记
     */
    private AdBidInfo bidInfo;

    /**
     * High-ecpm result, request time and deadline, stored by setHighEcpmConfig. For high-ecpm
     * requests the deadline is used as the finish time in the config-result statistics.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    private long highEcpmRequestTime;
    private long highEcpmDeadline;

    /**
     * Per-session counters and statistics, keyed by the ids from
     * AdStatisticsReporter.generateSessionId. They are read and updated from the config callback,
     * from the loaders and from finishSession.
     */
    private final Map<String, AdSessionState> sessionStates = new ConcurrentHashMap<>();

    /**
     * The first time a session id is seen, creates a state seeded with this position's config from
     * AdConfigManager and stores it. Later calls with the same id return that same object, so
     * counters accumulate across calls.
     */
    private AdSessionState getSessionState(final String sessionId) {
        AdSessionState state;
        if (sessionStates.containsKey(sessionId)) {
            state = sessionStates.get(sessionId);
        } else {
            state = new AdSessionState();
            state.setAdPosConfig(AdConfigManager.getInstance().getAdPosConfig(adPosId));
            sessionStates.put(sessionId, state);
        }
        return state;
    }

    /**
     * Runs on the UI thread for high-ecpm requests. It replays the stored item through a new
     * LoadCallback under a fresh session, as though it were a config load result. A successful
     * item follows the normal onLoadSuccess path. A failed item goes to onLoadFailed with code -1
     * and the item's error message. With no item, the listener is told the load failed.
     */
    private void deliverHighEcpmResult() {
        if (highEcpmItem != null) {
            String sessionId = AdStatisticsReporter.generateSessionId();
            AdSessionState state = getSessionState(sessionId);
            // The caller's request time stands in for the config start time, so the config-result
            // timings in onLoadSuccess and onLoadFailed measure from the external request.
            state.setStartRequestTime(highEcpmRequestTime);
            if (highEcpmItem.isSuccess()) {
                LoadCallback callback = new LoadCallback(this, sessionId);
                callback.onLoadSuccess(highEcpmItem);
            } else {
                LoadCallback callback = new LoadCallback(this, sessionId);
                callback.onLoadFailed(-1, highEcpmItem.errorMsg);
            }
        } else {
            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(""));
            }
        }
    }

    /**
     * 创建分层加载器
     */
    private void createLoaderChain(String sessionId, PositionConfigBean config) {
        if (config.getAdConfig() == null) {
            return;
        }
        if (loaderChain != null) {
            // In debug builds this warns when the chain being replaced holds a loader that was
            // never shown and the ad was not closed, because destroying the chain discards that
            // ad.
            if (AppContextHolder.isDebug()) {
                AdLoader currentLoader = getCurrentLoader();
                if (currentLoader != null && !currentLoader.isHasTransferShow() && !adClosed) {
                    LogUtils.loge(getLogTag(), StringDecoder.decode(""));
                    LogUtils.loge(getLogTag(), StringDecoder.decode(""));
                    ToastUtils.showShort(StringDecoder.decode(""));
                }
            }
            adClosed = false;
            loaderChain.destroy();
        }
        // Milliseconds since startLoad stamped startTime. For example, a startTime of 1000 and an
        // uptime of 1350 give a loadTime of 350.
        long loadTime = SystemClock.uptimeMillis() - startTime;
        // True for push-cache, push-bid, preload and high-ecpm loads (flags 2, 4, 32 and 64). It
        // is false for a plain loadAd (flag 1) or a cached-loader load (flag 8).
        boolean isTimeOut = isPushCache() || hasBidInfo() || isPreloadFlagged() || isHighEcpmRequest();
        AdLoaderFactory.Params factoryParams = new AdLoaderFactory.Params();
        factoryParams.sessionId = (sessionId);
        factoryParams.isTimeOut = (isTimeOut);
        factoryParams.context = (context);
        factoryParams.adWorker = (this);
        factoryParams.positionConfig = (config);
        factoryParams.request = (request);
        factoryParams.loadTime = (loadTime);
        loaderChain = AdLoaderFactory.create(factoryParams);
    }

    /**
     * 使用缓存池中取出的加载器构建加载链
     */
    private void applyTransferLoader(PositionConfigBean config, AdLoader transferLoader) {
        AdLoaderParams params = new AdLoaderParams();
        params.setAdWorker(this);
        params.setAdPosId(adPosId);
        params.setListener(adListener);
        params.setContext(context);
        params.setAdWorkerParams(this.params);
        params.setStgId(config.getStgId());
        params.setAdPositionType(config.getAdPositionType());
        params.setSessionId(transferLoader.getSessionId());
        AdWorker fromWorker = transferLoader.getTargetWorker();
        if (fromWorker != null) {
            fromWorker.isTargeted = (true);
            if (fromWorker.hasBidInfo() || fromWorker.isHighEcpmRequest()) {
                if (fromWorker.isHighEcpmRequest()) {
                    transferLoader.getStatisticsAdBean().setAdModule(config.getModuleId());
                    transferLoader.getStatisticsAdBean().setAdModuleName(config.getModuleName());
                    transferLoader.getStatisticsAdBean().setAdPosName(config.getAdPosName());
                    transferLoader.getStatisticsAdBean().setAdPositionType(config.getAdPositionType());
                    transferLoader.getStatisticsAdBean().setAdPositionTypeName(config.getAdPositionTypeName());
                }
            } else {
                if (config.isLocalCacheConfig()) {
                    transferLoader.getStatisticsAdBean().setStgType(StringDecoder.decode(""));
                } else {
                    transferLoader.getStatisticsAdBean().setStgType(StringDecoder.decode(""));
                }
            }
        }
        loaderChain = AdLoaderChainFactory.createWithLoader(params, transferLoader);
        isTargeted = (true);
        appendLog(StringDecoder.decode("") + transferLoader.getSource().getSourceType());
        appendLog(StringDecoder.decode("") + transferLoader.getPriorityS());
        appendLog(StringDecoder.decode("") + transferLoader.getWeightL());
        appendLog(StringDecoder.decode(""));
        appendLog(StringDecoder.decode("") + transferLoader.getPositionId());
        // Marks the base statistics as served from a transferred loader. The cached-loader path in
        // applyCachedLoader does not set this.
        statisticsBean.setResultStatus(1);
        loaderChain.load();
    }

    /**
     * Creates a fresh worker with the same request and params. Its listener, flags, chain and
     * session states all start empty. It uses the application context when the origin has already
     * been destroyed.
     */
    public static AdWorker copyWorker(AdWorker origin) {
        Context context = origin.context;
        if (null == context) {
            context = AppContextHolder.getApplication();
        }
        return new AdWorker(context, origin.request, origin.params);
    }

    /**
     * AdWorker 用于异步获取广告配置信息的监听实现类
     */
    private static class LoadCallback implements ConfigLoadListener {

        private final AdWorker worker;
        private final String sessionId;

        public LoadCallback(AdWorker worker, String sessionId) {
            this.sessionId = sessionId;
            this.worker = worker;
        }

        private void notifyFailed() {
            // A push-bid session first reports its strategy result through finishSession, before
            // the listener hears about the failure.
            if (worker.hasBidInfo()) {
                LogUtils.logi(worker.logTag, StringDecoder.decode(""));
                worker.finishSession(sessionId);
            }
            if (worker.adListener != null) {
                worker.adListener.onAdFailed(StringDecoder.decode("") + worker.adCodeId + StringDecoder.decode("") + worker.adPosId + StringDecoder.decode(""));
            }
        }

        private void notifyFailedMessage(String msg) {
            worker.appendLog(msg);
            if (worker.adListener != null) {
                worker.adListener.onAdFailed(msg);
            }
        }

        /**
         * Used when the config exists but carries no ad items. The failure message starts with the
         * position name.
         */
        private void notifyBeanFailed(PositionConfigBean config) {
            worker.appendLog(config.getAdPosName());
            if (worker.adListener != null) {
                worker.adListener.onAdFailed(config.getAdPosName() + StringDecoder.decode(""));
            }
        }

        @Override
        public void onLoadSuccess(PositionConfigBean config) {
            // A worker that was destroyed while the config request was in flight ignores the
            // result.
            if (worker == null || worker.isDestroyed()) {
                return;
            }
            worker.vAdPosId = (config.getVAdPosId());
            worker.adPositionType = (config.getAdPositionType());
            worker.adPositionTypeName = (config.getAdPositionTypeName());
            worker.fillStatistics(config);
            // High-ecpm loads key the pools by position type; for example, type 3 gives "3". Every
            // other mode uses the virtual position id, falling back to the position id.
            if (worker.isHighEcpmRequest()) {
                worker.currentKey = (String.valueOf(config.getAdPositionType()));
            } else {
                worker.currentKey = (worker.getSessionKey());
            }
            //普通加载
            if (worker.isLoadRequested()) {
                //并发限制加载
                if (!TextUtils.isEmpty(worker.vAdPosId)) {
                    // A true result means another worker is already loading this virtual position,
                    // so this worker stops here and starts no chain of its own.
                    if (WorkerRegistry.getInstance().waitIfLoading(worker.vAdPosId, worker)) {
                        LogUtils.logv(worker.logTag, StringDecoder.decode("") + worker.adPosId + StringDecoder.decode("") + worker.vAdPosId + StringDecoder.decode(""));
                        return;
                    } else {
                        LogUtils.logv(worker.logTag, StringDecoder.decode("") + worker.adPosId + StringDecoder.decode("") + worker.vAdPosId + StringDecoder.decode(""));
                    }
                }

                // A non-null result has already been removed from its pool and is loaded as this
                // worker's chain, so no new request is made.
                AdLoader transfer = worker.findCachedLoader(config);
                if (transfer != null) {
                    worker.applyTransferLoader(config, transfer);
                    return;
                }
            }
            //缓存展示
            if (worker.hasCachedLoader() && worker.cachedLoader != null) {
                worker.applyCachedLoader(config, worker.cachedLoader);
                LogUtils.logv(worker.logTag, worker.adPosId + " " + worker.vAdPosId + StringDecoder.decode(""));
                return;
            }

            //预加载展示
            if (worker.isCacheRequest() && AdCachePool.normalPool().peekCache(worker.currentKey) != null) {
                LogUtils.logd(worker.logTag, worker.adPosId + " " + worker.vAdPosId + StringDecoder.decode(""));
                if (worker.adListener != null) {
                    worker.adListener.onAdLoaded();
                }
                return;
            }

            int adPositionType = config.getAdPositionType();
            // The best-wait time configured for this position type, copied into both config-result
            // statistics beans.
            int stratifyWaiting = AdConfigManager.getInstance().getPositionTypeConfig(adPositionType).stratifyBestWaiting;
            AdSessionState state = worker.getSessionState(sessionId);
            // Set by startLoad, or by deliverHighEcpmResult, before the config request was made.
            // It is used as the start time of the config-result report.
            long startRequestTime = state.getStartRequestTime();

            //没有配置
            if (config.isEmpty() && !TextUtils.isEmpty(config.getStgId())) {
                //请求库汇总
                StatisticsAdBean requestStatisticsBean = StatisticsAdBean.makeCommonStatisticsAdBean(config);
                requestStatisticsBean.setSessionId(sessionId);
                requestStatisticsBean.setAdPosId(worker.adPosId);
                requestStatisticsBean.setStartRequestTime(SystemClock.uptimeMillis());
                if (worker.hasBidInfo()) {
                    //竞价推送adSdk接入
                    requestStatisticsBean.setStgType(StringDecoder.decode(""));
                } else if (worker.isHighEcpmRequest()) {
                    //竞价接入
                    requestStatisticsBean.setStgType(StringDecoder.decode(""));
                } else {
                    // 本地加载广告是缓存/不是缓存
                    requestStatisticsBean.setStgType(config.isCache() ? StringDecoder.decode("") : StringDecoder.decode(""));
                }
                if (worker.isHighEcpmRequest()) {
                    requestStatisticsBean.setFinishRequestTime(worker.highEcpmDeadline);
                } else {
                    requestStatisticsBean.setFinishRequestTime(SystemClock.uptimeMillis());
                }
                requestStatisticsBean.setFinishRequestTime(SystemClock.uptimeMillis());
                requestStatisticsBean.setConfigResultCode(0);
                requestStatisticsBean.setStratifyBestWaiting(stratifyWaiting);
                requestStatisticsBean.setLoadMode(worker.getFlagsBinary());
                if (worker.params != null) {
                    requestStatisticsBean.setEventDataJsonObject(worker.params.getEventDataJsonObject());
                }
                AdStatisticsReporter.reportAdConfigResult(requestStatisticsBean);

                LogUtils.logv(worker.logTag, worker.adPosId + " " + worker.vAdPosId + StringDecoder.decode(""));
                ThreadUtils.runInUIThread(() -> notifyBeanFailed(config));

                return;
            }

            // This uptime marks the start of ad loading. finishSession later subtracts it from the
            // finish time to get the strategy duration.
            long finishRequestTime = SystemClock.uptimeMillis();
            state.setLoadStartTime(finishRequestTime);

            //请求汇总
            StatisticsAdBean requestStatisticsBean = StatisticsAdBean.makeCommonStatisticsAdBean(config);
            requestStatisticsBean.setSessionId(sessionId);
            requestStatisticsBean.setAdPosId(worker.adPosId);
            requestStatisticsBean.setStartRequestTime(finishRequestTime);
            if (worker.hasBidInfo()) {
                requestStatisticsBean.setStgType(StringDecoder.decode(""));
            } else if (worker.isHighEcpmRequest()) {
                requestStatisticsBean.setStgType(StringDecoder.decode(""));
            } else {
                requestStatisticsBean.setStgType(config.isCache() ? StringDecoder.decode("") : StringDecoder.decode(""));
            }
            long stratifyWaitingTime = stratifyWaiting;
            requestStatisticsBean.setStratifyBestWaiting(stratifyWaitingTime);
            //优先级配置
            List<PositionConfigBean.PositionConfigItem> adConfigs = config.getAdConfig();
            if (adConfigs != null && adConfigs.size() > 0) {
                // The priority recorded is the one of the last item in the config list.
                requestStatisticsBean.setPriority(String.valueOf(adConfigs.get(adConfigs.size() - 1).getPriorityS()));
            }
            requestStatisticsBean.setLoadMode(worker.getFlagsBinary());
            if (worker.params != null) {
                requestStatisticsBean.setEventDataJsonObject(worker.params.getEventDataJsonObject());
            }
            state.setStatisticsAdBean(requestStatisticsBean);

            //请求库汇总
            StatisticsAdBean requestStatisticsBean1 = StatisticsAdBean.makeCommonStatisticsAdBean(config);
            requestStatisticsBean1.setSessionId(sessionId);
            requestStatisticsBean1.setAdPosId(worker.adPosId);
            requestStatisticsBean1.setStartRequestTime(startRequestTime);
            if (worker.hasBidInfo()) {
                //竞价推送adSdk接入
                requestStatisticsBean1.setStgType(StringDecoder.decode(""));
            } else if (worker.isHighEcpmRequest()) {
                //竞价接入
                requestStatisticsBean1.setStgType(StringDecoder.decode(""));
            } else {
                // 本地加载广告是缓存/不是缓存
                requestStatisticsBean1.setStgType(config.isCache() ? StringDecoder.decode("") : StringDecoder.decode(""));
            }
            if (worker.isHighEcpmRequest()) {
                requestStatisticsBean1.setFinishRequestTime(worker.highEcpmDeadline);
            } else {
                requestStatisticsBean1.setFinishRequestTime(SystemClock.uptimeMillis());
            }
            requestStatisticsBean1.setConfigResultCode(0);
            requestStatisticsBean1.setStratifyBestWaiting(stratifyWaitingTime);
            requestStatisticsBean1.setLoadMode(worker.getFlagsBinary());
            if (worker.params != null) {
                requestStatisticsBean1.setEventDataJsonObject(worker.params.getEventDataJsonObject());
            }
            AdStatisticsReporter.reportAdConfigResult(requestStatisticsBean1);

            worker.appendLog(StringDecoder.decode("") + worker.adCodeId);
            worker.appendLog(StringDecoder.decode("") + worker.adPosId);
            worker.appendLog(StringDecoder.decode("") + config.getCpAdPosId());
            worker.appendLog(StringDecoder.decode("") + config.getVAdPosId());
            worker.appendLog(StringDecoder.decode("") + config.getAdPosName());
            worker.appendLog(StringDecoder.decode("") + config.getStgId());

            LogUtils.logd(worker.logTag, StringDecoder.decode("") + worker.adCodeId + StringDecoder.decode("") + worker.adPosId + StringDecoder.decode(""));
            LogUtils.logd(worker.logTag, StringDecoder.decode("") + worker.adCodeId + StringDecoder.decode("") + worker.adPosId + StringDecoder.decode("") + config.getVAdPosId());
            // A null chain after this call means the factory built nothing, or the config had no
            // item list on a worker with no earlier chain. The listener is then told the load
            // failed.
            worker.createLoaderChain(sessionId, config);
            if (worker.loaderChain == null) {
                LogUtils.loge(worker.logTag, StringDecoder.decode("") + worker.adCodeId + StringDecoder.decode("") + worker.adPosId + StringDecoder.decode(""));
                ThreadUtils.runInUIThread(this::notifyFailed);
                return;
            }
            // Must run after the chain exists, because it walks the chain's groups to classify the
            // session's request type.
            worker.updateRequestType(sessionId);

            LogUtils.logd(worker.logTag, StringDecoder.decode("") + worker.adPosId);

            // Cleared so that the timeout below will notify WorkerRegistry, unless the listener
            // reports a result first.
            worker.loadStopped = false;

            worker.loaderChain.load();
            int parallelCount = worker.getChainLength();

            // Any release scheduled by an earlier load is cancelled before the new one is posted,
            // so only the latest load's timeout remains.
            worker.mainHandler.removeCallbacksAndMessages(null);
            // The guard is released after the chain's timeout multiplied by the number of groups.
            // For example, a 3000 ms timeout with 3 groups releases after 9000 ms, even if no ad
            // result arrives.
            worker.mainHandler.postDelayed(worker::releaseLoading, worker.loaderChain.getTimeout() * parallelCount);
        }

        /**
         * Logs the failure, with extra lines for code -2, and the time spent since the config
         * request. It then reports a config-result bean carrying the failure code and message,
         * sends event 3 to StatisticsManager, and tells the listener about the failure on the UI
         * thread.
         */
        @Override
        public void onLoadFailed(int code, String msg) {
            if (worker != null && !worker.isDestroyed()) {
                long startRequestTime = worker.getSessionState(sessionId).getStartRequestTime();
                if (code == -2) {
                    LogUtils.loge(null, StringDecoder.decode(""));
                    LogUtils.loge(null, StringDecoder.decode("") + worker.adPosId + StringDecoder.decode("") + code + " " + msg + StringDecoder.decode(""));
                    LogUtils.loge(null, StringDecoder.decode(""));
                    LogUtils.loge(null, StringDecoder.decode(""));
                    LogUtils.loge(null, StringDecoder.decode(""));
                    LogUtils.loge(null, StringDecoder.decode(""));
                } else {
                    LogUtils.loge(null, worker.adPosId + StringDecoder.decode("") + code + " " + msg);
                }

                // 打印耗时
                long finishRequestTime = SystemClock.uptimeMillis();
                // For example, a config request stamped at 5000 that fails at 5420 logs 420.
                long takeTime = finishRequestTime - startRequestTime;
                LogUtils.logi(null, StringDecoder.decode("") + worker.adPosId + StringDecoder.decode("") + takeTime);

                // 统计配置位获取失败
                StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
                statisticsAdBean.setSessionId(sessionId);
                statisticsAdBean.setAdPosId(worker.adPosId);
                statisticsAdBean.setStartRequestTime(startRequestTime);
                if (worker.isHighEcpmRequest()) {
                    statisticsAdBean.setFinishRequestTime(worker.highEcpmDeadline);
                } else {
                    statisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
                }
                if (worker.hasBidInfo()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                } else if (worker.isHighEcpmRequest()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                } else {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                }
                statisticsAdBean.setConfigResultCode(code);
                statisticsAdBean.setConfigResultMessage(msg);
                statisticsAdBean.setLoadMode(worker.getFlagsBinary());
                if (worker.params != null) {
                    statisticsAdBean.setEventDataJsonObject(worker.params.getEventDataJsonObject());
                }
                AdStatisticsReporter.reportAdConfigResult(statisticsAdBean);

                StatisticsManager.
                        getInstance(worker.context)
                        .trackEvent(3,
                                worker.adPosId,
                                "",
                                "",
                                msg);

                ThreadUtils.runInUIThread(() -> notifyFailedMessage(msg));
            }
        }
    }

    /**
     * @param context 应用程序环境
     */
    public AdWorker(Context context, @NonNull SceneAdRequest request) {
        this(context, request, null, null);
    }

    /**
     * @param context 应用程序环境
     * @param params  相关参数
     */
    public AdWorker(Context context, @NonNull SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    /**
     * @param context  应用程序环境
     * @param params   相关参数
     * @param listener 广告加载过程各阶段的监听
     */
    public AdWorker(Context context, @NonNull SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        // The handler is bound to the main looper, so the delayed releaseLoading calls run on the
        // UI thread.
        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());
        //传入的是否为广告代码位
        if (AdConfigManager.getInstance().isAdCodeId(request.getAdProductId())) {
            adCodeId = request.getAdProductId();
            adPosId = AdConfigManager.getInstance().getAdPosIdByAdCode(adCodeId);
        } else {
            adCodeId = null;
            adPosId = request.getAdProductId();
        }
        this.params = params;
        setListener(listener);
        this.request = request;
        logTag = StringDecoder.decode("") + adPosId;
        this.loading = new AtomicBoolean(false);
        this.statisticsBean = new StatisticsBuilder();
        this.statisticsBean.setAdPosId(adPosId);
    }

    /**
     * Posted from a background executor and then switched back to the UI thread, so
     * deliverHighEcpmResult and the listener callbacks it triggers run on the UI thread.
     */
    private void loadOnUiThread() {
        ThreadUtils.runInUIThread(this::deliverHighEcpmResult);
    }

    /**
     * Common entry point for every load mode. The order of checks matters. A missing application,
     * or a destroyed worker, stops the load. High-ecpm requests skip the config lookup. A plain
     * load then tries the concurrency limit and pooled loaders. After that come the cached-loader
     * and cache-request shortcuts, and last a config request that ends in LoadCallback.
     */
    private void startLoad() {
        // 没有取到Application拦截
        if (!AppContextHolder.hasApplication()) {
            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(""));
            }
            return;
        }

        if (isDestroyed()) {
            LogUtils.loge(logTag, StringDecoder.decode(""));
            return;
        }

        //竞价加载
        if (isHighEcpmRequest()) {
            // High-ecpm requests carry their own config item, so they never read the local config
            // cache or call AdController.
            CommonCachedExecutors.getInstance().execute(this::loadOnUiThread);
            return;
        }

        //开始加载重新赋值
        startTime = SystemClock.uptimeMillis();
        // This local cache may have no entry for the position, so each branch below checks the
        // config for null.
        PositionConfigBean config = PositionConfigCache.get(adPosId);
        String sessionId = AdStatisticsReporter.generateSessionId();

        if (isLoadRequested()) {
            StatisticsAdBean requestStatisticsBean = new StatisticsAdBean();
            requestStatisticsBean.setAdPosId(adPosId);
            requestStatisticsBean.setSessionId(sessionId);
            AdStatisticsReporter.reportAdSessionEvent(requestStatisticsBean);

            //本地配置可能为空
            if (null != config) {
                vAdPosId = (config.getVAdPosId());
                adPositionType = (config.getAdPositionType());
                adPositionTypeName = (config.getAdPositionTypeName());
                fillStatistics(config);
                currentKey = getSessionKey();
                if (!TextUtils.isEmpty(vAdPosId)) {
                    if (WorkerRegistry.getInstance().waitIfLoading(vAdPosId, this)) {
                        LogUtils.logv(logTag, adPosId + " " + vAdPosId + StringDecoder.decode(""));
                        return;
                    } else {
                        LogUtils.logv(logTag, adPosId + " " + vAdPosId + StringDecoder.decode(""));
                    }
                }
            }

            // Only one plain load runs at a time. A second call made before releaseLoading or
            // stopLoading clears the guard is rejected, with a log entry only.
            if (!loading.compareAndSet(false, true)) {
                LogUtils.loge(logTag, StringDecoder.decode(""));
                return;
            }

            // 可能Worker中的广告加载数据上一次还没有完成，此时加载无效
            if (!isChainFinished()) {
                AdLoader currentLoader = getCurrentLoader();
                if (currentLoader != null && !currentLoader.isHasTransferShow()) {
                    LogUtils.loge(logTag, StringDecoder.decode(""));
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    return;
                }
            }

            if (config != null) {
                vAdPosId = (config.getVAdPosId());
                adPositionType = (config.getAdPositionType());
                adPositionTypeName = (config.getAdPositionTypeName());
                AdLoader transfer = findCachedLoader(config);
                if (transfer != null) {
                    applyTransferLoader(config, transfer);
                    // The config is still requested, with a null listener, after the chain of the
                    // transferred loader has started.
                    AdController.getInstance(context).loadPositionConfig(adCodeId, adPosId, null);
                    return;
                }
            }
        }

        //缓存展示
        if (hasCachedLoader() && null != config) {
            vAdPosId = (config.getVAdPosId());
            adPositionType = (config.getAdPositionType());
            adPositionTypeName = (config.getAdPositionTypeName());
            currentKey = getSessionKey();
            if (cachedLoader != null) {
                applyCachedLoader(config, cachedLoader);
                LogUtils.logv(logTag, adPosId + " " + vAdPosId + StringDecoder.decode(""));
            }
            return;
        }

        //预加载展示
        if (isCacheRequest() && null != config) {
            vAdPosId = (config.getVAdPosId());
            // This local variable hides the field, so the field currentKey is not updated on this
            // path.
            String currentKey = getSessionKey();
            if (AdCachePool.normalPool().peekCache(currentKey) != null) {
                LogUtils.logd(logTag, adPosId + " " + vAdPosId + StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                return;
            }
        }

        LogUtils.logv(logTag, StringDecoder.decode("") + adPosId + StringDecoder.decode(""));
        AdSessionState state = getSessionState(sessionId);
        // Stamps the config request time that LoadCallback later reads, for both success and
        // failure.
        state.setStartRequestTime(SystemClock.uptimeMillis());
        AdController.getInstance(context).loadPositionConfig(adCodeId, adPosId, new LoadCallback(this, sessionId));
    }

    /**
     * Runs when the chain timeout scheduled in onLoadSuccess fires. WorkerRegistry is told the
     * load finished only if the listener has not already stopped the load.
     */
    private void releaseLoading() {
        loading.compareAndSet(true, false);
        if (!loadStopped) {
            WorkerRegistry.getInstance().onLoadFinished(this);
        }
    }

    /**
     * Called by the listener delegate on loaded or failed. It cancels the pending timeout and
     * marks the load as stopped, so releaseLoading will not notify WorkerRegistry afterwards.
     */
    private void stopLoading() {
        // 取消所有的延时检测
        mainHandler.removeCallbacksAndMessages(null);
        loading.compareAndSet(true, false);
        loadStopped = true;
    }

    /**
     * 展示广告
     */
    public void show(Activity activity, int adStyle) {
        showWithParams(activity, adStyle, null);
    }

    /**
     * 展示广告
     */
    public void showWithParams(Activity activity, int adStyle, AdWorkerParams params) {
        // New params replace the stored ones only when they are non-null; a null keeps the params
        // from construction.
        if (null != params) {
            this.params = params;
        }

        // Showing always happens on the UI thread, through showInActivity, which skips destroyed
        // workers and workers with no chain.
        ThreadUtils.runInUIThread(() -> showInActivity(activity, adStyle));
    }

    public IAdListener2 getAdListener() {
        return adListener;
    }

    public String getDebugLog() {
        // Returns an empty string until appendLog has recorded something, which happens only in
        // debug builds.
        if (debugLog == null) {
            debugLog = new StringBuilder("");
        }
        return debugLog.toString();
    }

    /**
     * 是否是竞价接入上报
     */
    public boolean isHighEcpmRequest() {
        return hasFlag(64);
    }

    /**
     * 读取广告ID
     *
     * @return 广告ID
     */
    public String getAdPosId() {
        return adPosId;
    }

    @Keep
    public boolean isReady() {
        if (loaderChain != null) {
            return loaderChain.isReady();
        }
        return false;
    }

    /**
     * 以推送缓存及预加载缓存方式加载
     */
    @Keep
    public void loadPushCacheSafe() {
        // Sets flags 2 and 128, giving 130, or "10000010" in getFlagsBinary. So this load counts
        // as a push-cache load and also as a cache request.
        resetFlags();
        addFlag(2);
        addFlag(128);
        startLoad();
    }

    public void setLogTag(String tag) {
        this.logTag = tag;
    }

    /**
     * 竞价价格获取
     *
     * @return 广告价格
     */
    public Double getBidEcpm() {
        if (bidInfo == null) {
            return null;
        } else {
            return bidInfo.getEcpm();
        }
    }

    public String getSessionKey() {
        // Falls back to the position id when the config gave no virtual id. For example, adPosId
        // "100" with an empty vAdPosId returns "100".
        return TextUtils.isEmpty(vAdPosId) ? adPosId : vAdPosId;
    }

    public boolean isPushCache() {
        return hasFlag(2);
    }

    /**
     * Gives the same string as getPositionTypeId. findCachedLoader uses this one for the share
     * pool and the other for the high-ecpm pool.
     */
    public String getPositionTypeKey() {
        return String.valueOf(adPositionType);
    }

    /**
     * Adds one to the session's unit request number, which finishSession copies into its report.
     */
    public void incrementShowCount(String sessionId) {
        AdSessionState state = getSessionState(sessionId);
        state.setUnitRequestNum(state.getUnitRequestNum() + 1);
    }

    /**
     * Adds one to the session's fill count, which finishSession reports when a current loader
     * exists.
     */
    public void incrementRetryCount(String sessionId) {
        AdSessionState state = getSessionState(sessionId);
        state.setFillCount(state.getFillCount() + 1);
    }

    /**
     * 获取当前加载器的广告信息
     *
     * @return 广告信息
     */
    public AdInfo getAdInfo() {
        AdLoader current = getCurrentLoader();
        if (current != null) {
            return current.getAdInfo();
        }
        return null;
    }

    /**
     * 请求广告
     */
    public void loadAd() {
        LogUtils.logd(logTag, this + StringDecoder.decode(""));
        // Sets flag 1 only, so getFlagsBinary reports "1".
        resetFlags();
        addFlag(1);
        startLoad();
    }

    /**
     * 以推送缓存方式加载
     */
    public void loadPushCache() {
        resetFlags();
        addFlag(2);
        startLoad();
    }

    /**
     * 以预加载方式加载
     */
    public void loadPreload() {
        resetFlags();
        addFlag(32);
        startLoad();
    }

    /**
     * Sets destroyed first, so the config callback and showInActivity ignore later calls. It
     * detaches the listener inside the delegate. When WorkerRegistry unregisters this worker and
     * the current loader has been shown, that loader is destroyed. A loader that was never shown
     * is kept, and the delegate's onAdLoaded can return it to a pool. Context and params are
     * cleared last.
     */
    private void markDestroyed() {
        LogUtils.logd(logTag, this + StringDecoder.decode(""));
        destroyed.set(true);
        if (adListener != null) {
            adListener.setAdListener(null);
        }
        AdLoader current = getCurrentLoader();
        if (current != null) {
            if (!WorkerRegistry.getInstance().unregister(this)) {
                LogUtils.logd(logTag, this + StringDecoder.decode(""));
            } else if (!current.isHasTransferShow()) {
                //没有显示过 pass
            } else {
                LogUtils.logd(logTag, this + StringDecoder.decode("") + current);
                destroyLoader(current);
            }
        }
        context = null;
        params = null;
    }

    public void destroyOnUiThread() {
        ThreadUtils.runInUIThread(this::markDestroyed, false);
    }

    /**
     * 获取分层加载链的长度
     *
     * @return 分层长度
     */
    public int getChainLength() {
        int count = 0;
        AdStratifyGroup group = loaderChain;
        if (group instanceof WrappedAdLoaderGroup) {
            group = ((WrappedAdLoaderGroup) group).getInnerGroup();
        }

        while (group != null) {
            count++;
            group = group.getNextGroup();
        }
        return count;
    }

    /**
     * 关闭广告
     */
    public void closeAd() {
        // The listener hears about the close before the current loader is destroyed.
        if (adListener != null) {
            adListener.onAdClosed();
        }
        AdLoader current = getCurrentLoader();
        if (current != null) {
            destroyLoader(current);
        }
    }

    public boolean hasCachedLoader() {
        return hasFlag(8);
    }

    /**
     * 销毁加载器
     */
    private void destroyLoader(AdLoader loader) {
        if (loader == null) {
            return;
        }

        loader.getParentAdLoaderStratifyGroup();
        loader.destroy();
    }

    /**
     * 返回ecpm较高的加载器，相同时取第一个
     */
    private AdLoader pickHigherEcpm(AdLoader first, AdLoader second) {
        if (second != null) {
            if (first != null && first.getEcpm() >= second.getEcpm()) {
                return first;
            }
            return second;
        }
        return first;
    }

    /**
     * 根据各分层类型记录本次会话的请求类型
     */
    private void updateRequestType(String sessionId) {
        AdStratifyGroup group = loaderChain;
        boolean wrapped = group instanceof WrappedAdLoaderGroup;
        boolean hasHighType = false;
        boolean hasLowType = false;
        for (; group != null; group = group.getNextGroup()) {
            if (group.getGroupType() < 2) {
                hasLowType = true;
            } else {
                hasHighType = true;
            }
            if (hasLowType && hasHighType) {
                break;
            }
        }
        String requestType = hasHighType
                ? wrapped ? StringDecoder.decode("") : StringDecoder.decode("")
                : wrapped ? StringDecoder.decode("") : StringDecoder.decode("");
        getSessionState(sessionId).setUnitRequestType(requestType);
    }

    public String getSessionRequestType(final String sessionId) {
        return getSessionState(sessionId).getUnitRequestType();
    }

    /**
     * 上报获取预加载广告
     */
    @Keep
    public void trackMGet() {
        statisticsBean.setGetTime(SystemClock.uptimeMillis());
        AdLoader current = getCurrentLoader();
        if (current != null) {
            statisticsBean.setHasAd(true);
            statisticsBean.setAdEcpm(current.getStatisticsAdBean().getAdEcpm());
            statisticsBean.setAdEcpmReveal(current.getStatisticsAdBean().getAdEcpmReveal());
        } else {
            statisticsBean.setHasAd(false);
        }
        AdStatisticsReporter.reportAdBaseInfo(statisticsBean);
    }

    /**
     * 上报准备预加载广告
     */
    @Keep
    public void trackMPrepare() {
        // Starts a fresh statistics session id and marks the result status as -1 before reporting
        // the prepare event.
        statisticsBean.setPrepareTime(SystemClock.uptimeMillis());
        if (params != null) {
            statisticsBean.setAdScene(params.getAdScene());
        }
        statisticsBean.setResultStatus(-1);
        statisticsBean.setSessionId(SceneUtil.newSessionId());
        AdStatisticsReporter.reportAdSimpleInfo(statisticsBean);
    }

    /**
     * 追加调试日志
     */
    public String appendLog(String string) {
        if (AppContextHolder.isDebug()) {
            if (debugLog == null) {
                debugLog = new StringBuilder("");
            }
            debugLog.append(string).append("\n");
            return debugLog.toString();
        }
        return StringDecoder.decode("");
    }

    /**
     * Copies the config's naming fields into the worker-level statistics bean, which the trackM
     * methods and the show reports use.
     */
    private void fillStatistics(PositionConfigBean config) {
        statisticsBean.setAdPosId(adPosId);
        statisticsBean.setAdPosName(config.getAdPosName());
        statisticsBean.setAdPositionType(config.getAdPositionType());
        statisticsBean.setAdPositionTypeName(config.getAdPositionTypeName());
        statisticsBean.setVAdPosId(config.getVAdPosId());
        statisticsBean.setVAdPosName(config.getVadPosName());
        statisticsBean.setStgId(config.getStgId());
        statisticsBean.setStgName(config.getStgName());
        statisticsBean.setCrowdId(config.getCrowdId());
    }

    private void resetFlags() {
        stateFlags = 0;
    }

    private boolean hasFlag(int flag) {
        // True only when every bit of flag is set. For example, flags 130 checked against 2 gives
        // true, and checked against 1 gives false.
        return (stateFlags & flag) == flag;
    }

    private void addFlag(int flag) {
        stateFlags = stateFlags | flag;
    }

    /**
     * 从高价池、共享池和普通缓存池中选出ecpm最高的加载器
     */
    private AdLoader findCachedLoader(PositionConfigBean config) {
        // This local holds the session key, and currentKey holds the position type id; the names
        // do not match the values.
        String sessionId = getSessionKey();
        String currentKey = getPositionTypeId();
        String positionTypeKey = getPositionTypeKey();

        AdLoader poolLoader = null;
        if (config.isEnableCacheHighEcpmAdPool()) {
            LogUtils.logi(logTag, StringDecoder.decode(""));
            poolLoader = AdCachePool.highEcpmPool().peekHighEcpm(currentKey);
            if (poolLoader != null) {
                LogUtils.logi(logTag, StringDecoder.decode("") + poolLoader.getPositionId());
                LogUtils.logi(logTag, StringDecoder.decode("") + poolLoader.getEcpm());
            } else {
                LogUtils.logi(logTag, StringDecoder.decode(""));
                // An empty high-ecpm pool triggers a preload for this position type. The current
                // call still goes on with the other pools.
                HighEcpmPoolManager.getInstance().preload(currentKey);
            }
        } else {
            LogUtils.logi(logTag, StringDecoder.decode(""));
        }

        AdLoader shared = AdCachePool.sharePool().peekShared(positionTypeKey);
        boolean hasReuisted = AdCachePool.sharePool().hasSharedRequest(sessionId, positionTypeKey);
        if (shared != null) {
            LogUtils.logi(logTag, StringDecoder.decode("") + shared.getPositionId());
            LogUtils.logi(logTag, StringDecoder.decode("") + shared.getEcpm());
        } else {
            LogUtils.logi(logTag, StringDecoder.decode(""));
        }

        AdLoader sessionSame;
        if (config.isEnableCache()) {
            LogUtils.logi(logTag, StringDecoder.decode(""));
            sessionSame = AdCachePool.normalPool().peekCache(sessionId);
            if (sessionSame != null) {
                LogUtils.logi(logTag, StringDecoder.decode("") + sessionSame.getPositionId());
                LogUtils.logi(logTag, StringDecoder.decode("") + sessionSame.getEcpm());
            } else {
                LogUtils.logi(logTag, StringDecoder.decode(""));
            }
        } else {
            LogUtils.logi(logTag, StringDecoder.decode(""));
            sessionSame = null;
        }
        // For example, a pool loader at 8.0, a shared loader at 10.0 and no normal loader give the
        // shared loader. The pool loader then reports 8.0 against the winning 10.0.
        AdLoader returnCacheLoader = pickHigherEcpm(poolLoader, shared);
        returnCacheLoader = pickHigherEcpm(returnCacheLoader, sessionSame);
        if (poolLoader == null && sessionSame == null && !hasReuisted) {
            returnCacheLoader = null;
        }

        if (returnCacheLoader != null) {
            // When the high-ecpm pool's loader loses, its ecpm and the winner's ecpm are reported
            // on that pool loader's own statistics.
            if (poolLoader != null && returnCacheLoader != poolLoader) {
                poolLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(poolLoader.getEcpm());
                double bestEcpm = returnCacheLoader.getEcpm();
                poolLoader.getStatisticsAdBean().setWinAdPoolCachePlacementEcpm(bestEcpm);
                AdStatisticsReporter.reportAdExtraDetail(poolLoader.getStatisticsAdBean());
            }
            LogUtils.logi(logTag, StringDecoder.decode("") + returnCacheLoader.getPositionId());
            // The loader is taken again by key from the pool it came from. The loader returned is
            // whatever that pool hands out for the key, not the peeked object itself.
            if (returnCacheLoader.isHighEcpmPoolCache()) {
                this.currentKey = currentKey;
                return AdCachePool.highEcpmPool().takeHighEcpm(currentKey);
            } else if (returnCacheLoader.isAdCodeSharePoolCache()) {
                this.currentKey = positionTypeKey;
                return AdCachePool.sharePool().takeShared(positionTypeKey);
            } else {
                this.currentKey = sessionId;
                return AdCachePool.normalPool().takeCache(sessionId);
            }
        }

        return null;
    }

    /**
     * 是否是加载请求
     */
    public boolean isLoadRequested() {
        return hasFlag(1);
    }

    public AdWorkerParams getParams() {
        return params;
    }

    /**
     * 设置全局场景值参数
     */
    public void setAdPath(SceneAdPath adPath) {
        // A null path is logged and ignored, and the request keeps its previous path.
        if (adPath == null) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        LogUtils.logi(null, StringDecoder.decode("") + adPath.getActivityEntrance() + StringDecoder.decode("") + adPath.getActivitySource());
        request.setAdPath(adPath);
    }

    public String getCurrentKey() {
        return currentKey;
    }

    public boolean isSkipped() {
        return hasFlag(16);
    }

    /**
     * The only flag setter that does not clear the others first, so skipping can be added to any
     * mode.
     */
    public void markSkipped() {
        addFlag(16);
    }

    public boolean hasBidInfo() {
        return hasFlag(4);
    }

    public void setCachedLoader(AdLoader loader) {
        // Replaces the mode with flag 8 and starts a load that wraps this loader. That requires a
        // cached config, since startLoad returns without loading when the config is missing.
        resetFlags();
        addFlag(8);
        cachedLoader = loader;
        startLoad();
    }

    public String getPositionTypeId() {
        return String.valueOf(adPositionType);
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public boolean isChainFinished() {
        // No chain counts as finished. Otherwise every linked group must report finished.
        AdStratifyGroup stratifyGroup = loaderChain;
        if (stratifyGroup == null) {
            return true;
        }
        while (stratifyGroup != null) {
            if (!stratifyGroup.isFinished()) {
                return false;
            }
            stratifyGroup = stratifyGroup.getNextGroup();
        }

        return true;
    }

    /**
     * 取各缓存池中ecpm最高的加载器，不从池中取出
     */
    public AdLoader getBestCachedLoader(boolean includeHighEcpm) {
        String sessionKey = getSessionKey();
        String positionTypeId = getPositionTypeId();
        String positionTypeKey = getPositionTypeKey();
        AdLoader best;
        if (includeHighEcpm) {
            best = AdCachePool.highEcpmPool().peekHighEcpm(positionTypeId);
        } else {
            best = null;
        }
        AdLoader shared = AdCachePool.sharePool().peekShared(positionTypeKey);
        AdLoader normal = AdCachePool.normalPool().peekCache(sessionKey);
        if (best == null || shared != null && shared.getEcpm() > best.getEcpm()) {
            best = shared;
        }
        if (normal == null || best != null && !(normal.getEcpm() > best.getEcpm())) {
            return best;
        }
        return normal;
    }

    public String getFlagsBinary() {
        // For example, flags 1 and 128 give "10000001". This string is reported as the load mode.
        return Integer.toBinaryString(stateFlags);
    }

    public boolean isPreloadFlagged() {
        return hasFlag(32);
    }

    public void setHighEcpmConfig(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem, long requestTime, long deadline) {
        // Replaces the mode with flag 64 and stores the item and its times before startLoad, which
        // reads them through loadOnUiThread.
        resetFlags();
        addFlag(64);
        this.highEcpmItem = highEcpmItem;
        this.highEcpmRequestTime = requestTime;
        this.highEcpmDeadline = deadline;
        startLoad();
    }

    public Double getBidLimitEcpm() {
        // Null until setHighEcpmConfig has stored an item.
        if (highEcpmItem == null) {
            return null;
        } else {
            return highEcpmItem.bidLimitEcpm;
        }
    }

    public void registerSessionCallback(String sessionId) {
        // The callback is registered with the high-ecpm pool or the normal pool, according to the
        // current mode.
        LoaderCallback callback = getSessionCallback();
        if (isHighEcpmRequest()) {
            AdCachePool.highEcpmPool().registerCallback(sessionId, callback);
        } else {
            AdCachePool.normalPool().registerCallback(sessionId, callback);
        }

    }

    public void setPushBidInfo(AdBidInfo bidInfo) {
        // Replaces the mode with flag 4. The bid info is kept for getBidEcpm and for the cache
        // fields in finishSession.
        resetFlags();
        addFlag(4);
        this.bidInfo = bidInfo;
        startLoad();
    }

    public void setListener(IAdListener listener) {
        // Each call replaces the delegate, but the shared listeners list carries over. Loaders
        // built after the call receive the new delegate; chains built before keep the one they
        // were given.
        adListener = (new AdListenerDelegate(listener, listeners) {

            @Override
            public void onAdLoaded() {
                LogUtils.logd(logTag, AdWorker.this + StringDecoder.decode(""));
                // Stopping first cancels the timeout, so releaseLoading does not run afterwards
                // for this load.
                stopLoading();
                super.onAdLoaded();
                // For a worker destroyed while loading, a loaded loader is put back into the pool
                // for this mode under currentKey. That happens only if the loader was never shown,
                // is not itself a cached loader, and has a priority other than 0.
                if (isDestroyed()) {
                    // Worker已销毁时，将加载完成且未展示的广告放回缓存池
                    AdLoader loader = getCurrentLoader();
                    if (loader != null) {
                        if (!loader.isHasTransferShow() && !loader.isCache()) {
                            if (loader.getPriorityS() != 0) {
                                if (isHighEcpmRequest()) {
                                    AdCachePool.highEcpmPool().putHighEcpm(currentKey, loader);
                                } else {
                                    AdCachePool.normalPool().putCache(currentKey, loader);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onAdFailed(String errorMessage) {
                LogUtils.logd(logTag, AdWorker.this + StringDecoder.decode(""));
                stopLoading();
                super.onAdFailed(errorMessage);
            }

            private void reportShowFailed(ErrorInfo errorInfo) {
                // Show results are reported only after trackMGet has stamped a get time.
                if (statisticsBean.getGetTime() != null) {
                    AdLoader currentLoader = getCurrentLoader();
                    if (currentLoader != null) {
                        statisticsBean.setAdEcpm(currentLoader.getStatisticsAdBean().getAdEcpm());
                        statisticsBean.setAdEcpmReveal(currentLoader.getStatisticsAdBean().getAdEcpmReveal());
                    }
                    statisticsBean.setShowSuccess(false);
                    statisticsBean.setShowCode(errorInfo.getCode());
                    statisticsBean.setShowMessage(errorInfo.getMessage());
                    reportStatistics();
                }
            }

            @Override
            public void onAdShowFailed(ErrorInfo errorInfo) {
                // The report is queued on the UI thread, while the outer listener is told at once.
                Runnable action = () -> reportShowFailed(errorInfo);
                ThreadUtils.runInUIThread(action);
                super.onAdShowFailed(errorInfo);
            }

            @Override
            public void onAdClosed() {
                adClosed = true;
                super.onAdClosed();
            }

            private void reportShown() {
                if (statisticsBean.getGetTime() != null) {
                    AdLoader currentLoader = getCurrentLoader();
                    if (currentLoader != null) {
                        statisticsBean.setAdEcpm(currentLoader.getStatisticsAdBean().getAdEcpm());
                        statisticsBean.setAdEcpmReveal(currentLoader.getStatisticsAdBean().getAdEcpmReveal());
                    }
                    statisticsBean.setShowSuccess(true);
                    // A successful show is reported with code 200 and an empty message.
                    statisticsBean.setShowCode(200);
                    statisticsBean.setShowMessage("");
                    reportStatistics();
                }
            }

            @Override
            public void onAdShowed() {
                Runnable action = () -> reportShown();
                ThreadUtils.runInUIThread(action);
                super.onAdShowed();
            }
        });
    }

    public void putLoader(String sessionId, AdLoader loader) {
        // The callback is created on first use, so this call fixes the pool kind and key if
        // nothing has fixed them yet.
        LoaderCallback callback = getSessionCallback();
        callback.putLoader(sessionId, loader);
    }

    /**
     * 添加广告加载监听器
     */
    void addListener(IAdListener listener) {
        listeners.add(listener);
    }

    /**
     * 获取当前正在准备播放的AdLoader
     */
    public AdLoader getCurrentLoader() {
        // Delegates to the chain, and gives null until a chain exists.
        if (loaderChain != null) {
            return loaderChain.getCurrentLoader();
        }
        return null;
    }

    public boolean isSessionLoaded(String sessionId) {
        // Asking about an unknown session creates its state as a side effect.
        AdSessionState state = getSessionState(sessionId);
        return state.isLoaded();
    }

    /**
     * 是否支持自渲染
     */
    public boolean supportsNativeRender() {
        // Asks the chain for the current loader twice; each answer reflects the chain at that
        // moment.
        return getCurrentLoader() != null && getCurrentLoader().isSupportNativeRender();
    }

    public boolean isCacheRequest() {
        return hasFlag(128);
    }

    public AdStratifyGroup getLoaderChain() {
        return loaderChain;
    }

    public String getLogTag() {
        return logTag;
    }

    /**
     * 上报展示结果
     */
    private void reportStatistics() {
        AdStatisticsReporter.reportAdDetail(statisticsBean);
    }

    public AdLoader getPoolLoader(String sessionId, String positionTypeId) {
        LoaderCallback callback = getSessionCallback();
        return callback.getLoader(sessionId, positionTypeId);
    }

    public void setPushBidInfoIfAbsent() {
    }

    /**
     * 将加载器的请求信息复制到会话的统计数据中
     */
    public void copyRequestInfo(String sessionId, AdLoader loader) {
        // Does nothing unless the session has a request-summary bean, which exists only after
        // onLoadSuccess built a chain. The ecpm reveal comes from the loader's true ecpm.
        AdSessionState state = getSessionState(sessionId);
        StatisticsAdBean loaderStatisticsBean = loader.getStatisticsAdBean();
        StatisticsAdBean sessionStatisticsBean = state.getStatisticsAdBean();
        if (sessionStatisticsBean != null) {
            sessionStatisticsBean.setCsjRequestId(loaderStatisticsBean.getCsjRequestId());
            sessionStatisticsBean.setPlacementRequestId(loaderStatisticsBean.getPlacementRequestId());
            sessionStatisticsBean.setSourceId(loaderStatisticsBean.getSourceId());
            sessionStatisticsBean.setPlacementId(loaderStatisticsBean.getPlacementId());
            sessionStatisticsBean.setAdEcpm(loaderStatisticsBean.getAdEcpm());
            sessionStatisticsBean.setAdEcpmReveal(loaderStatisticsBean.getTrueEcpm());
        }
    }

    public int getUnitRequestNum(String sessionId) {
        return getSessionState(sessionId).getUnitRequestNum();
    }

    public boolean isTargeted() {
        return isTargeted;
    }

    /**
     * 显示广告
     *
     * @param activity 宿主Activity
     */
    public void show(Activity activity) {
        // Style -1 is passed to the chain, and the stored params are kept.
        showWithParams(activity, -1, null);
    }

    /**
     * 获取会话回调
     *
     * @return 会话回调
     */
    public LoaderCallback getSessionCallback() {
        // After the first call, the same callback is returned even if the mode or currentKey
        // changes later.
        if (sessionCallback != null) {
            return sessionCallback;
        }
        if (isHighEcpmRequest()) {
            sessionCallback = AdCachePool.createHighEcpmCallback(currentKey);
        } else {
            sessionCallback = AdCachePool.createNormalCallback(currentKey);
        }
        return sessionCallback;
    }

    public boolean isDestroyed() {
        return destroyed.get();
    }

    /**
     * 在UI线程展示广告
     */
    private void showInActivity(Activity activity, int adStyle) {
        // Does nothing when the worker is destroyed or no chain has been built.
        if (!isDestroyed() && loaderChain != null) {
            loaderChain.show(activity, adStyle);
        }
    }

    /**
     * 缓存/换量的加载器
     */
    private void applyCachedLoader(PositionConfigBean config, AdLoader cached) {
        AdLoaderParams params = new AdLoaderParams();
        params.setAdWorker(this);
        params.setAdPosId(adPosId);
        params.setListener(adListener);
        params.setContext(context);
        params.setAdWorkerParams(this.params);
        params.setStgId(config.getStgId());
        params.setAdPositionType(config.getAdPositionType());
        params.setSessionId(cached.getSessionId());
        loaderChain = AdLoaderChainFactory.createWithLoader(params, cached);
        appendLog(StringDecoder.decode("") + cached.getSource().getSourceType());
        appendLog(StringDecoder.decode("") + cached.getPriorityS());
        appendLog(StringDecoder.decode("") + cached.getWeightL());
        appendLog(StringDecoder.decode(""));
        appendLog(StringDecoder.decode("") + cached.getPositionId());
        loaderChain.load();
    }

    /**
     * 获取当前加载器的广告源
     */
    public AdSource getCurrentSource() {
        AdLoader current = getCurrentLoader();
        // Null when there is no chain or no current loader.
        return current != null ? current.getSource() : null;
    }

    /**
     * 上报会话的请求结果
     */
    public void finishSession(String sessionId) {
        AdSessionState state = getSessionState(sessionId);
        boolean shown = state.isReported();
        int fillCount = state.getFillCount();
        int unitRequestCount = state.getUnitRequestNum();
        String requestType = state.getUnitRequestType();
        StatisticsAdBean sessionStatisticsBean = state.getStatisticsAdBean();
        if (!shown) {
            //当前显示的loader
            AdLoader current = getCurrentLoader();
            if (current != null) {
                // A shared loader that belongs to another session would carry that session's
                // timing, so this session's own bean is reported instead.
                if (current.isAdCodeSharePoolCache() && !current.getSessionId().equals(sessionId)) {
                    StringDecoder.decode("");
                    LogUtils.logi(StringDecoder.decode("") + adPosId, StringDecoder.decode(""));
                    sessionStatisticsBean.setFinishRequestTime(SystemClock.uptimeMillis());
                } else {
                    sessionStatisticsBean = current.getStatisticsAdBean();
                }
                if (hasBidInfo()) {
                    sessionStatisticsBean.setStgType(StringDecoder.decode(""));
                    // Push-bid sessions compare the pushed cache placement with the loader
                    // actually used. cacheTake is the difference between their cache times.
                    sessionStatisticsBean.setCachePlacementId(bidInfo.getPlacementId());
                    sessionStatisticsBean.setCacheSourceId(bidInfo.getSourceId());
                    sessionStatisticsBean.setCachePlacementEcpm(bidInfo.getEcpm());
                    sessionStatisticsBean.setCachePlacementPriority(bidInfo.getPriority());
                    sessionStatisticsBean.setCurrentPlacementId(current.getPositionId());
                    sessionStatisticsBean.setCurrentSourceId(current.getSource().getSourceType());
                    sessionStatisticsBean.setCurrentPlacementEcpm(current.getEcpm());
                    sessionStatisticsBean.setCurrentPlacementPriority(current.getStatisticsAdBean().getPriority());
                    sessionStatisticsBean.setCacheTake(current.getCacheTime() - bidInfo.getCacheTime());
                } else {
                    if (isHighEcpmRequest()) {
                        sessionStatisticsBean.setStgType(StringDecoder.decode(""));
                    }
                }
                sessionStatisticsBean.setFillCount(fillCount);
                sessionStatisticsBean.setUnitRequestNum(unitRequestCount);
                sessionStatisticsBean.setUnitRequestType(requestType);
                long startTime = state.getLoadStartTime();
                // The time from the start of loading, stamped in onLoadSuccess, to the bean's
                // finish time. For example, a start of 2000 and a finish of 2600 report 600.
                long takeTime = sessionStatisticsBean.getFinishRequestTime() - startTime;
                AdStatisticsReporter.reportStrategyResult(sessionStatisticsBean, takeTime);
                state.setReported(true);
            } else {
                if (sessionStatisticsBean != null) {
                    if (hasBidInfo()) {
                        sessionStatisticsBean.setStgType(StringDecoder.decode(""));
                    } else {
                        if (isHighEcpmRequest()) {
                            sessionStatisticsBean.setStgType(StringDecoder.decode(""));
                        }
                    }
                    sessionStatisticsBean.setFillCount(0);
                    sessionStatisticsBean.setUnitRequestNum(unitRequestCount);
                    sessionStatisticsBean.setUnitRequestType(requestType);
                    sessionStatisticsBean.setFinishRequestTime(SystemClock.uptimeMillis());
                    long requestTime = sessionStatisticsBean.getAdRequestTake();
                    AdStatisticsReporter.reportStrategyResult(sessionStatisticsBean, requestTime);
                    state.setReported(true);
                }
            }
        }

        // Runs even when the session had been reported already, so every finishSession call ends
        // with a callback registration.
        registerSessionCallback(currentKey);
    }

    public void load() {
        // Same as loadAd, a plain load with flag 1.
        loadAd();
    }

    public void loadPush() {
        // Same as loadPushCache, a push-cache load with flag 2 only.
        loadPushCache();
    }

    public void loadWithPositionConfig(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem, long requestTime, long deadline) {
        // Same as setHighEcpmConfig: the high-ecpm mode and an immediate load.
        setHighEcpmConfig(highEcpmItem, requestTime, deadline);
    }

    public void showDefault(Activity activity) {
        // Same as show(activity), which uses style -1.
        show(activity);
    }

    public void close() {
        // Same as closeAd: the listener is notified, then the current loader is destroyed.
        closeAd();
    }

    public void destroy() {
        // Runs markDestroyed on the calling thread; destroyOnUiThread runs it on the UI thread
        // instead.
        markDestroyed();
    }

    public void setAdListener(IAdListener2 listener) {
        // Replaces the listener delegate, as setListener does.
        setListener(listener);
    }

    public void setSkipped() {
        // Adds flag 16 without clearing the current mode.
        markSkipped();
    }

    public void setRequestTag(String tag) {
        // Replaces the log tag that was set from the position id at construction.
        setLogTag(tag);
    }

    public int getRequestCount(String sessionId) {
        // The session's unit request number, increased by incrementShowCount.
        return getUnitRequestNum(sessionId);
    }

    /**
     * 普通缓存池中的键
     */
    public String getNormalCacheKey() {
        // Same value as getSessionKey: the virtual position id, or the position id when that is
        // empty.
        return getSessionKey();
    }

    public boolean isNormalMode() {
        // True only when the current mode includes flag 1.
        return isLoadRequested();
    }

    public boolean isFillVAdPosIdCacheMode() {
        // True when the current mode includes flag 2, as set by loadPushCache and
        // loadPushCacheSafe.
        return isPushCache();
    }

    public boolean isLoadVAdPosIdHostRequest() {
        // True when the current mode includes flag 32, as set by loadPreload.
        return isPreloadFlagged();
    }

    public boolean isFillHighEcpmPoolMode() {
        // True when the current mode includes flag 64, as set by setHighEcpmConfig.
        return isHighEcpmRequest();
    }
}
