/*
 * Loads and shows a TTAdSdk full-screen video ad for the BiddingAdLoader flow. loadAd requests the
 * ad. On success it stores the ad and builds an interaction listener that forwards SDK callbacks
 * to adListener, and on failure it moves to the next source and records the failure. doShow
 * reattaches that listener and displays the stored ad. getBiddingUrl returns a bidding token, and
 * getAdvertisersInformation reads a JSONObject out of the loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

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
import com.xm.ark.base.utils.log.LogUtils;

import java.lang.reflect.Field;

import org.json.JSONObject;

/******
 * 描述：全屏视频加载器
 *****/
public class FullScreenVideoAdLoader extends BiddingAdLoader{

    /**
     * Null until a load succeeds. Both showing and reflective reads depend on it being set.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built on each successful load and attached again on every show.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdLoader(Context context, AdSource sceneAd, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String mediaId) {
        super(context, sceneAd, positionConfigItem, listener, params, mediaId);
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a loaded ad or an activity, nothing is shown and no listener callback fires.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a private field declared directly on the ad's runtime class, then calls a
        // no-argument method on the field's value and casts the result. A null ad, a missing field
        // or method, or a non-JSONObject result throws to the caller.
        Field f = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        f.setAccessible(true);
        Object o = f.get(fullScreenVideoAd);
        return (JSONObject) o.getClass().getDeclaredMethod(StringDecoder.decode("")).invoke(o);
    }

    @Override
    protected String getBiddingUrl() {
        // Each call builds a fresh slot through createAdSlot for the token request.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
    }

    @Override
    protected void loadAd() {
        // Each load creates a new native loader and slot. Results arrive only through the listener
        // below.
        createTTAdNative().loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.loge(AD_LOG_TAG, toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + i + StringDecoder.decode("") + s);
                // The next source is tried first, and the failure is recorded afterwards with the
                // code and message joined.
                loadNext();
                loadFailStat(i + StringDecoder.decode("") + s);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                LogUtils.logi(AD_LOG_TAG, toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                // The ad is stored before any listener is built, so later callbacks and doShow can
                // see it.
                fullScreenVideoAd = ttFullScreenVideoAd;
                applyRequestId(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdLoader.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // The float tip shows the caller's video tip text, or an empty string when
                        // params is null.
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
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            // Closing is reported as a reward finish followed by a close, in that
                            // order.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // The tip is hidden on completion even when no adListener is set.
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    // onAdLoaded fires only after the interaction listener is attached, so an
                    // immediate show has callbacks in place.
                    adListener.onAdLoaded();
                }
            }

            // This overload is left empty. Only the no-argument cached callback logs.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.logi(AD_LOG_TAG, toString() + StringDecoder.decode(""));
            }
        });
    }

    @Override
    protected boolean isVideo() {
        return true;
    }
}
