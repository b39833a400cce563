/*
 * Loads and shows one interaction ad through the openadsdk for a configured ad source. loadAd
 * requests the ad with an AdSlot from the base class. A failure falls through to the next source
 * and records the error. A success stores the ad and attaches download and interaction listeners
 * that forward click, dismiss and show events to adListener. It then reports onAdLoaded. doShow
 * and getBiddingUrl depend on that same slot construction and on the stored ad, so showing only
 * works after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AppDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.log.LogUtils;

public class TtInteractionAdWorker extends BiddingAdLoader {
    public TtInteractionAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener, AdWorkerParams adWorkerParams, String adType) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adType);
    }

    /**
     * This stays null until onInteractionAdLoad assigns it.
     */
    private TTInteractionAd interactionAd ;


    @Override
    protected void loadAd() {
        TTAdNative ttAdNative = createTTAdNative();

        AdSlot adSlot = createAdSlot();


        ttAdNative.loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int i, String s) {
                // Logs the scene id, the position id, the SDK error code and the message for this
                // failed request.
                LogUtils.loge(AD_LOG_TAG ,  StringDecoder.decode("")+sceneAdId+StringDecoder.decode("")+positionId+StringDecoder.decode("")+ i+ StringDecoder.decode("")+s);
                // Starts the fallback to the next loader first. Then it records the failure as the
                // code and message joined into one string.
                loadNext();
                loadFailStat(i+ StringDecoder.decode("")+s);
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ad) {
                LogUtils.logi(AD_LOG_TAG , StringDecoder.decode("")+sceneAdId+StringDecoder.decode("")+positionId);
                interactionAd = ad;
                // The request id is taken from the ad's media extra info before listeners are
                // attached and before onAdLoaded is reported.
                applyRequestId(interactionAd.getMediaExtraInfo());
                interactionAd.setDownloadListener(new AppDownloadListener(TtInteractionAdWorker.this));
                // Each SDK interaction event maps to one adListener call: click to onAdClicked,
                // dismiss to onAdClosed and show to onAdShowed. Each call is skipped when
                // adListener is null.
                ad.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtils.logi(AD_LOG_TAG  , StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        LogUtils.logi(AD_LOG_TAG  , StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG , StringDecoder.decode("")+sceneAdId+StringDecoder.decode("")+positionId);
                        if (adListener != null){
                            adListener.onAdShowed();
                        }
                    }

                });

                // This is signalled last, so a show started from onAdLoaded already has every
                // listener in place.
                if (adListener != null){
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        // Does nothing when no ad has loaded yet or no activity is given.
        if (interactionAd != null && activity != null){
            interactionAd.showInteractionAd(activity);
        }

    }


    @Override
    protected String getBiddingUrl() {
        // Builds a fresh slot through the same createAdSlot used in loadAd, so the token describes
        // the same request parameters as the load.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 2);
    }
}
