/*
 * Base loader for one ad source: subclasses issue the SDK request (loadAfterInit, loadAd) and the
 * display (doShow), while this class handles timing, bidding state, pooling and statistics. The
 * constructor turns a position config item into fields plus a StatisticsAdBean and AdInfo that
 * every later report reuses. load() arms a main-thread timeout, runs the RequestLogger check,
 * initialises the SDK once, then calls the subclass. SDK callbacks pass through the inner
 * AdLoaderListenerProxy, which reports first and then tells the parent AdStratifyGroup of success,
 * or lets it move on along the nextLoader chain through loadNext. show() succeeds once per load,
 * pools the loader, then checkPushCache decides on a refill.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.xm.ark.adcore.ad.data.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.reward_download.data.DownloadGuideEvent;
import com.xm.ark.adcore.ad.reward_download.view.FullRewardView;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.ad.view.NativeInteractionDialog;
import com.xm.ark.adcore.ad.view.NativeInteractionView2;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdLayFactory;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.IAdListenerProxy;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.adcore.installReminder.InstallReminderManager;
import com.xm.ark.adcore.installReminder.data.InstallAppData;
import com.xm.ark.adcore.utils.ap.AdDownloadManager;
import com.xm.ark.adcore.ad.controller.ViewGroupHelper;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecoder;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdCacheManager;
import unnamed.StatsSessionUtils;
import unnamed.PositionConfigManager;
import unnamed.StatisticsAdCache;
import unnamed.EcpmConfigManager;
import unnamed.EventFactory;
import unnamed.EventDispatcher;
import unnamed.RequestLogger;
import unnamed.DownloadGuideManager;
import unnamed.ShowEventManager;

/**
 * 具体广告源的广告加载器基类
 */
public abstract class AdLoader extends LifeCycleLoader {

    /**
     * Fallback code reported by loadFailStat and showFailStat when no numeric code can be parsed
     * out of the error message.
     */
    public static final int FAILED_DEFAULT = -500;
    /**
     * Reported to RequestLogger by the timeout runnable armed in load() when no result arrives
     * within bestWaiting.
     */
    public static final int FAILED_AD_SOURCE_LOADING_TIMEOUT = 500;
    public static final int FAILED_NOT_CONFIGURED_SOURCE_ID = 501;
    /**
     * Used by the base loadAd(), which fails at once for a loader class that does not provide its
     * own SDK request.
     */
    public static final int FAILED_NOT_SOURCE_SDK = 502;
    // 广告已展示过或未加载成功时调用展示
    public static final int FAILED_AD_HAS_SHOW = 503;

    public static final int GDT_S2S_GET_TOKEN_FAILED = 504;
    public static final int GDT_S2S_BIDDING_FAILED = 505;

    /**
     * 场景广告代码
     */
    public static final int SCENEAD_AD_SHOW_IS_LOADING = 506;
    /**
     * 场景广告代码
     */
    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 507;
    /**
     * 广告不支持预加载
     */
    public static final int SCENEAD_AD_NOT_SUPPORT_PRE_LOAD = 508;

    /**
     * Bit flags held in loadingStatus. Each constant here and below (0x01, 0x02, 0x04, 0x08, 0x10,
     * 0x20) is a separate bit, so several can be set at once and are tested with hasLoadMode;
     * loadingStatus starts at 1, which is this STATUS_NONE bit.
     */
    protected static final int STATUS_NONE = 0x01;
    protected static final int BIDDING_STATUS_SUCCESS = 0x04;
    protected static final int BIDDING_STATUS_LOSS = 0x08;
    /**
     * 竞价成功，并且 竞价请求状态达到成功状态
     * 注意：竞价请求状态达到成功状态，不一定是请求广告成功
     */
    protected static final int BIDDING_STATUS_S2S_GET_PRICE_SUCCESS = 0x02;
    /**
     * 标识 竞价模式下 通过 s2s竞价成功 请求广告后，该广告已经加载成功
     */
    protected static final int BIDDING_STATUS_S2S_HAS_LOAD_AD = 0x20;
    /**
     * 标识 竞价模式下 通过 s2s竞价成功 请求广告 已经结束，但是该广告没加载出来（失败了）
     */
    protected static final int BIDDING_STATUS_S2S_HAS_LOAD_NO_AD = 0x10;
    /**
     * Values of the config property field. Both 5 and 2 make the loader price itself from
     * curADSourceEcpmPrice rather than the configured thirdEcpm, and make the revealed eCPM in
     * statistics 0.
     */
    protected static final int PROPERTY_IS_BIDDING_MODE = 5;
    protected static final int PROPERTY_IS_MULTILEVEL_MODE = 2;


    /**
     * 模块的Tag
     */
    protected String AD_LOG_TAG = StringDecoder.decode("");
    /**
     * 广告型代码
     */
    protected int adType;
    /**
     * 广告源对象
     */
    private AdSource source;

    /**
     * cp 的广告模块id
     */
    protected String sceneAdId;

    /**
     * Virtual ad position id from the config; show() compares it with the showing worker's
     * vAdPosId to pick the fill type.
     */
    protected String vAdPosId;
    /**
     * 广告拉取事件监听者
     */
    protected IAdListener adListener;
    /**
     * cp 的广告请求
     */
    protected SceneAdRequest mSceneAdRequest;

    protected AdWorkerParams params;

    /**
     * Native ad content; read for statistics, rendering and the download guide, and given the
     * proxy listener again in toEntity.
     */
    protected NativeAd<?> nativeAdData;

    protected String productADId;

    protected Context context;

    protected String positionId;

    protected String portionId;

    protected String portionId2;

    protected int positionType;

    /**
     * Key handed to ShowCountManager.incrementShowCount in onAdShowed, and only when
     * needRecordShowCount is set.
     */
    private final String recordShowCountKey;

    /**
     * Set by the timeout runnable after it has advanced the chain. From then on loadNext,
     * loadFailStat, showFailStat and the proxy's onAdFailed and onAdLoaded return early, so a
     * result that arrives late is ignored.
     */
    protected boolean isTimeOut;

    /**
     * Set only in the proxy's onAdLoaded; show() and getSucceedLoader treat the loader as usable
     * only when it is true.
     */
    protected boolean loadSucceed;

    /**
     * Set when the loader has finished either way: in loadNext when it moves on, in onAdLoaded
     * when it fills.
     */
    protected boolean mHasLoadResult;

    protected int adStyle;

    /**
     * Delay in milliseconds for the load timeout posted by load() and startCountTime(); comes from
     * the config and can be changed through setBestWaiting.
     */
    @Keep
    protected long bestWaiting;

    /**
     * Click statistics, install scanning and download binding run on the first click only; later
     * clicks still dispatch the click event.
     */
    protected boolean mIsClick;

    protected boolean mIsClose;

    protected Application application;

    protected boolean hasCallBackADLoadORADFailed;

    /**
     * Configured eCPM or, when the config gives null or 0, the bid eCPM from EcpmConfigManager if
     * one exists; the constructor always leaves it non-null.
     */
    protected Double thirdEcpm;

    /**
     * 广告缓存时间戳
     */
    protected long cacheTime;

    /**
     * Bidding progress bits (BIDDING_STATUS_*), changed with addLoadMode and removeLoadMode;
     * getLoadMode renders it as binary text.
     */
    protected int loadingStatus = 1;

    protected int randomCsjSeqId;

    private int impressionOrder;
    private long adLoadedTakeTime;
    private boolean isWriteLog;

    /**
     * Request session set from outside through setSessionId; it keys RequestLogger entries and the
     * worker's per-session request counts. It is distinct from mSessionId, which the constructor
     * generates for statistics.
     */
    private String sessionId;

    private long mRequestConfigTimeCost;
    /**
     * Main-looper handler that holds only this loader's timeout runnables, so clearing it with a
     * null token cancels exactly those and nothing else.
     */
    private final Handler timeOutHandler;

    /**
     * Passed to the native interaction view in renderNativeInteraction, together with
     * maxCountDownTime.
     */
    private int errorClickRate;
    private int maxCountDownTime;

    /**
     * Forward and backward links of the loader chain; getSucceedLoader,
     * getSucceedLoaderConsiderS2S and destroy follow nextLoader recursively.
     */
    private AdLoader nextLoader;
    private AdLoader preLoader;


    @Deprecated
    protected boolean biddingS2sHadLoadGetNoAD;
    @Deprecated
    protected boolean biddingS2sGetPriceSucceed;

    protected String targetCSJPrimeId;

    /**
     * Random UUID created per loader; every reportOperate call (request, fill, click, show)
     * carries it, tying those operations to one loader.
     */
    private String mCsjCallbackId;

    /**
     * Configured eCPM scaled by 100000, fixed at construction and used for reportOperate; a
     * configured 1.5 gives 150000.0 and null gives 0. Unlike thirdEcpm it never takes the
     * EcpmConfigManager fallback.
     */
    private Double mEcpmPrice;

    /**
     * Guard that makes loadNext act at most once per loader.
     */
    private boolean hadCallLoadNext;

    /**
     * One-shot guard for showFailStat; hasCallLoadFailStat below does the same for loadFailStat.
     */
    private boolean hadShowFailStat;

    private boolean hasCallLoadFailStat;

    /**
     * Price for this particular load, such as a bid price set in onBidSuccess; when set it wins
     * over thirdEcpm in getEcpm, getAdInfo and the transparent statistics.
     */
    protected Double curADSourceEcpmPrice;

    private int priorityS;

    /**
     * Config weight; getIndex returns it too.
     */
    private int weightL;

    protected StatisticsAdBean mStatisticsAdBean;
    /**
     * Worker that requested this load, set by setTargetWorker; the session-level reports and the
     * pool attachment in show() run only when it is non-null.
     */
    @Nullable
    private AdWorker mTargetWorker;
    /**
     * SDK version fetched lazily from AdVersionRegistry, used only when the source itself reports
     * none.
     */
    private AdVersionRegistry.VersionInfo mVersionInfo;
    /**
     * Position in the loader list set by setCurrentIndex; reported one-based.
     */
    private int mCurrentIndex;
    /**
     * Statistics session generated in the constructor; set on the bean and AdInfo, used as the
     * StatisticsAdCache key and put in the reward callback data.
     */
    private String mSessionId;
    private AdInfo mAdInfo;

    private boolean parentHasProcess;
    /**
     * Set the first time show() hands a loaded ad to doShow; any later show() on the same loader
     * is redirected to the parent group or fails.
     */
    private boolean hasTransferShow;

    protected NativeInteractionDialog mNativeInteractionDialog;
    /**
     * Set at the end of onAdShowed so repeated SDK show callbacks record counts and statistics
     * only once.
     */
    protected boolean mIsNotifyShowEvent;
    /**
     * Decides whether onAdShowed increments the separate count kept under recordShowCountKey.
     */
    private boolean needRecordShowCount;
    private AdStratifyGroup parentAdLoaderStratifyGroup;
    /**
     * Counts requests actually started by load(); a second load() on the same loader moves to the
     * next loader instead of requesting again.
     */
    private int tryLoadCount = 0;


    /**
     * 加载模式标记位
     */
    private int mode = 0;
    /**
     * Bits for the mode field, tested with hasMode; 0x01 to 0x10 are separate bits. Among the
     * shown setters the high-eCPM pool and ad-code share pool bits clear each other, while the
     * cache and vAdPosId-request bits are added independently.
     */
    private static final int MODE_NORMAL = 0x01;
    private static final int MODE_CACHE = 0x02;
    private static final int MODE_HIGH_ECPM_POOL_CACHE = 0x08;
    private static final int MODE_VAD_POS_ID_REQUEST = 0x04;
    private static final int MODE_AD_CODE_SHARE_POOL_CACHE = 0x10;

    private static final int ERROR_THRESHOLD = 1;


    /**
     * 广告源属性：5为竞价模式，2为多阶模式
     */
    protected final int property;

    /**
     * 静音配置
     */
    protected final int mutedConfig;

    /**
     * 展示缓存广告时使用的 AdWorker
     */
    private AdWorker showCacheAdWorker;
    /**
     * Style forced by show(activity, specifyType); -1 means adStyle is kept.
     */
    private int mSpecifyAdStyle = -1;
    /**
     * 缓存失效过期时间（分钟）
     */
    private long cacheExpireTime = 30;
    /**
     * 缓存引用数量
     */
    private int cacheQuoteCount;


    public AdLoader(Context context,
                    AdSource adSource,
                    PositionConfigBean.PositionConfigItem configItem,
                    IAdListener adListener,
                    AdWorkerParams params,
                    String sceneAdId) {

        // Copies the config item into fields, wraps the caller listener and builds the statistics
        // bean and AdInfo. Subclass overrides of getAdSourceType run from this constructor,
        // through assertAdSourceType, before subclass fields are initialised, as Java construction
        // order dictates, so they must not read those fields.
        this.application = AppContextHolder.getApplication();
        this.context = context;
        this.source = adSource;
        this.adType = configItem.getAdType();
        // SDK callbacks should go to this proxy, which records statistics before forwarding to the
        // caller's listener.
        this.adListener = new AdLoaderListenerProxy(adListener);
        this.params = params;
        this.productADId = configItem.getAdProductID();

        this.sceneAdId = sceneAdId;
        this.vAdPosId = configItem.getVAdPosId();
        this.adStyle = configItem.getAdStyle();
        this.errorClickRate = configItem.getErrorClickRate();
        this.maxCountDownTime = configItem.getScreenAdCountDown();
        this.positionId = configItem.getAdId();
        this.bestWaiting = configItem.getBestWaiting();
        this.positionType = configItem.getAdPositionType();
        this.recordShowCountKey = configItem.getRecordShowCountKey();
        this.property = configItem.getProperty();
        // Splits the configured ad id into a primary and a secondary part; with no second part
        // portionId2 is the empty string.
        String[] _portionId = getConfigAdIds(configItem.getAdId());
        this.portionId = _portionId[0];
        this.portionId2 = _portionId[1];
        mRequestConfigTimeCost = 0;

        // A null configured eCPM counts as 0 here, so the scaled price is then 0.0.
        this.mEcpmPrice = Double.valueOf(configItem.getThirdEcpm() != null ? configItem.getThirdEcpm() : 0) * 100000;
        this.mCsjCallbackId = UUID.randomUUID().toString();

        this.thirdEcpm = configItem.getThirdEcpm() != null ? configItem.getThirdEcpm() : 0.0d;
        // Only a missing or zero configured eCPM falls back to the bid eCPM looked up by position
        // type, source type and ad id; with no bid eCPM found thirdEcpm stays 0.
        if (thirdEcpm == 0) {
            BigDecimal bigDecimal = EcpmConfigManager.getInstance().getBidEcpm(positionType, source.getSourceType(), positionId);
            if (bigDecimal != null) {
                thirdEcpm = bigDecimal.doubleValue();
            }
        }

        this.priorityS = configItem.getPriorityS();
        this.weightL = configItem.getWeightL();
        timeOutHandler = new Handler(Looper.getMainLooper());
        // Throws before the statistics bean is built when the source type resolves to OTHER, so
        // such a loader is never constructed.
        assertAdSourceType();

        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setPositionId(productADId);
         bean.setAdPosId(sceneAdId);
        bean.setAdPosDbId(configItem.getCpAdPosId());
        bean.setvAdPosId(configItem.getVAdPosId());
        bean.setvAdPosName(configItem.getVadPosName());
        bean.setAdPosName(configItem.getAdPosName());
        bean.setAdPositionType(configItem.getAdPositionType());
        bean.setAdPositionTypeName(configItem.getAdPositionTypeName());
        bean.setSourceId(source.getSourceType());
        bean.setPlacementId(positionId);

        bean.setMediation(StringDecoder.decode("")); //网盟id
        bean.setMediationId(sceneAdId);

        bean.setPriority(priorityS == 0 ? StringDecoder.decode("") : String.valueOf(priorityS));
        bean.setWeight(configItem.getWeightL());
        bean.setAdType(adType);

        // Styles of 0 or below are reported as an empty string.
        bean.setAdStyle(adStyle > 0 ? String.valueOf(adStyle) : "");
        bean.setAdMode(TextUtils.equals(source.getRealSourceType(), StringDecoder.decode("")) ? StringDecoder.decode("") : StringDecoder.decode(""));

        bean.setAdEcpm(configItem.getThirdEcpm() != null ? configItem.getThirdEcpm() : 0.0d);
        // Bidding and multilevel sources reveal 0 here; setCurADSourceEcpmPrice later writes the
        // per-load price into the bean and keeps the reveal at 0.
        if (property == PROPERTY_IS_BIDDING_MODE || property == PROPERTY_IS_MULTILEVEL_MODE) {
            bean.setAdEcpmReveal(0.0d);
        } else {
            bean.setAdEcpmReveal(thirdEcpm);
        }

        bean.setStgType(StringDecoder.decode(""));
        bean.setStgId(configItem.getStgId());
        bean.setStgName(configItem.getStgName());
        bean.setCrowdId(configItem.getCrowdId());
        bean.setAdModule(configItem.getModuleId());
        bean.setAdModuleName(configItem.getModuleName());
        bean.setAdStyleName(configItem.getAdTypeName());
        bean.setAdSdkVersionCode(getThridPartAdSdkVc());
        bean.setAdSdkVersionName(getThridPartAdSdkVn());
        bean.setEcpmLimit(configItem.getEcpmLimit());
        bean.setShowLimit(configItem.getMaxShowCount());
        // params may be null, in which case the bean gets no event data here; show() can still
        // attach it later from the worker's params.
        if (params != null) {
            bean.setEventDataJsonObject(params.getEventDataJsonObject());
        }
        // One statistics session per loader instance, shared by the bean and AdInfo.
        mSessionId = StatsSessionUtils.generateSessionId();
        bean.setSourceSessionId(mSessionId);
        mStatisticsAdBean = bean;

        mAdInfo = new AdInfo();
        mAdInfo.setSourceType(source.getSourceType());
        mAdInfo.setPositionType(positionType);
        mAdInfo.setEcpm(thirdEcpm);
        mAdInfo.setStgId(configItem.getStgId());
        mAdInfo.setSessionId(mSessionId);
        mAdInfo.setPositionId(positionId);
        this.mutedConfig = configItem.getMuted();
    }

    private void addMode(int mode) {
        this.mode |= mode;
    }

    /**
     * Resolves the type like getAdSourceTypeSafe but logs and throws a NullPointerException for
     * OTHER; a null result from the resolver does not throw.
     */
    private void assertAdSourceType() {
        AdSourceType adSourceType = getAdSourceType();
        if (adSourceType == null) {
            //尝试解析广告源类型
            adSourceType = AdSourceTypeResolver.resolve(this);
        }
        if (adSourceType == AdSourceType.OTHER) {
            String msg = StringDecoder.decode("");
            LogUtils.loge(AD_LOG_TAG, msg);
            throw new NullPointerException(msg);
        }

    }

    /**
     * Initialises the source SDK at most once even when loaders race: the unlocked isReady check
     * skips the lock on the common path, and the second check inside the lock stops a thread that
     * was waiting from initialising again. The lock object is the string returned by
     * getSourceType.
     */
    private void checkAndInit() {
        if (source != null && !source.isReady()) {
            synchronized (source.getSourceType()) {
                if (!source.isReady()) {
                    LogUtils.logi(StringDecoder.decode(""), source.getSourceType() + StringDecoder.decode(""));
                    source.init(context.getApplicationContext(), AppContextHolder.getAppContext());
                    LogUtils.logi(StringDecoder.decode(""), source.getSourceType() + StringDecoder.decode(""));
                }
            }
        }
    }

    /**
     * Called at the end of a successful show to decide whether the consumed ad should be refilled.
     * High-eCPM loaders only queue their session key in HighEcpmPoolManager when the pool lacks
     * it. Otherwise a worker is chosen; if the cache pool no longer maps its session key to a
     * loader, the parent group is removed from the scheduler unless the share pool still holds
     * that key, and share-pool or vAdPosId loaders may notify the group and stop. Every remaining
     * case with a worker schedules a new request.
     */
    private void checkPushCache(String sessionKey) {
        if (isHighEcpmPoolCache()) {
            LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + portionId + StringDecoder.decode(""));
            // 看一下是否已在缓存中
            if (!AdCacheManager.getHighEcpmPool().contains(sessionKey)) {
                LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + portionId + StringDecoder.decode("") + sessionKey + StringDecoder.decode(""));
                //发起缓存
                HighEcpmPoolManager.getInstance().addToPool(sessionKey);
            }
        } else {
            // The cache worker, set by toEntity, is preferred over the target worker.
            AdWorker adWorker = null;
            if (getShowCacheAdWorker() != null) {
                adWorker = getShowCacheAdWorker();
            } else if (getTargetWorker() != null) {
                adWorker = getTargetWorker();
            }
            if (adWorker != null) {
                AdLoader adLoader = AdCacheManager.getCachePool().get(adWorker.getSessionKey());
                LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + (adLoader != null));
                if (adLoader == null) {
                    if (!AdCacheManager.getSharePool().containsWithKey(adWorker.getSessionKey(), adWorker.getPositionTypeKey())){
                        LoaderScheduler.getInstance().removeGroup(parentAdLoaderStratifyGroup);
                    }

                    if (isAdCodeSharePoolCache()) {
                        if (!AdCacheManager.getSharePool().hasPositionType(adWorker.getPositionTypeKey())) {
                            // A share-pool loader with nothing left for this position type
                            // notifies the group and returns without scheduling when
                            // cacheQuoteCount is above 1, for example 2; with a count of 0 or 1 it
                            // falls through to schedule.
                            if (isCache() && cacheQuoteCount > 1) {
                                LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + portionId + StringDecoder.decode(""));
                                if (getTargetWorker() != null) {
                                    LoaderScheduler.getInstance().notifyGroup(getTargetWorker().getLoaderChain(), false);
                                } else {
                                    LoaderScheduler.getInstance().notifyGroup(parentAdLoaderStratifyGroup, false);
                                }
                                return;
                            }
                        }
                    } else if (isVADPosIdRequest()) {
                        // A vAdPosId-driven loader with no cached loader left never reschedules
                        // here; it only notifies its group.
                        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + portionId + StringDecoder.decode(""));
                        LoaderScheduler.getInstance().notifyGroup(parentAdLoaderStratifyGroup, false);
                        return;
                    }
                }
            }

            // 表示该缓存已经被消费，发起一次请求
            if (adWorker != null) {
                LoaderScheduler.getInstance().schedule(adWorker);
            }

        }

    }

    /**
     * Reports a video event with the given type plus the transparent statistics; any exception is
     * printed and swallowed so a statistics error does not escape an SDK callback.
     */
    private void doVideoAdStatistics(String type) {
        if (getSource() != null) {
            try {
                Map<String, Object> extra = new HashMap<>();
                extra.put(StringDecoder.decode(""), type);
                Map<String, Object> transparentStatistics = getTransparentStatistics();
                if (transparentStatistics != null) {
                    extra.putAll(transparentStatistics);
                }
                StatisticsManager.getInstance(application).reportVideoAd(sceneAdId, getSource().getSourceType(),
                        positionId, adStyle, extra);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Subclass type first, resolver second; unlike assertAdSourceType it does not throw for OTHER.
     */
    private AdSourceType getAdSourceTypeSafe() {
        AdSourceType adSourceType = getAdSourceType();
        if (adSourceType == null) {
            adSourceType = AdSourceTypeResolver.resolve(this);
        }
        return adSourceType;
    }

    /**
     * True only when every bit of the argument is set; for example mode 0x0A (cache plus
     * high-eCPM) gives true for 0x08 and false for 0x01.
     */
    private boolean hasMode(int mode) {
        return (this.mode & mode) == mode;
    }

    /**
     * 合并广告信息到统计
     */
    private void mergeAdInfoStatistcs() {
        // Without native content the bean keeps whatever creative fields it already had.
        if (nativeAdData == null) {
            return;
        }
        // 广告来源
        mStatisticsAdBean.setAdvertiser(nativeAdData.getSource());
        // 广告标题
        mStatisticsAdBean.setAdTitle(nativeAdData.getTitle());
        // 广告描述
        mStatisticsAdBean.setAdDesc(nativeAdData.getDescription());
        // 广告icon
        mStatisticsAdBean.setAdIcon(nativeAdData.getIconUrl());
        // 广告图片
        List<String> imageUrlList = nativeAdData.getImageUrlList();
        // Only the first image URL is recorded.
        if (imageUrlList != null && imageUrlList.size() > 0) {
            mStatisticsAdBean.setAdImage(imageUrlList.get(0));
        }
    }

    private void onAdShowFailed(ErrorInfo errorInfo) {
        // adListener is null after toCache, in which case the failure is dropped.
        if (adListener == null) {
            return;
        }

        // The ErrorInfo variant is used when the listener supports it; otherwise the plain
        // callback is called and the code and message are not passed on.
        if (adListener instanceof IAdListener2) {
            final IAdListener2 adListener2 = (IAdListener2) adListener;
            adListener2.onAdShowFailed(errorInfo);
        } else {
            adListener.onAdShowFailed();
        }

    }

    private void removeMode(int mode) {
        // Clears only the given bits and keeps the rest.
        this.mode &= (~mode);
    }

    private void setIsCache() {
        // The cache bit replaces the normal bit; pool-type bits are left as they are.
        removeMode(MODE_NORMAL);
        addMode(MODE_CACHE);
    }

    public void addCacheQuoteCount() {
        // Read by checkPushCache, where a count above 1 lets a share-pool loader notify its group
        // instead of scheduling a new request.
        this.cacheQuoteCount += 1;
    }


    /**
     * 添加加载模式
     *
     * @param loadMode
     */
    protected void addLoadMode(int loadMode) {
        // Bitwise OR, so setting a flag twice is harmless and the other flags stay.
        loadingStatus |= loadMode;
    }


    protected void biddingECPMLoss(AdLoader loser) {
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + getEcpmByProperty()
                + StringDecoder.decode("") + loser.getSource().getSourceType() + StringDecoder.decode("") + loser.getPositionId() + StringDecoder.decode("") + loser.getEcpmByProperty());
        // Stored before reportEcpm runs so that hook, empty in this class, can read the other
        // loader and its price.
        biddingLoader = loser;
        reportEcpm();
    }

    protected void biddingECPMWin(AdLoader loser) {
        // The other loader is optional; with null only this loader's source, placement and price
        // are logged.
        if (loser != null) {
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + getEcpmByProperty()
                    + StringDecoder.decode("") + loser.getSource().getSourceType() + StringDecoder.decode("") + loser.getPositionId() + StringDecoder.decode("") + loser.getEcpmByProperty());
        } else {
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + getEcpmByProperty() + StringDecoder.decode(""));
        }
    }

    /**
     * 竞价状态：s2s 获取价格成功
     */
    protected void biddingS2SGetPriceSuccess() {
        // Sets the S2S price bit and the deprecated mirror flag before notifying the parent, so
        // the group already sees the loader marked; only a WrappedAdLoaderGroup parent is told.
        addLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
        biddingS2sGetPriceSucceed = true;
        //通知父的竞价成功事件
        AdStratifyGroup parentLoadRequestGroup = getParentAdLoaderStratifyGroup();
        if (parentLoadRequestGroup instanceof WrappedAdLoaderGroup) {
            final WrappedAdLoaderGroup adLoaderGroup = (WrappedAdLoaderGroup) parentLoadRequestGroup;
            adLoaderGroup.onS2sPriceSuccess(this);
        }
    }

    protected void debugToast(String msg) {
        // Shows only in debug-toast mode and needs a live context.
        if (AppContextHolder.isDebugToastEnabled()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 模块对象销毁
     */
    public void destroy() {
        // Tears down this loader and, recursively, every loader after it in the chain. A failure
        // while dismissing the dialog is ignored; then the caller's listener and the native ad's
        // listener are cut so late callbacks reach no caller, pending timeouts are cancelled and
        // the lifecycle observer is removed.
        LogUtils.logi(AD_LOG_TAG, this + StringDecoder.decode("") + portionId + StringDecoder.decode(""));
        try {
            if (mNativeInteractionDialog != null) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + portionId + StringDecoder.decode(""));
                mNativeInteractionDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
        context = null;
        if (adListener instanceof AdLoaderListenerProxy) {
            ((AdLoaderListenerProxy) adListener).wrappedListener = null;
        }
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
        if (nextLoader != null) {
            nextLoader.destroy();
        }
        params = null;
        resetLoadAdTimeOutHandler();
        removeObserver();
    }

    /**
     * 移除注册的回调，不销毁对象
     */
    public void disconnect() {
        // Unlike destroy, keeps context, params, timeouts and the chain; only the callbacks to the
        // caller and from the native ad are cut.
        if (adListener instanceof AdLoaderListenerProxy) {
            ((AdLoaderListenerProxy) adListener).wrappedListener = null;
        }
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
    }

    protected void doAdClickStatistics(SceneAdRequest sceneAdRequest) {
        // Uses this loader's own placement id and source type.
        doAdClickStatistics(sceneAdRequest, positionId, getSource().getSourceType());
    }

    /**
     * 子类需要实现具体逻辑和展示View
     *
     */
    protected abstract void doShow(Activity activity);

    /**
     * 请求广告成功的时候打点
     */
    protected void doAdLoadStatistics() {
        // 200 is reported as the success code with an empty message, followed by an ad_fill
        // operation carrying the fixed scaled price.
        if (getSource() != null) {
            StatsSessionUtils.reportLoad(mStatisticsAdBean, 200, "");
            StatisticsManager.getInstance(application).reportOperate(mCsjCallbackId, positionId, UROIAdEnum.Operate.ad_fill, getSource().getSourceType(), mEcpmPrice, null);
        }
    }


    /**
     * 展示广告时的统计
     */
    protected void doAdShowStatistics(SceneAdRequest sceneAdRequest) {
        doAdShowStatistics(sceneAdRequest, positionId, getSource().getSourceType());
    }

    /**
     * canShowFullDownloadGuide is false in this class, so only a subclass that overrides it can
     * enable the guide; the ad must also name a package that is not installed.
     */
    protected boolean enableNativeDownloadGuide() {
        // 需支持下载引导，广告内有包名信息，且应用没有被安装
        if (canShowFullDownloadGuide()
                && null != nativeAdData
                && !TextUtils.isEmpty(nativeAdData.getPackageName())
                && !AppUtils.isAppInstall(application, nativeAdData.getPackageName())) {
            return true;
        }
        return false;
    }


    public AdInfo getAdInfo() {
        // Refreshes the shared AdInfo in place on every call and returns that same instance. The
        // eCPM is overwritten only when a load price exists; otherwise the constructor's thirdEcpm
        // stays.
        if (curADSourceEcpmPrice != null) {
            mAdInfo.setEcpm(curADSourceEcpmPrice);
        }

        mAdInfo.setAdSourceType(getAdSourceTypeSafe());

        final StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
        mAdInfo.setAppPackageName(statisticsAdBean.getAdAppPackageName());
        return mAdInfo;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public int getAdType() {
        return adType;
    }

    /**
     * 获取缓存的失效时间点
     */
    public long getCacheExpireTime() {
        return cacheExpireTime;
    }

    /**
     * 获取缓存时间戳
     */
    public long getCacheTime() {
        return cacheTime;
    }

    protected String[] getConfigAdIds(String adId) {
        // Returns all parts when the id contains the separator and splits into more than one, so
        // the array can exceed two elements although the constructor reads only two; otherwise the
        // id itself and an empty string. A null or empty id gives that id and an empty string.
        String[] ids = null;
        if (!TextUtils.isEmpty(adId)) {
            if (adId.contains(StringDecoder.decode(""))) {
                ids = adId.split(StringDecoder.decode(""));
                if (ids.length > 1) {
                    return ids;
                }
            }
        }
        ids = new String[] {adId, ""};
        return ids;
    }

    /**
     * @return 优先返回当前广告源价格，否则返回 thirdEcpm，都没有则为0
     */
    public double getEcpm() {
        // Ignores property, unlike getEcpmByProperty; this is the value put into the reward
        // callback data.
        if (curADSourceEcpmPrice == null) {
            if (thirdEcpm == null) {
                return 0;
            }
            return thirdEcpm;
        }
        return curADSourceEcpmPrice;
    }

    /**
     * @return 竞价或多阶模式返回当前广告源价格，否则返回 thirdEcpm；未定义时为0
     */
    public double getEcpmByProperty() {
        // For bidding or multilevel loaders the configured price does not count: with property 5,
        // thirdEcpm 3.0 and no load price yet the result is 0, so such a loader compares as 0
        // until a price arrives.
        if (property == PROPERTY_IS_BIDDING_MODE || property == PROPERTY_IS_MULTILEVEL_MODE) {
            if (curADSourceEcpmPrice == null) {
                return 0;
            }
            return curADSourceEcpmPrice.doubleValue();
        } else {
            if (thirdEcpm == null) {
                return 0;
            }
            return thirdEcpm;
        }
    }

    protected int getErrorClickRate() {
        return errorClickRate;
    }

    /**
     * 额外的埋点信息
     */
    protected Map<String, Object> getExtraStatistics() {
        // Merged into the click and show reports; subclasses can override it to add fields.
        Map<String, Object> extra = new HashMap<>();
        if (nativeAdData != null) {
            extra.put(StringDecoder.decode(""), nativeAdData.isIsApp());
            extra.put(StringDecoder.decode(""), nativeAdData.getTitle());
        }
        extra.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return extra;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    public int getIndex() {
        // The weight doubles as the index given to callers.
        return getWeightL();
    }

    protected String getLoadMode() {
        // Binary text of loadingStatus; for example 0x07 gives "111".
        return Integer.toBinaryString(loadingStatus);
    }

    protected int getMaxCountDownTime() {
        return maxCountDownTime;
    }

    public NativeAd<?> getNativeADData() {
        return nativeAdData;
    }

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    public AdStratifyGroup getParentAdLoaderStratifyGroup() {
        return parentAdLoaderStratifyGroup;
    }

    /**
     * 用于匹配配置ID
     */
    public String getPositionId() {
        return positionId;
    }

    public int getPositionType() {
        return positionType;
    }

    public AdLoader getPreLoader() {
        return preLoader;
    }

    public int getPriorityS() {
        return priorityS;
    }

    public String getRecordShowCountKey() {
        return recordShowCountKey;
    }


    /**
     * @return cp 调用的场景 id
     */
    public String getSceneAdId() {
        return sceneAdId;
    }

    public SceneAdRequest getSceneAdRequest() {
        return mSceneAdRequest;
    }

    public String getSessionId() {
        return sessionId;
    }

    public AdWorker getShowCacheAdWorker() {
        return showCacheAdWorker;
    }

    public AdSource getSource() {
        return source;
    }

    protected IAdListener getSourceListener() {
        // Returns the caller's own listener, or null when the proxy is absent or was cut by
        // destroy, disconnect or toCache.
        if (adListener != null && adListener instanceof AdLoaderListenerProxy) {
            IAdListener wrapped = ((AdLoaderListenerProxy) adListener).getSourceListener();
            return wrapped;
        }
        return null;
    }


    @Keep
    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    public AdLoader getSucceedLoader() {
        // Walks forward from this loader to the first one whose load succeeded; for A (failed)
        // then B (loaded) then C it returns B, and null if none did. Loaders before this one are
        // not searched.
        if (loadSucceed) {
            return this;
        } else {
            return nextLoader != null ? nextLoader.getSucceedLoader() : null;
        }
    }


    /**
     * 具体广告源的广告加载成功，或者竞价成功
     */
    public AdLoader getSucceedLoaderConsiderS2S() {
        // Besides loaded loaders, accepts an S2S bidding loader that has won a price and has not
        // been marked as loaded without an ad, which includes one whose ad request is still
        // running.
        if (loadSucceed) {
            return this;
        } else if (isBiddingMode() && isBiddingModeS2s() && isBiddingStatusS2sGetPriceSuccess() && !isBiddingStatusS2sHasLoadNoAd()) {
            return this;
        } else {
            return nextLoader != null ? nextLoader.getSucceedLoaderConsiderS2S() : null;
        }
    }

    public AdWorker getTargetWorker() {
        return mTargetWorker;
    }

    protected int getThridPartAdSdkVc() {
        // Prefers the version code the source reports; 0 or below falls back to the registry
        // entry, cached after the first lookup, and to 0 when the registry has none.
        int vc = source.getVersionCode();
        if (vc > 0) {
            return vc;
        }
        if (mVersionInfo == null) {
            mVersionInfo = AdVersionRegistry.getVersionInfo(source.getSourceType());
        }
        return mVersionInfo != null ? mVersionInfo.getVersionCode() : 0;
    }

    protected String getThridPartAdSdkVn() {
        // Same order as the version code: the source's name, then the cached registry entry, then
        // a fixed fallback string.
        String vn = source.getVersionName();
        if (!TextUtils.isEmpty(vn)) {
            return vn;
        }
        if (mVersionInfo == null) {
            mVersionInfo = AdVersionRegistry.getVersionInfo(source.getSourceType());
        }
        return mVersionInfo != null ? mVersionInfo.getVersionName() : StringDecoder.decode("");
    }

    /**
     * 埋点透传字段
     */
    protected Map<String, Object> getTransparentStatistics() {
        // Builds the fields sent with click, show and video reports. The price entry uses the load
        // price when set, else thirdEcpm, and the source-type entry is left out when no type
        // resolves.
        Map<String, Object> extra = new HashMap<>();
        extra.put(StringDecoder.decode(""), getThridPartAdSdkVn());
        extra.put(StringDecoder.decode(""), getThridPartAdSdkVc());
        // One-based position, so index 0 is reported as 1.
        extra.put(StringDecoder.decode(""), mCurrentIndex + 1);
        if (curADSourceEcpmPrice != null) {
            extra.put(StringDecoder.decode(""), curADSourceEcpmPrice);
        } else if (thirdEcpm != null) {
            extra.put(StringDecoder.decode(""), thirdEcpm);
        }
        extra.put(StringDecoder.decode(""), mSessionId);
        extra.put(StringDecoder.decode(""), mStatisticsAdBean.getAdPositionType());
        AdSourceType adSourceType = getAdSourceTypeSafe();
        if (adSourceType != null) {
            extra.put(StringDecoder.decode(""), adSourceType.getType());
        }
        return extra;
    }

    public int getWeightL() {
        return weightL;
    }

    protected boolean hasLoadMode(int loadMode) {
        // All bits of the argument must be set, as in hasMode.
        return (loadingStatus & loadMode) == loadMode;
    }

    public boolean isAdCodeSharePoolCache() {
        return hasMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }

    protected boolean isBiddingMode() {
        return property == PROPERTY_IS_BIDDING_MODE;
    }

    /**
     * 是否处于竞价失败的状态
     */
    protected boolean isBiddingStatusLoss() {
        return hasLoadMode(BIDDING_STATUS_LOSS);
    }

    /**
     * 竞价状态，竞价是s2s，都竞价成功
     */
    protected boolean isBiddingStatusS2sGetPriceSuccess() {
        return hasLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
    }

    /**
     * 当前广告loader 作为loader chain 中的一部分，已经请求过具体的广告，并且是广告加载失败了
     */
    protected boolean isBiddingStatusS2sHasLoadNoAd() {
        return hasLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
    }

    /**
     * 当前广告loader 作为loader chain 中的一部分，已经请求过具体的广告，并且是广告加载成功
     */
    protected boolean isBiddingStatusS2sHasLoadAd() {
        return hasLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
    }

    /**
     * 竞价状态 竞价success事件
     */
    protected boolean isBiddingStatusSuccess() {
        return hasLoadMode(BIDDING_STATUS_SUCCESS);
    }

    public boolean isCache() {
        return hasMode(MODE_CACHE);
    }

    /**
     * 是否已经转交展示
     */
    public boolean isHasTransferShow() {
        return hasTransferShow;
    }

    /**
     *使用高ecpm进行缓存的方式
     */
    public boolean isHighEcpmPoolCache() {
        return hasMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    protected boolean isMultilevelMode() {
        return property == PROPERTY_IS_MULTILEVEL_MODE;
    }

    public boolean isParentHasProcess() {
        return parentHasProcess;
    }

    /**
     * 是否支持渲染
     *
     * @return true为支持
     */
    public boolean isSupportNativeRender() {
        return nativeAdData != null;
    }

    /**
     * @return 是否支持预加载，取决于是否支持缓存
     */
    public boolean isSupportPreLoad() {
        if (isSupportCache()) {
            return true;
        }
        return false;
    }

    public boolean isVADPosIdRequest() {
        return hasMode(MODE_VAD_POS_ID_REQUEST);
    }


    /**
     * isVideo()
     * true 为 激励视频或全屏视频
     */
    protected boolean isVideo() {
        // Uses only the subclass override and not the resolver, so a loader whose type comes from
        // the resolver is not treated as video here.
        return getAdSourceType() == AdSourceType.REWARD_VIDEO || getAdSourceType() == AdSourceType.FULL_VIDEO;
    }

    /**
     * SDK 初始化后由子类发起实际请求
     */
    protected abstract void loadAfterInit();

    /**
     * 具体广告源开始请求广告
     */
    public void load() {
        // Three paths: a cached loader never requests and hands over to the next loader; a loader
        // that already started one request does the same; otherwise a real request starts, guarded
        // by the timeout.
        LogUtils.logi(AD_LOG_TAG, this.toString() + StringDecoder.decode("") + productADId + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId, isWriteLog);

        // A cached loader does not request again; it records a load failure for this slot and the
        // chain moves on.
        if (isCache()) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            return;
        } else if (tryLoadCount >= 1) {

            loadNext();
            loadFailStat(StringDecoder.decode(""));
        } else {
            // Armed before the check and SDK initialisation so their time counts against
            // bestWaiting. On expiry the chain advances and the failure is recorded before
            // isTimeOut is set, because both calls return early once the flag is true.
            timeOutHandler.postDelayed(() -> {
                RequestLogger.logResult(sessionId, positionId, source.getSourceType(), FAILED_AD_SOURCE_LOADING_TIMEOUT, StringDecoder.decode(""));
                loadNext();
                loadFailStat(StringDecoder.decode(""));
                isTimeOut = true;
            }, bestWaiting);
            mStatisticsAdBean.setStartRequestTime(SystemClock.uptimeMillis());

            // A non-zero code blocks the request: it is reported as a request failure and the
            // chain moves on, and loadNext also cancels the timeout just armed. The last two
            // arguments say whether the loader is priced per load and whether its configured eCPM
            // is 0.
            int errorCode = RequestLogger.check(positionId, source.getSourceType(), mStatisticsAdBean.getCrowdId(),
                    property == PROPERTY_IS_BIDDING_MODE || property == PROPERTY_IS_MULTILEVEL_MODE, mStatisticsAdBean.getAdEcpm() == 0);
            if (errorCode != 0) {
                mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
                StatsSessionUtils.reportRequestFail(mStatisticsAdBean, errorCode);
                loadNext();
                return;
            }

            // SDK initialisation has to finish before loadAfterInit issues the request.
            checkAndInit();
            loadAfterInit();
            RequestLogger.logRequest(sessionId, positionId, source.getSourceType());
            if (source != null) {
                StatisticsManager.getInstance(application).reportOperate(mCsjCallbackId, positionId, UROIAdEnum.Operate.ad_request, source.getSourceType(), mEcpmPrice, null);
            }
            // Incremented only after a request was actually issued, so a blocked request leaves
            // the count at 0.
            tryLoadCount++;
        }
    }

    protected void loadFailStat(int code, String message) {
        // Joins code and message into one string for the string overload.
        loadFailStat(code + StringDecoder.decode("") + message);
    }

    /**
     * 加载失败，collect 广告加载失败的信息
     *
     * @param errMsg
     */
    protected void loadFailStat(String errMsg) {
        // Reports a load failure at most once per loader and never after a timeout. A message
        // starting with the direct-code prefix has that prefix plus its second segment parsed as
        // the code; otherwise, if the separator appears after the first character, the first
        // segment is parsed. The last segment then becomes the message. An unparsable code leaves
        // -500, and a message without the separator is sent whole.
        LogUtils.logi(AD_LOG_TAG, getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + errMsg);
        if (isTimeOut) {
            return;
        }
        if (hasCallLoadFailStat) {
            return;
        }
        // Set before any reporting so a later call returns straight away.
        hasCallLoadFailStat = true;
        int errorCode = FAILED_DEFAULT;
        if (getSource() != null) {
            if (!TextUtils.isEmpty(errMsg)) {
                final boolean isDirectCode = errMsg.startsWith(StringDecoder.decode(""));
                if (isDirectCode || errMsg.indexOf(StringDecoder.decode("")) > 0) {
                    String[] msgStrings = errMsg.split(StringDecoder.decode(""));
                    try {
                        if (isDirectCode) {
                            errorCode = Integer.valueOf(StringDecoder.decode("") + msgStrings[1]);
                        } else {
                            errorCode = Integer.valueOf(msgStrings[0]);
                        }
                    } catch (Exception e) {
                    }
                    // A direct-code message with only one segment ends here with code -500 and an
                    // empty message, because reading msgStrings[1] throws and is caught.
                    if (msgStrings.length > 1) {
                        errMsg = msgStrings[msgStrings.length - 1];
                    } else {
                        errMsg = "";
                    }
                }
            } else {
                errMsg = "";
            }
            // The finish time is stamped just before the final report so the bean's request
            // duration ends at the failure.
            mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
            // 上报最终错误码
            StatsSessionUtils.reportLoad(mStatisticsAdBean, errorCode, errMsg);

            RequestLogger.logResult(sessionId, positionId, getSource().getSourceType(), errorCode, errMsg);
        }
    }

     protected void loadNext() {

        // Hands control to the parent group so the next loader can run. It acts once per loader
        // and not after a timeout; the timeout runnable itself still gets through because it sets
        // isTimeOut only after calling this.
        if (isTimeOut) {
            return;
        }

        if (hadCallLoadNext) {
            return;
        }
        hadCallLoadNext = true;
        mHasLoadResult = true;
        // For an S2S bidding loader, moving on means the won price brought no ad: the no-ad bit
        // replaces the has-ad bit, which makes getSucceedLoaderConsiderS2S skip it, and the
        // subclass hook runs.
        if (isBiddingMode() && isBiddingModeS2s()) {
            addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
            removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
            biddingS2sHadLoadGetNoAD = true;
            biddingS2sHadLoadGetNoAD();
        }

        // Cancels any pending timeout so it cannot fire after this loader has already moved on.
        resetLoadAdTimeOutHandler();
        if (parentAdLoaderStratifyGroup != null) {
            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""), isWriteLog);
            parentAdLoaderStratifyGroup.onLoadNext(this);
        }
    }

    /**
     * Called from loadNext for S2S bidding loaders after the no-ad bit is set.
     */
    protected void biddingS2sHadLoadGetNoAD() {
        //子类实现
    }


    protected String makeRewardCallbackExtraData() {
        // Serialises the Android id, device cdid, current eCPM from getEcpm, placement id,
        // position type and both session ids; a JSONException returns a fixed fallback string
        // instead.
        String androidId = Machine.getAndroidId(application);
        try {
            JSONObject rewardCallbackExtraData = new JSONObject();
            rewardCallbackExtraData.put(StringDecoder.decode(""), androidId);
            rewardCallbackExtraData.put(StringDecoder.decode(""), AppContextHolder.getDeviceInfo().getCdid());
            rewardCallbackExtraData.put(StringDecoder.decode(""), getEcpm());
            rewardCallbackExtraData.put(StringDecoder.decode(""), positionId);
            rewardCallbackExtraData.put(StringDecoder.decode(""), positionType);
            rewardCallbackExtraData.put(StringDecoder.decode(""), mSessionId);
            rewardCallbackExtraData.put(StringDecoder.decode(""), mStatisticsAdBean.getSessionId());
            return rewardCallbackExtraData.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return StringDecoder.decode("");
        }
    }

    protected String makeRewardCallbackUserid() {
        // Combines the app user id and the Android id through one format string.
        final String uid = AppContextHolder.getUserId();
        final String deviceId = Machine.getAndroidId(application);
        return String.format(StringDecoder.decode(""), uid, deviceId);

    }

    public void markParentHasProcess() {
        parentHasProcess = true;
    }

    /**
     * 广告加载失败
     *
     * @param errMsg
     */
    protected void onLoadAdFailed(String errMsg) {
        // Only logs in this class; the proxy calls it on each SDK failure that arrives before the
        // timeout, so a subclass override runs before the caller's onAdFailed.
        LogUtils.loge(AD_LOG_TAG, AdLoader.class.getSimpleName() + StringDecoder.decode("") + productADId + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + errMsg, isWriteLog);
    }

    /**
     * 移除加载模式
     *
     * @param loadMode
     */
    protected void removeLoadMode(int loadMode) {
        loadingStatus &= (~loadMode);
    }

    /**
     * 以原生插屏弹窗的形式渲染原生广告
     */
    protected void renderNativeInteraction(Activity activity) {
        // Builds the native interstitial view, whose events are forwarded to adListener; closing
        // dismisses the dialog before the caller hears onAdClosed. The wrapRender override routes
        // the render through wrapperRender so subclasses can decorate it.
        final NativeInteractionView2 nativeInteractionView = new NativeInteractionView2(application, adStyle, params, nativeAdData, new AdEventListener() {
            @Override
            public void onAdClosed() {
                if (mNativeInteractionDialog != null) {
                    if (mNativeInteractionDialog.isShowing()) {
                        mNativeInteractionDialog.dismiss();
                    }
                }
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdShowed() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onVideoFinish() {
                // 视频播放完成
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }


        }) {
            @Override
            protected IInteractionAdRender wrapRender(IInteractionAdRender render) {
                return AdLoader.this.wrapperRender(render);
            }
        };
        nativeInteractionView.setErrorClickRate(errorClickRate);
        nativeInteractionView.setTotalCountdownTime(maxCountDownTime);
        nativeInteractionView.initView();

        // The download guide overlay is added only when enableNativeDownloadGuide passes.
        if (enableNativeDownloadGuide()) {
            final FullRewardView fullRewardView = new FullRewardView(application);
            nativeInteractionView.addView(fullRewardView);
        }

        // Without an activity the view is built but no dialog is created or shown, and
        // mNativeInteractionDialog keeps any earlier dialog.
        if (activity != null) {
            mNativeInteractionDialog = new NativeInteractionDialog(activity);
            mNativeInteractionDialog.setContentView(nativeInteractionView);
            mNativeInteractionDialog.show();
        }


    }

    /**
     * Hook run in onAdLoaded before the creative fields are merged into statistics; empty in this
     * class.
     */
    protected void setAdvertisersEvent() {
    }

    /**
     * 渲染原生广告到 banner 容器
     */
    protected void renderNativeView() {
        // A null activity makes the render use the application as its context.
        renderNativeView(null);
    }

    /**
     * 重置超时任务
     */
    protected void resetLoadAdTimeOutHandler() {
        // Called on fill, failure, move-on, timer restart and destroy.
        timeOutHandler.removeCallbacksAndMessages(null);
    }


    /**
     * 使用共享模式进行缓存
     */
    public void setAdCodeSharePoolCache() {
        // The two pool modes exclude each other; setHighEcpmPoolCache clears this one in turn.
        removeMode(MODE_HIGH_ECPM_POOL_CACHE);
        addMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }



    public void setAdWorkerParams(AdWorkerParams adWorkerParams) {
        this.params = adWorkerParams;
    }

    public void setBestWaiting(long bestWaiting) {
        this.bestWaiting = bestWaiting;
    }

    /**
     * 设置缓存失效的时间钟点
     * @param expireTime
     */
    public void setCacheExpireTime(long expireTime) {
        this.cacheExpireTime = expireTime;
    }

    /**
     * 设置缓存的时间钟点
     */
    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    protected void setCurADSourceEcpmPrice(Double ecpmPrice) {
        // A null price clears the load price, so getEcpm falls back to thirdEcpm, but leaves the
        // bean as it was; a real price overwrites the bean's eCPM and keeps its reveal at 0.
        this.curADSourceEcpmPrice = ecpmPrice;
        if (mStatisticsAdBean != null && ecpmPrice != null) {
            mStatisticsAdBean.setAdEcpm(ecpmPrice);
            mStatisticsAdBean.setAdEcpmReveal(0d);
        }
    }

    public void setCurrentIndex(int currentIndex) {
        mCurrentIndex = currentIndex;
    }

    public void setHighEcpmPoolCache() {
        removeMode(MODE_AD_CODE_SHARE_POOL_CACHE);
        addMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
    }

    public void setNeedRecordShowCount(boolean needRecordShowCount) {
        this.needRecordShowCount = needRecordShowCount;
    }

    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    public void setParentAdLoaderStratifyGroup(AdStratifyGroup loaderGroup) {
        // The group must be non-null because its tag is read at once; the log tag becomes the
        // group tag joined to the source type.
        this.parentAdLoaderStratifyGroup = loaderGroup;
        AD_LOG_TAG = parentAdLoaderStratifyGroup.tag + StringDecoder.decode("")+ source.getSourceType();
    }

    public void setPreLoader(AdLoader preLoader) {
        this.preLoader = preLoader;
    }

    public void setRequestConfigTimeCost(long costTime) {
        mRequestConfigTimeCost = costTime;
    }

    public void setSceneAdRequest(SceneAdRequest sceneAdRequest) {
        mSceneAdRequest = sceneAdRequest;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStatisticsAdBean(StatisticsAdBean statisticsAdBean) {
        mStatisticsAdBean = statisticsAdBean;
    }

    public void setTargetWorker(AdWorker adWorker, String targetCSJPrimeId) {
        // adWorker must be non-null. Strategy type precedence is bid info first, then a high-eCPM
        // request, then the default; the bean also records the worker's flags and whether the
        // given id's session has been loaded.
        mTargetWorker = adWorker;
        if (adWorker.hasBidInfo()) { //主要是竞价
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else if (mTargetWorker.isHighEcpmRequest()) {//如果是高价池，
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        }
        mStatisticsAdBean.setLoadMode(mTargetWorker.getFlagsBinary());
        mStatisticsAdBean.setSourceRequestUpload(mTargetWorker.isSessionLoaded(targetCSJPrimeId));
    }

    public void setVADPosIdRequest() {
        addMode(MODE_VAD_POS_ID_REQUEST);
    }

    public void show(Activity activity) {
        // -1 means no style override.
        show(activity, -1);
    }

    protected void showFailStat(String errMsg) {
        // Same once-only and no-report-after-timeout rules and the same message parsing as
        // loadFailStat, but the report also needs a target worker and carries the impression type
        // and order.
        if (isTimeOut) {
            return;
        }
        if (hadShowFailStat) {
            return;
        }
        hadShowFailStat = true;
        int errorCode = FAILED_DEFAULT;
        if (mTargetWorker != null && getSource() != null) {
            if (!TextUtils.isEmpty(errMsg)) {
                final boolean isDirectCode = errMsg.startsWith(StringDecoder.decode(""));
                if (isDirectCode || errMsg.indexOf(StringDecoder.decode("")) > 0) {
                    String[] msgStrings = errMsg.split(StringDecoder.decode(""));
                    try {
                        if (isDirectCode) {
                            errorCode = Integer.valueOf(StringDecoder.decode("") + msgStrings[1]);
                        } else {
                            errorCode = Integer.valueOf(msgStrings[0]);
                        }
                    } catch (Exception e) {
                    }
                    if (msgStrings.length > 1) {
                        errMsg = msgStrings[msgStrings.length - 1];
                    } else {
                        errMsg = "";
                    }
                }
            } else {
                errMsg = "";
            }
            String impressionType = StringDecoder.decode(mTargetWorker.isTargeted() ? "" : "");
            int impressionOrder = getImpressionOrder();
            mStatisticsAdBean.setImpressionType(impressionType);
            mStatisticsAdBean.setImpressionOrder(impressionOrder);
            mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
            StatsSessionUtils.reportShow(mStatisticsAdBean, errorCode, errMsg);
        }
    }

    protected void startCountTime() {
        // Clears any earlier timeout first so only one is pending, then arms a fresh bestWaiting
        // timeout with the same call order as in load().
        resetLoadAdTimeOutHandler();
        timeOutHandler.postDelayed(() -> {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            isTimeOut = true;
        }, bestWaiting);
    }

    /**
     * 转为缓存状态，释放 context、监听器等引用
     */
    public AdLoader toCache() {
        // Prepares the loader to sit in a pool: context, listeners, parent group and params are
        // dropped so it holds no caller objects, the cache bit is set and the strategy type is
        // rewritten. After this, load() only moves on, and show() with no parent fails, until
        // toEntity attaches a new caller.
        context = null;
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
        if (adListener instanceof AdLoaderListenerProxy) {
            ((AdLoaderListenerProxy) adListener).wrappedListener = null;
        }
        adListener = null;
        parentAdLoaderStratifyGroup = null;
        params = null;
        setIsCache();
        // Reset to a base value, then overridden by bid info, a high-eCPM request or a targeted
        // request, in that order of precedence.
        getStatisticsAdBean().setStgType(StringDecoder.decode(""));
        if (mTargetWorker != null) {
            if (mTargetWorker.hasBidInfo()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isHighEcpmRequest()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isTargeted()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            }
        }

        return this;
    }

    /**
     * 从缓存模块中重新实例化出有效数据
     */
    public AdLoader toEntity(Context context,
                             AdWorker adWorker,
                             AdWorkerParams params,
                             String sessionId,
                             IAdListener2 adListener) {
        // Attaches a new caller to a pooled loader. The request session id is recorded in every
        // case, but context, listener, params and the show worker are set only for cache or
        // vAdPosId loaders; any other loader comes back otherwise unchanged. The native ad gets
        // the new proxy so its callbacks reach the new caller.
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + sessionId + StringDecoder.decode("") + this.sessionId);
        mStatisticsAdBean.setReqSessionId(sessionId);
        if (isCache() || isVADPosIdRequest()) {
            this.context = context;
            this.adListener = new AdLoaderListenerProxy(adListener);
            if (nativeAdData != null) {
                nativeAdData.setAdListener((AdLoaderListenerProxy) this.adListener);
            }
            this.params = params;
            showCacheAdWorker = adWorker;
            // High-eCPM fills also record the ad position of the worker that will show them.
            if (isHighEcpmPoolCache()) {
                if (showCacheAdWorker != null) {
                    mStatisticsAdBean.setAdpoolAdposId(showCacheAdWorker.getAdPosId());
                }
            }
            return this;
        } else {
            return this;
        }
    }


    protected void doAdClickStatistics(SceneAdRequest sceneAdRequest, String positionId, String sourceType) {
        // Sends the placement click report, then the session click report with the worker's
        // request count and type (only with a target worker), then the ad_click operation; any
        // exception is printed and swallowed.
        if (getSource() != null) {
            try {
                StatisticsManager.getInstance(application).reportClick(sceneAdRequest, sourceType, positionId, adStyle,
                        getExtraStatistics(), getTransparentStatistics());
                if (mTargetWorker != null) {
                    StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                    statisticsAdBean.setUnitRequestNum(mTargetWorker.getRequestCount(sessionId));
                    statisticsAdBean.setUnitRequestType(mTargetWorker.getSessionRequestType(sessionId));
                    StatsSessionUtils.reportClick(mStatisticsAdBean);
                }
                StatisticsManager.getInstance(application).reportOperate(mCsjCallbackId, this.positionId, UROIAdEnum.Operate.ad_click, getSource().getSourceType(), mEcpmPrice,
                        nativeAdData != null ? nativeAdData.getTitle() : null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void doAdShowStatistics(SceneAdRequest sceneAdRequest, String positionId, String sourceType) {
        // Mirrors the click path for shows: placement report, session show report with impression
        // type and order when a worker exists, then the ad_show operation.
        if (getSource() != null) {
            try {
                //代码位自有api统计展示
                StatisticsManager.getInstance(application).reportShow(sceneAdRequest, sourceType, positionId, adStyle,
                        getExtraStatistics(), getTransparentStatistics());

                //聚合平台展示api上报
                if (mTargetWorker != null) {
                    String impressionType = StringDecoder.decode(mTargetWorker.isTargeted() ? "" : "");
                    int impressionOrder = getImpressionOrder();
                    mStatisticsAdBean.setImpressionType(impressionType);
                    mStatisticsAdBean.setImpressionOrder(impressionOrder);
                    StatsSessionUtils.reportShow(mStatisticsAdBean, 200, "");
                }
                StatisticsManager.getInstance(application).reportOperate(mCsjCallbackId, this.positionId, UROIAdEnum.Operate.ad_show, getSource().getSourceType(), mEcpmPrice,
                        nativeAdData != null ? nativeAdData.getTitle() : null);
                if (AppContextHolder.isTestMode()) {
                    AppContextHolder.resetTestMode();
                    StatisticsManager.getInstance(application);
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param activity 为空时使用 application 作为 context
     */
    protected void renderNativeView(Activity activity) {
        // params and a banner container are both required; without either nothing is rendered.
        ContextWrapper contextWrapper = activity;
        if (params == null) {
            return;
        }

        if (activity == null) {
            contextWrapper = application;
        }

        ViewGroup parent = params.getBannerContainer();

        if (parent == null) {
            return;
        }
        // A custom render factory from params wins; the default factory is used when it is absent
        // or returns null.
        INativeAdRender nativeAdRender = null;
        if (params.getCusStyleRenderFactory() != null) {
            nativeAdRender = params.getCusStyleRenderFactory().getNativeAdRender(adStyle, contextWrapper, parent, nativeAdData);
        }
        if (nativeAdRender == null) {
            nativeAdRender = NativeAdLayFactory.getNativeAdRender(adStyle, contextWrapper, parent, nativeAdData);
        }
        // Subclass decoration is applied before the settings below, so they reach the wrapped
        // render.
        nativeAdRender = wrapperRender(nativeAdRender);
        nativeAdRender.setEnableDownloadGuide(enableNativeDownloadGuide());
        nativeAdRender.setWrapHeight(isWrapHeight());
        nativeAdRender.setDisplayMarquee(params.isDisPlayMarquee());
        int parentWidth = parent.getWidth();
        ViewGroup adView = nativeAdRender.getAdContainer();
        ViewGroup contentView = nativeAdRender.getBannerContainer();
        // When the parent already has a measured width, both containers get that width up front; a
        // width of 0 leaves sizing to layout.
        if (parentWidth > 0) {
            adView.setLeft(0);
            adView.setRight(parentWidth);
            contentView.setLeft(0);
            contentView.setRight(parentWidth);
        }
        // An Android view can have only one parent, so the ad view is detached from any earlier
        // one before being added here.
        if (adView.getParent() != null) {
            LogUtils.logi(AD_LOG_TAG, adView + StringDecoder.decode(""));
            if (adView.getParent() instanceof ViewGroup) {
                LogUtils.logi(AD_LOG_TAG, adView + StringDecoder.decode(""));
                ((ViewGroup) adView.getParent()).removeView(adView);
            }

        }
        parent.addView(adView);
        nativeAdRender.setNativeDate(nativeAdData);
        nativeAdRender.setDisplayMarquee(params.isDisPlayMarquee());

        nativeAdRender.getAdContainer().setClickable(true);

        // Ties the native ad's unRegisterView to the container's cleanup.
        ViewGroupHelper.attachWithCleanup(parent, adView, () -> nativeAdData.unRegisterView());

    }

    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    /**
     * Null tells callers to fall back to AdSourceTypeResolver.
     */
    protected AdSourceType getAdSourceType() {
        return null;
    }

    protected IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return render;
    }

    protected INativeAdRender wrapperRender(INativeAdRender render) {
        return render;
    }

    /**
     * <p/>
     * 用于s2s广告
     * 加载流程 ：竞价--》竞价成功（加载）--》加载结束；
     * 只有 竞价成功只有类型 ： 竞价成功+加载成功；以及 竞价成功+加载失败
     */
    protected boolean isBiddingModeS2s() {
        // When true, loadNext and onAdLoaded also keep the S2S load bits up to date.
        return false;
    }

    protected boolean canShowFullDownloadGuide() {
        return false;
    }

    public boolean isShow() {
        return false;
    }

    /**
     * True in this class, which also makes isSupportPreLoad true unless a subclass overrides it.
     */
    public boolean isSupportCache() {
        return true;
    }

    /**
     * 判断是否支持计算具体的千次展示收益
     *
     * @return true为支持
     */
    public boolean isSupportCalculateECPM() {
        return false;
    }

    protected boolean isWrapHeight() {
        return false;
    }

    public void show(Activity activity, int specifyType) {
        // Shows a loaded ad once and records where it filled. Statistics first take the params,
        // vAdPosId and adPosId of the cache worker, else of the target worker, and copy the
        // showing position's config into the bean. A first show pools the loader under the
        // worker's key and runs preDoShow, doShow, postDoShow and checkPushCache; a repeat or an
        // unloaded loader either goes to the parent group (cached loader with a parent) or fails
        // with FAILED_AD_HAS_SHOW.
        mSpecifyAdStyle = specifyType;
        String vAdPosId = null;
        String adPosId = null;
        if (getShowCacheAdWorker() != null) {
            AdWorker adWorker = getShowCacheAdWorker();
            if (adWorker.getParams() != null) {
                params = adWorker.getParams();
                mStatisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
            }
            vAdPosId = adWorker.getVAdPosId();
            adPosId = adWorker.getAdPosId();
        } else if (getTargetWorker() != null) {
            AdWorker adWorker = getTargetWorker();
            vAdPosId = adWorker.getVAdPosId();
            adPosId = adWorker.getAdPosId();
            if (adWorker.getParams() != null) {
                params = adWorker.getParams();
                mStatisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
            }
        }
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + mStatisticsAdBean.getReqSessionId());

        // The bean's position before it is overwritten, kept as the position the fill came from.
        String fillAdPos = mStatisticsAdBean.getAdPosId(); // 此次填充开始之前的广告位
        String key = null;
        PositionConfigBean configBean = PositionConfigManager.getConfig(adPosId);
        mStatisticsAdBean.setAdPosId(adPosId);
        if (configBean != null) {
            mStatisticsAdBean.setAdPosName(configBean.getAdPosName());
            mStatisticsAdBean.setvAdPosId(configBean.getVAdPosId());
            mStatisticsAdBean.setAdPosDbId(configBean.getCpAdPosId());
            mStatisticsAdBean.setvAdPosName(configBean.getVadPosName());
            mStatisticsAdBean.setFillAdpos(fillAdPos);
            // Fill type: the share pool gives 0 when shown at the loader's own position, 1 when
            // the virtual position matches and 2 otherwise; the high-eCPM pool gives 3; other
            // loaders give 1 when they have a vAdPosId and are shown at another position, else 0.
            // For example a share-pool loader for position A shown at B with the same vAdPosId
            // reports 1.
            if (isAdCodeSharePoolCache()) {
                int fillType = 0;
                // fillType判断
                if (sceneAdId.equals(adPosId)) {
                    fillType = 0;
                } else if (this.vAdPosId != null && this.vAdPosId.equals(vAdPosId)) {
                    fillType = 1;
                } else {
                    fillType = 2;
                }
                mStatisticsAdBean.setFillType(fillType);
            } else if (isHighEcpmPoolCache()) {
                mStatisticsAdBean.setFillType(3);
            } else {
                if (this.vAdPosId != null && !sceneAdId.equals(adPosId)) {
                    mStatisticsAdBean.setFillType(1);
                } else {
                    mStatisticsAdBean.setFillType(0);
                }
            }
        }
        int realShowStyle = adStyle;
        // Any non-negative style temporarily replaces adStyle so doShow and the statistics see it;
        // the original is restored at the end of this method.
        if (mSpecifyAdStyle >= 0) {
            adStyle = specifyType;
        }
        if (loadSucceed) {
            // 已经显示出去了，则不能再显示
            if (hasTransferShow) {
                LogUtils.logi(AD_LOG_TAG
                        , this.toString() + StringDecoder.decode("") + productADId + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId, isWriteLog);
                // A cached loader lets its group try another loader instead of failing.
                if (this.isCache() && parentAdLoaderStratifyGroup != null) {
                    parentAdLoaderStratifyGroup.showLoader(activity, specifyType);
                } else {
                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.setCode(FAILED_AD_HAS_SHOW);
                    errorInfo.setMessage(StringDecoder.decode(""));
                    onAdShowFailed(errorInfo);
                }
            } else {
                // Marked before doShow, so a show call re-entered during display takes the repeat
                // path.
                hasTransferShow = true;
                // 如果是缓存池缓存
                if (mTargetWorker != null) {
                    // Without a target worker the key stays null and checkPushCache receives null.
                    key = mTargetWorker.getCurrentKey();
                    if (isHighEcpmPoolCache()) {
                        AdCacheManager.getHighEcpmPool().put(key, this);
                    } else if (isAdCodeSharePoolCache()) {
                        AdCacheManager.getSharePool().attachSharedLoader(key, this);
                    } else {
                        AdCacheManager.getCachePool().attachLoader(key, this);
                    }
                    LogUtils.logi(AD_LOG_TAG, this.toString() + StringDecoder.decode("") + productADId + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId, isWriteLog);
                    if (parentAdLoaderStratifyGroup != null) {
                        LogUtils.logi(AD_LOG_TAG, parentAdLoaderStratifyGroup.name + StringDecoder.decode("") + positionId, isWriteLog);
                    } else {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + positionId, isWriteLog);
                    }
                }

                preDoShow(activity);
                doShow(activity);
                // postDoShow runs only when params exist and receives the banner container plus
                // the source types it applies to.
                if (params != null) {
                    postDoShow(params.getBannerContainer(), positionType, new AdSourceType[]{AdSourceType.BANNER, AdSourceType.FEED});
                }

                // The refill decision runs after the display calls.
                checkPushCache(key);
            }

        } else {
            LogUtils.logi(AD_LOG_TAG, this.toString() + StringDecoder.decode("") + productADId + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId, isWriteLog);
            // 未加载成功时，缓存模式交给父组处理
            if (this.isCache() && parentAdLoaderStratifyGroup != null) {
                parentAdLoaderStratifyGroup.showLoader(activity, specifyType);
            } else {
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setCode(FAILED_AD_HAS_SHOW);
                errorInfo.setMessage(StringDecoder.decode(""));
                onAdShowFailed(errorInfo);
            }
        }
        // 还原成既定展示样式
        adStyle = realShowStyle;
    }

    /**
     * 竞价得到的广告令牌
     */
    protected String bidToken;

    /**
     * 竞价胜出通知地址（JSON 数组或单个地址）
     */
    protected String pendingUrls;

    /**
     * 竞价价格（元）× 100000
     */
    protected long priceCents;

    /**
     * 竞价中胜过本加载器的加载器
     */
    protected AdLoader biddingLoader;

    /**
     * 竞价成功：记下令牌、价格与通知地址，填入价格后请求广告
     *
     * @param winUrl  胜出通知地址
     * @param lossUrl 竞价失败通知地址
     */
    protected void onBidSuccess(String token, Double price, String winUrl, String lossUrl) {
        // The price is stored before biddingS2SGetPriceSuccess notifies the parent, so the group
        // sees it. priceCents is price × 100000 rounded, for example 0.0123 gives 1230; a null
        // price keeps the previous values. The success bit is then set and the ad requested.
        bidToken = token;
        pendingUrls = winUrl;
        if (price != null) {
            priceCents = Math.round(price * 100000);
            setCurADSourceEcpmPrice(price);
        }
        biddingS2SGetPriceSuccess();
        fillBidPrice();
        loadDirect();
    }

    /**
     * 价格已填入请求
     */
    protected void fillBidPrice() {
        // Only marks BIDDING_STATUS_SUCCESS in this class; subclasses can override it to put the
        // price into their own request.
        addLoadMode(BIDDING_STATUS_SUCCESS);
    }

    /**
     * 不经竞价（或竞价后）直接请求广告
     */
    protected void loadDirect() {
        // Calls loadAd directly; subclasses can override it to add steps before the request.
        loadAd();
    }

    /**
     * 向广告平台请求广告，由各加载器实现
     */
    protected void loadAd() {
        // Behaviour for a loader without its own SDK request: move on at once and record
        // FAILED_NOT_SOURCE_SDK with the class name.
        loadNext();
        loadFailStat(FAILED_NOT_SOURCE_SDK + StringDecoder.decode("") + getClass().getSimpleName());
    }

    /**
     * 竞价请求失败后
     */
    protected void afterFailure() {
    }

    /**
     * 竞价广告展示时的胜出通知
     */
    protected void reportWinNotice() {
    }

    /**
     * 竞价广告展示时上报成交价
     */
    protected void reportPrice() {
    }

    /**
     * 竞价失败时上报胜出方价格
     */
    protected void reportEcpm() {
    }

    /**
     * Listener handed to SDKs and native ads. Each callback logs and records statistics, then
     * forwards to wrappedListener; destroy, disconnect and toCache set that to null, which cuts
     * the caller off while the proxy keeps running its own bookkeeping.
     */
    private class AdLoaderListenerProxy implements IAdListenerProxy {
        IAdListener wrappedListener;

        AdLoaderListenerProxy(IAdListener adListener) {
            this.wrappedListener = adListener;
        }

        @Override
        public IAdListener getSourceListener() {
            return wrappedListener;
        }


        /**
         * 广告点击回调
         */
        @Override
        public void onAdClicked() {
            // Forwards the click to the caller first, then does one-time work on the first click
            // only.
            LogUtils.logi(AD_LOG_TAG, getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode(""));
            if (wrappedListener != null) {
                wrappedListener.onAdClicked();
            }

            if (!mIsClick) {
                if (getSource() != null) {
                    // Install reminder scanning applies to one source type, and only to app ads or
                    // when no native content is known.
                    if (StringDecoder.decode("").equals(getSource().getSourceType())) {
                        if (nativeAdData == null || nativeAdData.isIsApp()) {
                            LogUtils.logd(AD_LOG_TAG, getSource().getSourceType() + StringDecoder.decode(""));
                            InstallAppData installApp = new InstallAppData();
                            installApp.setAdPlacement(sceneAdId);
                            installApp.setAdResourceId(positionId);
                            installApp.setAdSource(getSource().getSourceType());
                            installApp.setAdType(String.valueOf(adType));
                            InstallReminderManager.getInstance().scan(installApp);

                        }
                    }
                }

                AdDownloadManager.bind(AppContextHolder.getApplication());

                final String pkgName = mStatisticsAdBean.getAdAppPackageName();
                // Marks the bean as installed when the advertised package is already on the
                // device.
                if (!TextUtils.isEmpty(pkgName) && com.blankj.utilcode.util.AppUtils.isAppInstalled(pkgName)) {
                    // 如果应用已安装
                    mStatisticsAdBean.setInstall(true);
                }

                doAdClickStatistics(mSceneAdRequest);
            }

            // 上报点击
            EventDispatcher.getInstance().dispatch(EventFactory.buildEvent(mStatisticsAdBean));

            // The click event above and this download guide event fire on every click, not only
            // the first.
            if (enableNativeDownloadGuide()) {
                final DownloadGuideEvent downloadGuideEvent = new DownloadGuideEvent(nativeAdData);
                DownloadGuideManager.getInstance().postEvent(downloadGuideEvent);
            }

            // Set last, so the first click's work above runs while mIsClick is still false.
            mIsClick = true;
        }

        /**
         * 广告关闭回调
         */
        @Override
        public void onAdClosed() {
            // Reports the close with the worker's request count and type, forwards it, then
            // removes the lifecycle observer.
            LogUtils.logi(AD_LOG_TAG, getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode(""));
            mIsClose = true;
            // 上报关闭
            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                statisticsAdBean.setUnitRequestNum(mTargetWorker.getRequestCount(sessionId));
                statisticsAdBean.setUnitRequestType(mTargetWorker.getSessionRequestType(sessionId));
                StatsSessionUtils.reportClose(mStatisticsAdBean);
            }
            if (wrappedListener != null) {
                wrappedListener.onAdClosed();
            }
            removeObserver();
        }

        /**
         * 广告加载失败
         */
        @Override
        public void onAdFailed(String errorMsg) {
            LogUtils.logi(AD_LOG_TAG, getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + errorMsg);
            // After a timeout the chain has already moved on, so a late failure is dropped.
            // Otherwise the timeout is cancelled; this method does not itself call loadNext or
            // loadFailStat.
            if (isTimeOut) {
                return;
            }
            resetLoadAdTimeOutHandler();

            onLoadAdFailed(errorMsg);

            if (wrappedListener != null) {
                wrappedListener.onAdFailed(errorMsg);
            }
        }

        /**
         * 广告拉取成功
         */
        @Override
        public void onAdLoaded() {
            LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode(""));
            // A fill after the timeout is ignored even though the SDK delivered it.
            if (isTimeOut) {
                return;
            }
            // Order matters: the timeout is cancelled and the flags set before statistics, and the
            // parent is told last so it sees loadSucceed true and a complete bean.
            RequestLogger.logResult(sessionId, positionId, getSource().getSourceType(), 200, "");
            resetLoadAdTimeOutHandler();

            mHasLoadResult = true;

            loadSucceed = true;

            setAdvertisersEvent();
            mergeAdInfoStatistcs();

            mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
            doAdLoadStatistics();
            LogUtils.logi(AD_LOG_TAG, AdLoader.this.toString() + StringDecoder.decode("") + productADId + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + adLoadedTakeTime, isWriteLog);

            // S2S bidding loaders swap the no-ad bit for the has-ad bit.
            if (isBiddingMode()) {
                if (isBiddingModeS2s()) {
                    addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
                    removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
                }
            }

            if (parentAdLoaderStratifyGroup != null) {
                parentAdLoaderStratifyGroup.onLoadSucceed(AdLoader.this);
            }
        }

        /**
         * 广告展示失败
         */
        @Override
        public void onAdShowFailed() {
            LogUtils.logi(AD_LOG_TAG, getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode(""));
            if (wrappedListener != null) {
                wrappedListener.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowed() {
            LogUtils.logi(AD_LOG_TAG, getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode(""));
            // Show bookkeeping runs once per loader; later show callbacks are not even forwarded
            // to the caller.
            if (mIsNotifyShowEvent) return;

            // 显示次数+1
            ShowCountManager.getInstance().recordShow(AdLoader.this);
            mStatisticsAdBean.setTodayImpTimes(ShowCountManager.getInstance().getTodayShowCount(positionType));
            mStatisticsAdBean.setTotalImpTimes(ShowCountManager.getInstance().getTotalShowCount(positionType));

            ShowEventManager.getInstance().onShow(AdLoader.this);

            // The separate keyed count is kept only when requested through setNeedRecordShowCount.
            if (needRecordShowCount) {
                ShowCountManager.getInstance().incrementShowCount(recordShowCountKey);
            } else {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") +recordShowCountKey);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            mStatisticsAdBean.setStartShowTime(SystemClock.uptimeMillis());

            // Cached under the statistics session id so the bean can be found again for this shown
            // ad.
            StatisticsAdCache.getInstance().putBean(mSessionId, mStatisticsAdBean);
            if (wrappedListener != null) {
                wrappedListener.onAdShowed();
            }
            // Bidding loaders send the win notice and the price at show time through the two
            // hooks.
            if (isBiddingMode()) {
                reportWinNotice();
                reportPrice();
            }

            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }
            doAdShowStatistics(mSceneAdRequest);

            // 标记已通知展示
            mIsNotifyShowEvent = true;
        }

        @Override
        public void onRewardFinish() {
            LogUtils.logi(AD_LOG_TAG, getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode(""));
            if (wrappedListener != null) {
                wrappedListener.onRewardFinish();
            }
            // Video statistics are sent only for reward and full-screen video types.
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }
        }

        @Override
        public void onSkippedVideo() {
            LogUtils.logi(AD_LOG_TAG, getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode(""));
            if (wrappedListener != null) {
                wrappedListener.onSkippedVideo();
            }
            // Sent even for non-video types, unlike the other video callbacks.
            doVideoAdStatistics(StringDecoder.decode(""));
        }

        @Override
        public void onStimulateSuccess() {
            // The stimulate report needs a target worker; the caller is told in any case.
            LogUtils.logi(AD_LOG_TAG, getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode(""));
            // 上报激励完成
            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                statisticsAdBean.setUnitRequestNum(mTargetWorker.getRequestCount(sessionId));
                statisticsAdBean.setUnitRequestType(mTargetWorker.getSessionRequestType(sessionId));
                StatsSessionUtils.reportStimulate(mStatisticsAdBean);
            }
            if (wrappedListener != null) {
                wrappedListener.onStimulateSuccess();
            }
        }

        @Override
        public void onVideoFinish() {
            LogUtils.logi(AD_LOG_TAG, getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode(""));
            if (wrappedListener != null) {
                wrappedListener.onVideoFinish();
            }
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            LogUtils.logi(AD_LOG_TAG, getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + errorInfo.toString());
            // A caller with only the plain IAdListener gets nothing from this variant; the
            // no-argument onAdShowFailed is its route.
            if (wrappedListener != null && wrappedListener instanceof IAdListener2) {
                ((IAdListener2) wrappedListener).onAdShowFailed(errorInfo);
            }
        }

    }


}
