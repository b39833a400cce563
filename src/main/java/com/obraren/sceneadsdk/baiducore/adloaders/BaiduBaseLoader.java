/*
 * Base for loaders built on the Baidu ad SDK, sitting on the shared AdLoader flow. It converts
 * Baidu's eCPM strings from fen into yuan. When a bid is lost it remembers the winning loader, so
 * the loss reason can report that winner's price back in fen. VideoAdCallbacks forwards
 * reward-video and full-screen video events to the shared ad listener, and on a load failure
 * records it and moves on to the next source.
 */
package com.obraren.sceneadsdk.baiducore.adloaders;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 百度广告加载器基类：竞价模式判断、百度 eCPM（分）换算、竞价失败原因
 */
public abstract class BaiduBaseLoader extends AdLoader {

    /**
     * Set only by biddingECPMLoss, so it stays null until a bid is lost, and getBidFailReason
     * returns an empty string before then.
     */
    private AdLoader winADSourceLoader;

    public BaiduBaseLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    protected boolean isBidding() {
        return isBiddingMode();
    }

    /**
     * 百度返回的 eCPM 以分为单位，换算成元
     */
    protected double parseEcpm(String ecpmLevel) {
        // Null or empty input gives 0; "1550" gives 15.5 yuan, and a non-numeric string such as
        // "abc" reaches the catch and also gives 0.
        if (TextUtils.isEmpty(ecpmLevel)) {
            return 0;
        }
        try {
            return Double.parseDouble(ecpmLevel) / 100.0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader winADSourceLoader) {
        // The base loss handling runs first, then the winner is kept for getBidFailReason.
        super.biddingECPMLoss(winADSourceLoader);
        this.winADSourceLoader = winADSourceLoader;
    }

    /**
     * 竞价失败时告知百度的原因：胜出广告源的 eCPM（分）
     */
    protected String getBidFailReason() {
        // Converts the winner's yuan price back to fen and rounds to a whole number, e.g. 8.5
        // becomes 850.0, which rounds to 850 and yields "850".
        return winADSourceLoader != null ? String.valueOf(Math.round(winADSourceLoader.getEcpmByProperty() * 100)) : "";
    }

    /**
     * 百度激励视频与全屏视频共用的回调：转给广告监听
     */
    protected class VideoAdCallbacks implements RewardVideoAd.RewardVideoAdListener, FullScreenVideoAd.FullScreenVideoAdListener {
        public VideoAdCallbacks() {
        }

        @Override
        public void onAdLoaded() {
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(String reason) {
            // The failure is recorded before loadNext hands control to the next ad source.
            loadFailStat(reason);
            loadNext();
        }

        @Override
        public void onAdShow() {
            if (adListener != null) {
                adListener.onAdShowed();
            }
        }

        @Override
        public void onAdClick() {
            if (adListener != null) {
                adListener.onAdClicked();
            }
        }

        @Override
        public void onAdClose(float playScale) {
            // A close always reports reward finish and then close, in that order, whatever
            // playScale is.
            if (adListener != null) {
                adListener.onRewardFinish();
                adListener.onAdClosed();
            }
        }

        @Override
        public void onAdSkip(float playScale) {
            if (adListener != null) {
                adListener.onSkippedVideo();
            }
        }

        @Override
        public void onRewardVerify(boolean rewardVerify) {
            // Only a verified reward reaches onStimulateSuccess; a false verification is dropped.
            if (rewardVerify && adListener != null) {
                adListener.onStimulateSuccess();
            }
        }

        /**
         * Video download outcomes are not forwarded to the listener.
         */
        @Override
        public void onVideoDownloadSuccess() {
        }

        @Override
        public void onVideoDownloadFailed() {
        }

        @Override
        public void playCompletion() {
            if (adListener != null) {
                adListener.onVideoFinish();
            }
        }
    }
}
