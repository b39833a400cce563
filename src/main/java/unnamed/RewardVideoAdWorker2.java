/*
 * Loads, wires up and shows a TTAdSdk full-screen video ad for one ad position, while reporting
 * itself as a reward-video source. loadAd requests the ad with the inherited positionId and, when
 * present, bidId. On success the ad is kept in fullScreenVideoAd, its interaction callbacks are
 * forwarded to the inherited adListener, and onAdLoaded fires. On error the loader calls loadNext.
 * doShow and getAdvertisersInformation both work on the stored ad, so they depend on a prior
 * successful load.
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

public class RewardVideoAdWorker2 extends BiddingAdLoader {

    /**
     * Set only in the load callback; it stays null until an ad loads and is replaced by each later
     * successful load.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    public RewardVideoAdWorker2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener,
                                AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfig, adListener, params, sceneAdId);
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing does nothing, with no callback, when no ad has loaded or there is no Activity to
        // host it.
        if (null != fullScreenVideoAd && activity != null) {
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected String getBiddingUrl() {
        // Asks the SDK ad manager for a bidding token built from the slot that createAdSlot
        // returns.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a field by decoded name that is declared directly on the ad's runtime class.
        // getDeclaredField does not search superclasses and throws NoSuchFieldException if the
        // name is absent. fullScreenVideoAd must already be set, or this line throws
        // NullPointerException.
        Field f = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        f.setAccessible(true);
        Object fieldValue = f.get(fullScreenVideoAd);

        // Invokes a no-argument method by decoded name declared on that field's value and casts
        // the result to JSONObject; any reflection failure propagates through the throws Throwable
        // clause.
        Method method = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) method.invoke(fieldValue);
    }

    @Override
    protected void loadAd() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500) //期望模板渲染的大小
                .setSupportDeepLink(true)
                .setOrientation(1);

        // The bid id is attached only when the inherited bidId is non-empty, so non-bidding loads
        // send a plain slot.
        if (!TextUtils.isEmpty(bidId)) {
            builder.withBid(bidId);
        }

        createTTAdNative().loadFullScreenVideoAd(builder.build(), new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                // Inside the anonymous listener, this.toString() describes the listener object
                // rather than the worker.
                LogUtils.loge(AD_LOG_TAG, this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                // loadNext runs before loadFailStat, which receives the code and message joined by
                // a decoded separator.
                loadNext();
                loadFailStat(code + StringDecoder.decode("") + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.logi(AD_LOG_TAG, this.toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                // The ad is stored first so that applyRequestId and the listeners attached below
                // act on this ad.
                fullScreenVideoAd = ad;
                applyRequestId(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(RewardVideoAdWorker2.this)
                );
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                        if (null != adListener) {
                            adListener.onAdShowed();
                        }
                        // The tip text comes from params.getVideoTips, or an empty string when
                        // params is null.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (null != adListener) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (null != adListener) {
                            // onRewardFinish is reported before onAdClosed on every close, with no
                            // check here that the video completed.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (null != adListener) {
                            adListener.onVideoFinish();
                        }
                        // Hides the floating tip that onAdShow displayed, once playback completes.
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (null != adListener) {
                            adListener.onSkippedVideo();
                        }
                    }
                });
                // onAdLoaded fires last, after the download and interaction listeners are
                // attached, so a caller reacting to it gets a fully wired ad.
                if (null != adListener) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.logi(AD_LOG_TAG, this.toString() + StringDecoder.decode(""));
            }
        });
    }
}
