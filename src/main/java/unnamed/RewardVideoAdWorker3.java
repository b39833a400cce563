/*
 * Loads and shows a reward-video ad through the Sigmob WindAd SDK for one ad position. loadAd
 * needs a current activity; without one, it moves on to the next loader and records a load
 * failure. With an activity, it builds one listener that relays SDK load, play, click and close
 * callbacks to the ad listener and to the failure stats. It then loads either a plain or a bidding
 * ad, depending on whether a bidding token is present. doShow later shows whichever of the two is
 * ready and reattaches the same listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.bidding.WindBiddingRewardedAd;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAdWorker3 extends AbstractSigmobLoader {

    /**
     * At most one of these two is created per load: the plain ad when there is no bidding token,
     * the bidding ad otherwise.
     */
    private WindRewardedVideoAd rewardedVideoAd;
    private WindBiddingRewardedAd biddingAd;
    /**
     * Shared by loadAd and doShow, so both ad kinds report through the same callbacks. destroy
     * clears it after the base class cleanup.
     */
    private WindRewardedVideoAdListener rewardListener;

    private WindRewardAdRequest adRequest;


    public RewardVideoAdWorker3(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    public void destroy() {
        super.destroy();
        rewardListener = null;
    }

    @Override
    protected void doShow(Activity activity) {
        try {
            // The plain ad is checked first. If neither ad is ready, the method returns without
            // showing anything.
            if (rewardedVideoAd != null && rewardedVideoAd.isReady()) {
                rewardedVideoAd.setWindRewardedVideoAdListener(rewardListener);
                // An empty options map is passed, so no show options are set.
                HashMap<String, String> options = new HashMap<>();
                rewardedVideoAd.show(activity, options);
            } else if (biddingAd != null && biddingAd.isReady()) {
                biddingAd.setWindRewardedVideoAdListener(rewardListener);
                HashMap<String, String> options = new HashMap<>();
                biddingAd.show(activity, options);
            }
        } catch (Exception e) {
            // Any exception thrown while showing is recorded as a show failure, using its message.
            showFailStat(e.getMessage());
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
    protected void loadAd() {
        // The SDK ad objects are constructed with the activity, so without one the worker hands
        // off to the next loader before recording the failure.
        if (currentActivity == null) {
            String msg = StringDecoder.decode("");
            LogUtils.logi(AD_LOG_TAG, msg);
            loadNext();
            loadFailStat(msg);
            // The toast appears only when the app context reports debug mode.
            if (AppContextHolder.getInstance().isDebug()) {
                Toast.makeText(context, StringDecoder.decode("")+sceneAdId+" "+msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // A new listener is built on every load, replacing any earlier one.
        rewardListener = new WindRewardedVideoAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String s) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null){
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoAdLoadError(com.sigmob.windad.WindAdError windAdError, String s) {

                String errorStr = StringDecoder.decode("");
                if (windAdError != null){
                    // The error text becomes the SDK error code, a separator and the error's
                    // string form. Without an error object, the default text is kept.
                    errorStr = windAdError.getErrorCode() + StringDecoder.decode("");
                    errorStr += windAdError.toString();
                }
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("")+errorStr);
                // On a load error, the next loader is tried first and then the failure is
                // recorded, the same order as the no-activity path.
                loadNext();
                loadFailStat(errorStr);
            }

            @Override
            public void onVideoAdPreLoadSuccess(String s) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onVideoAdPreLoadFail(String s) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onVideoAdPlayStart(String s) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null){
                    // Play start is reported to the listener as the ad being shown.
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onVideoAdPlayError(WindAdError windAdError, String s) {
                String errorStr = StringDecoder.decode("");
                if (windAdError != null){
                    errorStr = windAdError.getErrorCode() + StringDecoder.decode("");
                    errorStr += windAdError.toString();
                }
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("")+errorStr);
                // A play error records a show failure and calls onAdShowFailed. Unlike a load
                // error, it does not move on to the next loader.
                showFailStat(errorStr);
                if (adListener != null){
                    adListener.onAdShowFailed();
                }
            }

            @Override
            public void onVideoAdPlayEnd(String s) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null){
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoAdClicked(String s) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null){
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoAdClosed(WindRewardInfo windRewardInfo, String s) {
                // The reward fires only when the SDK marks the view as complete. onRewardFinish
                // then runs before onAdClosed, and the close is reported either way.
                if (windRewardInfo.isComplete()) {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                } else {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                }
                if (adListener != null){
                    if (windRewardInfo.isComplete()) {
                        adListener.onRewardFinish();
                    }
                    adListener.onAdClosed();
                }
            }
        };

        // The extra data string is parsed as JSON into a map. Together with the callback user id,
        // it goes into the request, which is kept in a field.
        String extObject = makeRewardCallbackExtraData();
        String callbackUserId = makeRewardCallbackUserid();

        Map<String, Object> extra = JSON.parseObject(extObject, new TypeReference<HashMap<String, Object>>() {
        });
        adRequest = new WindRewardAdRequest(positionId, callbackUserId, extra);

        // A null or empty bidding token means a normal load. A token selects the bidding ad, which
        // is loaded with that token.
        if (TextUtils.isEmpty(biddingToken)) {
            rewardedVideoAd = new WindRewardedVideoAd(currentActivity, adRequest);
            rewardedVideoAd.setWindRewardedVideoAdListener(rewardListener);
            rewardedVideoAd.loadAd();
        } else {
            biddingAd = new WindBiddingRewardedAd(currentActivity, adRequest);
            biddingAd.setWindRewardedVideoAdListener(rewardListener);
            biddingAd.loadAd(biddingToken);
        }
    }
}
