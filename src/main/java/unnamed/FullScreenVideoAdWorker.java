/*
 * Loads and shows one full-screen video ad through the TTAdSdk as a bidding loader. loadAd builds
 * a slot, attaching the bid id when one is set, and requests the ad. On success the ad is stored
 * in fullScreenAd, listeners are attached and adListener.onAdLoaded fires; on error loadNext and
 * loadFailStat run instead. doShow and getAdvertisersInformation both read the stored ad, so they
 * depend on an earlier successful load. Playback events go to adListener and drive a floating tip
 * that is shown on display and hidden on completion.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 全屏视频广告
 */
public class FullScreenVideoAdWorker extends BiddingAdLoader {

    /**
     * Set only by the load-success callback; while it is null, doShow does nothing and
     * getAdvertisersInformation fails at getClass.
     */
    private TTFullScreenVideoAd fullScreenAd;

    public FullScreenVideoAdWorker(Context application, AdSource adSource, PositionConfigBean.PositionConfigItem config, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(application, adSource, config, adListener, params, sceneAdId);
    }


    @Override
    protected void doShow(Activity activity) {
        // With no loaded ad or no activity the call returns quietly, and no listener is told.
        if (fullScreenAd == null || activity == null) {
            return;
        }
        fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected String getBiddingUrl() {
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Uses reflection on the loaded ad's runtime class: it reads a declared non-public field,
        // then calls a declared no-argument method on that field's value and casts the result to
        // JSONObject. A missing name or a null value throws, and the throws Throwable clause hands
        // that to the caller.
        Class<? extends TTFullScreenVideoAd> clas = fullScreenAd.getClass();
        Field adsColumnField = clas.getDeclaredField(StringDecoder.decode(""));
        adsColumnField.setAccessible(true);
        Object adsColumnObj = adsColumnField.get(fullScreenAd);

        Class<?> adsColumnClass = adsColumnObj.getClass();
        Method getJSONObject = adsColumnClass.getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) getJSONObject.invoke(adsColumnObj);
    }

    @Override
    protected void loadAd() {

        // Every request uses the fixed 500 by 500 express size, deep links and orientation value
        // 1; only the bid id changes between requests.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1);

        // 获取竞价后的bidid
        if (!TextUtils.isEmpty(bidId)) {
            // TextUtils.isEmpty also covers null, so a null or empty bidId sends the request
            // without a bid.
            builder.withBid(bidId);
        }

        createTTAdNative().loadFullScreenVideoAd(builder.build(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // On failure fullScreenAd keeps its previous value, and loadNext runs before
                // loadFailStat records the code and message joined into one string.
                LogUtils.loge(AD_LOG_TAG, toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("")
                        + positionId + StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                loadNext();
                // 广告加载失败上报
                loadFailStat(code + StringDecoder.decode("") + message);
            }


            @Override
            public void onFullScreenVideoCached() {
                // The no-argument cache callback only logs, and the overload that receives the ad
                // does nothing.
                LogUtils.logi(AD_LOG_TAG, toString() + StringDecoder.decode(""));
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

                LogUtils.logi(AD_LOG_TAG, toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                // The ad is stored first so that doShow and getAdvertisersInformation can reach
                // it, and its media extra info is then passed to applyRequestId.
                fullScreenAd = ad;
                applyRequestId(fullScreenAd.getMediaExtraInfo());

                // Download progress events go to an AdDownloadListener bound to this worker.
                ad.setDownloadListener(new AdDownloadListener(FullScreenVideoAdWorker.this));

                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    // 播放完毕
                    @Override
                    public void onVideoComplete() {
                        // Completion reports onVideoFinish and hides the floating tip that
                        // onAdShow put up.
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onAdShow() {
                        // On display the floating tip shows the video tips from params, or an
                        // empty string when params is null.
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // 广告展示悬浮文案
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        // Closing reports onRewardFinish and then onAdClosed; the floating tip is
                        // hidden only on completion, not here.
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                });
                // 广告加载成功
                if (adListener != null) {
                    // onAdLoaded fires only after the ad is stored and both listeners are
                    // attached, so a show started from this callback finds fullScreenAd set.
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected boolean isVideo() {
        // Tells the base loader that this worker serves video ads.
        return true;
    }
}
