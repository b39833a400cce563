/*
 * Loads and shows a Mintegral interstitial video, choosing a plain or a bid handler by whether
 * bidToken is empty. One InterstitialVideoListener serves both handlers and maps SDK events onto
 * adListener. Load success resets the load timeout. Video readiness reports the ad as loaded, and
 * load failure falls through to loadNext. A completed video reports finish, stimulate success and
 * reward finish. A close then reports reward finish again before closed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBBidInterstitialVideoHandler;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.RewardInfo;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.utils.log.LogUtils;

import java.lang.ref.WeakReference;

public class MintegralInterstitialVideoAd extends BaseAdWorker {

    /**
     * loadAd assigns one of these two fields per call, depending on bidToken. doShow checks each
     * one independently.
     */
    private MBInterstitialVideoHandler interstitialHandler;
    private MBBidInterstitialVideoHandler bidInterstitialHandler;

    public MintegralInterstitialVideoAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    protected void doShow(Activity activity) {
        // The SDK gets a weak reference to the activity before showing, so it does not keep the
        // activity alive.
        MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<Activity>(activity));
        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
        // Each handler is shown only when it reports ready. If neither is ready, nothing is shown
        // and no failure is reported here.
        if (interstitialHandler != null && interstitialHandler.isReady()) {
            interstitialHandler.show();
        }
        if (bidInterstitialHandler != null && bidInterstitialHandler.isBidReady()) {
            bidInterstitialHandler.showFromBid();
        }

    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected void loadAd() {

        InterstitialVideoListener listener = new InterstitialVideoListener() {
            @Override
            public void onLoadSuccess(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // This only resets the load timeout. onAdLoaded waits for onVideoLoadSuccess, when
                // the video itself is ready.
                resetLoadAdTimeOutHandler();
            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoLoadFail(MBridgeIds mBridgeIds, String errorMsg) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + errorMsg);
                loadNext();
                loadFailStat(errorMsg);
            }

            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String errorMsg) {
                // The SDK supplies only a message, so the failure is passed on with code -1.
                handleShowFail(-1, errorMsg);
            }

            @Override
            public void onVideoAdClicked(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }

            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // Completion fires three callbacks in this order: video finish, stimulate success,
                // reward finish.
                if (adListener != null) {
                    adListener.onVideoFinish();
                    adListener.onStimulateSuccess();
                    adListener.onRewardFinish();
                }
            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {
            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdCloseWithIVReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + rewardInfo.isCompleteView() + StringDecoder.decode("") + rewardInfo.getRewardAlertStatus());
            }
        };

        // A null bidToken and an empty bidToken both take the plain path.
        if (TextUtils.isEmpty(bidToken)) { //普通广告
            interstitialHandler = new MBInterstitialVideoHandler(context, portionId, portionId2);
            interstitialHandler.setInterstitialVideoListener(listener);
            interstitialHandler.load();
        } else { //竞价广告
            bidInterstitialHandler = new MBBidInterstitialVideoHandler(context, portionId, portionId2);
            bidInterstitialHandler.setInterstitialVideoListener(listener);
            bidInterstitialHandler.loadFromBid(bidToken);
        }
    }

    @Override
    protected boolean isVideo() {
        // Marks this worker as a video ad for the base class.
        return true;
    }
}
