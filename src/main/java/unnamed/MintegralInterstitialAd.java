/*
 * Loads and shows a Mintegral interstitial through MBInterstitialHandler as a BaseAdWorker. loadAd
 * builds the handler from portionId and portionId2, attaches a listener that maps SDK callbacks
 * onto adListener, and preloads. doShow later shows the ad on the given activity. Load failures
 * move on through loadNext and are recorded with loadFailStat, and show failures go to
 * handleShowFail.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.out.InterstitialListener;
import com.mbridge.msdk.out.MBInterstitialHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.utils.log.LogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Mintegral interstitial ad
 */
public class MintegralInterstitialAd extends BaseAdWorker {

    /**
     * interstitial ad handler
     */
    private MBInterstitialHandler interstitialHandler;

    public MintegralInterstitialAd(Context context,AdSource adResponse, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener
            adWorkerParams, AdWorkerParams params, String reqId) {

        super(context,adResponse, positionConfigItem, adWorkerParams,params,reqId);
    }

    @Override
    protected void doShow(Activity activity) {
        // Shows nothing if loadAd has not built a handler yet.
        if (interstitialHandler != null) {
            // The SDK gets a weak reference to the current activity before show, so its dialog can
            // attach to that activity without keeping it alive.
            MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<Activity>(activity));
            interstitialHandler.show();
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns false, reporting that this source does not compute an eCPM itself.
        return false;
    }

    @Override
    protected void loadAd() {

        // The properties map carries the placement id from portionId, with a second id from
        // portionId2 stored under a second key.
        HashMap<String, Object> interstitialVideoProperties = new HashMap<String,Object>();
        interstitialVideoProperties.put(MBridgeConstans.PLACEMENT_ID, portionId);
        interstitialVideoProperties.put(StringDecoder.decode(""), portionId2);

        interstitialHandler = new MBInterstitialHandler(application, interstitialVideoProperties);
        interstitialHandler.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialLoadSuccess(MBridgeIds ids) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                // adListener may be null, so each callback checks it before notifying.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onInterstitialLoadFail(MBridgeIds ids, String s) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + s);

                // Moves to the next loader before recording the failure statistic with the SDK's
                // message.
                loadNext();
                loadFailStat(s);
            }

            @Override
            public void onInterstitialShowSuccess(MBridgeIds ids) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                if(adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onInterstitialShowFail(MBridgeIds ids, String s) {
                // Show failures are passed on with code -1 and the SDK's message.
                handleShowFail(-1, s);
            }

            @Override
            public void onInterstitialClosed(MBridgeIds ids) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                if(adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onInterstitialAdClick(MBridgeIds ids) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                if(adListener != null) {
                    adListener.onAdClicked();
                }
            }
        });

        // preload starts the load; the result arrives later in onInterstitialLoadSuccess or
        // onInterstitialLoadFail.
        interstitialHandler.preload();
    }
}
