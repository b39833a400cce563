/*
 * Loads and shows a reward-video ad through the SDK's RewardVideoLoader and turns the SDK's
 * callbacks into the framework's IAdListener events. loadAfterInit builds the SDK listener and
 * starts loading. onAdReady keeps the ad, records its eCPM and reports the load, after which
 * doShow plays it. The showing flag decides whether a later onAdError counts as a show failure or
 * as a load failure that moves on through loadNext. destroy releases the loader together with the
 * base worker.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meishu.sdk.core.ad.reward.RewardVideoAd;
import com.meishu.sdk.core.ad.reward.RewardVideoAdListener;
import com.meishu.sdk.core.ad.reward.RewardVideoLoader;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public class RewardVideoAdWorker extends ActivityAdLoader {

    private RewardVideoAd rewardVideoAd;
    /**
     * Set to true only in doShow and not reset in this class, so any onAdError after a show
     * request is treated as a playback failure.
     */
    private boolean showing = false; // 标记是否已经显示过
    private RewardVideoLoader rewardVideoLoader;

    public RewardVideoAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String adUnitId) {
        super(context, source, positionConfigItem, listener, adWorkerParams, adUnitId);
    }

    @Override
    public void destroy() {
        // Base cleanup runs first; the loader is still null if loadAfterInit returned early at
        // checkActivity.
        super.destroy();
        if (rewardVideoLoader != null) {
            rewardVideoLoader.destroy();
        }
    }

    @Override
    public void doShow(Activity activity) {
        // Showing needs the ad stored by onAdReady; calling doShow before that reports a show
        // failure with code -1 and does not start a load.
        if (rewardVideoAd != null) {
            showing = true;
            rewardVideoAd.showAd();
        } else {
            notifyShowFailed(-1, "视屏展示失败");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }


    /**
     * 初始化完成之后，加载广告
     */
    @Override
    public void loadAfterInit() {
        // Loads nothing when checkActivity fails, leaving rewardVideoLoader null.
        if (!checkActivity()) {
            return;
        }
        RewardVideoAdListener rewardVideoAdListener = new RewardVideoAdListener() {
            //加载
            @Override
            public void onAdReady(RewardVideoAd rewardVideoAd) {
                // Keeps the ready ad for doShow and attaches a click listener that forwards clicks
                // to adListener.
                RewardVideoAdWorker.this.rewardVideoAd = rewardVideoAd;
                RewardVideoAdWorker.this.rewardVideoAd.setInteractionListener(new InteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }
                });
                // An empty eCPM string counts as 0.0, and only a positive value is recorded,
                // divided by 100: an eCPM of "250" sets a price of 2.5, while "0" leaves the price
                // unset.
                Double ecpmPrice = Double.valueOf(TextUtils.isEmpty(rewardVideoLoader.eCPM()) ? "0.0" : rewardVideoLoader.eCPM());
                if (ecpmPrice > 0.0) {
                    setCurADSourceEcpmPrice(ecpmPrice / 100);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

            }

            @Override
            public void onAdLoaded(RewardVideoAd rewardVideoAd) {

            }

            @Override
            public void onAdError() {
                // onAdError carries no details, so the load-failure report uses whatever errorCode
                // and errorMessage onAdPlatformError last stored.
                if (showing) { //播放失败监听
                    notifyShowFailed(-1, "视屏展示失败");
                } else { //加载失败监听
                    loadNext();
                    loadFailStat(errorCode, String.format("美数视屏广告回调错误, code = %d ， msg = %s", errorCode, errorMessage));
                }
            }

            @Override
            public void onAdPlatformError(AdPlatformError adPlatformError) {
                // Only records the error here; the report is made in onAdError.
                errorCode = adPlatformError.getCode();
                errorMessage = adPlatformError.getMessage();
            }

            @Override
            public void onAdRenderFail(String msg, int code) {
                notifyShowFailed(code, msg);
            }

            @Override
            public void onAdClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onReward() {
                // A reward reaches adListener as two events in this order: reward finished, then
                // stimulate success.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onStimulateSuccess();
                }
            }
        };
        // Uses the activity and positionId held by the superclass; the field is assigned before
        // loadAd() so onAdReady can read its eCPM, and destroy can release it later.
        rewardVideoLoader = new RewardVideoLoader(activity, positionId, rewardVideoAdListener);
        rewardVideoLoader.loadAd();
    }

}
