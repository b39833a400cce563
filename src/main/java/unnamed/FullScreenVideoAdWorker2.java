/*
 * Wraps a TT SDK full-screen video ad as a bidding ad loader. loadAd requests the ad for the slot
 * from createAdSlot. On success it stores the ad, applies the request id from the ad's media extra
 * info, and attaches download and interaction listeners before telling adListener the ad is
 * loaded. On failure it moves to the next loader and records the failure. doShow plays the stored
 * ad in the given Activity. getBiddingUrl and getAdvertisersInformation supply the bidding token
 * and the ad's own JSON data to the base class. destroy drops the stored ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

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

public class FullScreenVideoAdWorker2 extends BiddingAdLoader {

    /**
     * Set only by a successful load and cleared by destroy. doShow and getAdvertisersInformation
     * depend on it.
     */
    private TTFullScreenVideoAd fullScreenAd;

    public FullScreenVideoAdWorker2(Context context, AdSource sdkSupplier, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, sdkSupplier, positionConfigItem, adListener, params,requestId);
    }

    @Override
    public void destroy() {
        // The base class is torn down first; dropping the reference afterwards lets the ad object
        // be collected.
        super.destroy();
        if (fullScreenAd != null) {
            fullScreenAd = null;
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing is skipped silently when nothing has loaded yet or no Activity is given.
        if (fullScreenAd != null && activity != null) {
            fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected boolean isVideo() {
        return false;
    }

    @Override
    protected String getBiddingUrl() {
        // Asks the SDK for a bidding token built from the same slot settings that loadAd uses, and
        // returns it as this loader's bidding URL value.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(),true,8);
    }
    @Override
    protected JSONObject getAdvertisersInformation() throws  Throwable {
        // Reads a declared field of the loaded ad by name, calls a declared no-argument method on
        // that field's value, and returns the result as a JSONObject. This needs a successful load
        // first. With fullScreenAd null the first line throws NullPointerException, and a missing
        // field or method throws a reflection exception; throws Throwable passes either to the
        // caller.
        Field field=fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object adObject=field.get(fullScreenAd);
        Method m=adObject.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) m.invoke(adObject);
    }

    @Override
    protected void loadAd() {
        createTTAdNative().loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG,toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId
                        + StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                // Moves on to the next loader before recording the failure, with the code and
                // message joined into one string.
                loadNext();
                loadFailStat(code + StringDecoder.decode("") + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.logi(AD_LOG_TAG,toString() + StringDecoder.decode("")
                        + sceneAdId + StringDecoder.decode("") + positionId);
                // The ad is stored before the request id and listeners are applied, because those
                // calls go through this field.
                fullScreenAd = ad;
                applyRequestId(fullScreenAd.getMediaExtraInfo());
                fullScreenAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdWorker2.this));
                fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG,StringDecoder.decode("")
                                + sceneAdId + StringDecoder.decode("") + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // With no worker params the tip text falls back to an empty string.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(AD_LOG_TAG,StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logi(AD_LOG_TAG,StringDecoder.decode(""));
                        if (adListener != null) {
                            // On close the listener hears the reward finish first and then the
                            // close.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(AD_LOG_TAG,StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // The floating tip shown in onAdShow is hidden once the video plays to the
                        // end.
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(AD_LOG_TAG,StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                });
                // onAdLoaded fires only after the listeners are attached, so a show started from
                // this callback already reports its events.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.logi(AD_LOG_TAG,toString() + StringDecoder.decode(""));
            }

            // This overload does nothing; caching is logged only by the no-argument variant.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }
        });
    }
}
